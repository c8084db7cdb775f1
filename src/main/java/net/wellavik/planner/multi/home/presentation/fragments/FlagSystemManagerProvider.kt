/*
 * Fetches FeatureFlags from the captured Koin scope when invoked. Null values here mean the
 * default definition with no parameters.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class FlagSystemManagerProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> (FeatureFlags) {
    override fun invoke(): FeatureFlags = scope.get(FeatureFlags::class, qualifier, parameters)
}
