/*
 * Builds a new GuestRepositoryImpl2 for Koin from two dependencies resolved out of the calling
 * scope: a remote guest data source and a preferences provider.
 */
package net.wellavik.core.domain.guest.di

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuestPreferencesRepositoryFactory : Function2<Scope, ParametersHolder, GuestRepositoryImpl2> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuestRepositoryImpl2 {
        // The explicit local types tell Koin which binding to look up, since these values are
        // passed positionally rather than by parameter name.
        val remoteDataSource: RemoteGuestDataSource = scope.get()
        val userPreferences: PreferencesProvider = scope.get()
        // Preferences come first and the remote source second; swapping them would not match the
        // constructor's parameter order.
        return GuestRepositoryImpl2(userPreferences, remoteDataSource)
    }
}
