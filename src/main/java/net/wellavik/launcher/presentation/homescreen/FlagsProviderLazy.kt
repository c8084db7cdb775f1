/*
 * Resolves FeatureFlags from the Koin scope with the stored qualifier and parameters each time it
 * is invoked. The class keeps no result of its own, so every call goes back to scope.get.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class FlagsProviderLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FeatureFlags> {

    override fun invoke(): FeatureFlags {
        return scope.get(FeatureFlags::class, qualifier, parameters)
    }
}
