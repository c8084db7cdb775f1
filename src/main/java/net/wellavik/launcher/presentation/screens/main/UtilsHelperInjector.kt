/*
 * Lazily resolves WebImageUploadHandler through the Koin instance of the given ComponentCallbacks,
 * passing any supplied parameter.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.utils.WebImageUploadHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

class UtilsHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    /**
     * The supplier is deferred into Koin's lookup and its value is wrapped with parametersOf; when
     * it is null, the lookup takes no parameters.
     */
    override fun invoke(): Any = callbacks.getKoin().get<Any>(WebImageUploadHandler::class, qualifier, parameters?.let { p -> { parametersOf(p()) } })
}
