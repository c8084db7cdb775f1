/*
 * Koin definition for LogDealImpressionUseCaseImpl, whose single constructor argument is resolved
 * by type from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LogDealImpressionUseCaseFactory : Scope.(ParametersHolder) -> LogDealImpressionUseCaseImpl =
             { LogDealImpressionUseCaseImpl(get()) }
