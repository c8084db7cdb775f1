/*
 * Builds a ChatStatusManager from three scope lookups plus a Boolean read from
 * FeatureFlags.isConciergeEnabled() at build time.
 */
package net.wellavik.launcher.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.managers.ChatStatusManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManagerDefinition :
    Function2<Scope, ParametersHolder, ChatStatusManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatStatusManager {
        // The concierge flag is passed as a plain Boolean value, so each manager keeps the flag
        // state it saw when it was constructed.
        return ChatStatusManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<FeatureFlags>().isConciergeEnabled(),
        )
    }
}
