/*
 * Registers one shared PreferencesProviderImpl, built from the Context that Koin supplies, and
 * exposes it under the PreferencesProvider interface for injection.
 */
package com.bravatec.android.lib.preferences.di

import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.preferences.providers.PreferencesProviderImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val libPreferencesModule = module {
    single {
        PreferencesProviderImpl(context = get())
    } bind PreferencesProvider::class
}
