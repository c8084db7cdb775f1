/*
 * Resolves an ActivityResultRegistry from the Koin container reached through the given
 * ComponentCallbacks. It is wrapped as a Function0 so it can act as the initializer of a lazy
 * property.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazy delegate to provide dependency injection */

internal class OAuthCallbackManagerProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ActivityResultRegistry?> {

    override fun invoke(): ActivityResultRegistry? {
        // Each invocation does a new Koin lookup, using the stored qualifier and parameters
        // unchanged.
        return componentCallbacks.getKoin().get(ActivityResultRegistry::class, qualifier, parameters)
    }
}
