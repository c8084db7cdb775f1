/*
 * Resolves the oauth library's ActivityResultRegistry through Koin, using the component's
 * container plus the optional qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Delegates oAuth callback resolution to Koin so the registry is sourced from DI.
 */
class OauthCallbackProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> ActivityResultRegistry {
    /**
     * Koin is queried on every call, and if no definition matches the class and qualifier, the
     * call throws.
     */
    override fun invoke(): ActivityResultRegistry = callbacks
        .getKoin()
        .get(ActivityResultRegistry::class, qualifier, parameters)
}
