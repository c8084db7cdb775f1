/*
 * Resolves AnalyticsUtils from the given Koin scope each time it is invoked, passing the qualifier
 * and parameters through unchanged. Koin throws when the scope has no matching definition.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class AnalyticsUtilsProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (AnalyticsUtils) {
    override fun invoke(): AnalyticsUtils = scope.get(AnalyticsUtils::class, qualifier, parameters)
}
