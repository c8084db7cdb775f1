/*
 * Lazy resolver that looks up the DeepLinkHandler binding in Koin on every invoke, optionally with
 * one supplied parameter.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

class NavigationRouterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    /**
     * The result is typed Any, so callers cast it; a non-null qualifier picks a named binding.
     */
    override fun invoke(): Any = callbacks.getKoin().get<Any>(DeepLinkHandler::class, qualifier, parameters?.let { p -> { parametersOf(p()) } })
}
