/*
 * Resolves a Class object from the Koin container reached through the given ComponentCallbacks,
 * wrapped as a Function0 for use as a lazy initializer.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazy delegate to provide dependency injection */

internal class JavaClassProviderAlt(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Class<*>> {

    override fun invoke(): Class<*> {
        // The lookup key is the raw Class type, so the qualifier decides which entry is returned.
        return componentCallbacks.getKoin().get(Class::class, qualifier, parameters)
    }
}
