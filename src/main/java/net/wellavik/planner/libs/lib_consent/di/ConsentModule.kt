/*
 * Builds a Koin module that registers one OneTrustConsentManager singleton, reachable as
 * ConsentManager and configured with the given CDN location, domain id and language.
 */
package net.wellavik.planner.libs.lib_consent.di

import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.managers.OneTrustConsentManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

internal fun createConsentModule(cdnLocation: String, domainId: String, language: String): Module = module {
    single {
        // androidContext() only resolves if Koin was started with an Android context.
        OneTrustConsentManager(cdnLocation, domainId, language, androidContext())
    } bind ConsentManager::class
}
