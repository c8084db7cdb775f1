/*
 * Wraps a Koin scope lookup as a function. Every invoke asks the scope for AnalyticsUtils with the
 * stored qualifier and parameters, so resolution waits until call time.
 */
package net.wellavik.launcher.presentation.homescreen

import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AnalyticsUtilsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> AnalyticsUtils {
    override fun invoke(): AnalyticsUtils {
        return scope.get(AnalyticsUtils::class,qualifier,parameters)
    }
}
