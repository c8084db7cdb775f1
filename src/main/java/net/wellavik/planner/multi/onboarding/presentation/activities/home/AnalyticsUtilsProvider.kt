/*
 * Resolves an AnalyticsUtils from the Koin container reached through the given ComponentCallbacks.
 * It is wrapped as a Function0 so it can act as the initializer of a lazy property.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazy delegate to provide dependency injection */

internal class AnalyticsUtilsProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyticsUtils?> {

    override fun invoke(): AnalyticsUtils? {
        // Each invocation does a new Koin lookup, using the stored qualifier and parameters
        // unchanged.
        return componentCallbacks.getKoin().get(AnalyticsUtils::class, qualifier, parameters)
    }
}
