/*
 * Resolves an Intent from the Koin container reached through the given ComponentCallbacks, wrapped
 * as a Function0 for use as a lazy initializer.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import android.content.Intent
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazy delegate to provide dependency injection */

internal class IntentProviderAlt(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Intent> {

    override fun invoke(): Intent {
        // The qualifier picks which registered Intent is returned; each call does a new lookup.
        return componentCallbacks.getKoin().get(Intent::class, qualifier, parameters)
    }
}
