/*
 * Builds the Koin module for the update-app layer, wiring the preferences-backed data source, the
 * repository and five use cases into a chain. The data source and repository are singles, so every
 * use case shares one instance of each. Each use case is a factory and is created anew on every
 * request. The caller supplies the preferences name and the Lazy recommended version, and the Lazy
 * is passed through unread, so its value is computed only when a version check first needs it.
 */
package net.wellavik.core.core_domain_updateapplayer.di

import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSource
import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSourceImpl
import net.wellavik.core.core_domain_updateapplayer.data.repositories.UpdateAppLayerRepositoryImpl
import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppLayerImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppLayerUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlertImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlertImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCase

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createUpdateAppLayerModule(
    preferencesName: String,
    updateRecommendationAlertVersion: Lazy<String>
) = module {
    single {
        // preferencesProvider and both click keys are resolved from the Koin graph. The keys are
        // looked up as Strings by these named qualifiers, so matching definitions must be
        // available when this single is first created.
        PreferencesUpdateAppLayerDataSourceImpl(
            preferencesProvider = get(),
            preferencesName = preferencesName,
            updateRecommendationAlertVersion = updateRecommendationAlertVersion,
            userHasClickedOnUpdateAppAlertKey = get(named("UpdateAppLayer.userHasClickedOnUpdateAppAlertKey")),
            userHasClickedOnCloseAppAlertKey = get(named("UpdateAppLayer.userHasClickedOnCloseAppAlertKey"))
        )
    } bind PreferencesUpdateAppLayerDataSource::class

    // get() resolves the data source through its bound PreferencesUpdateAppLayerDataSource type,
    // the type the repository constructor takes.
    single {
        UpdateAppLayerRepositoryImpl(preferenceUpdateAppLayerDS = get())
    } bind UpdateAppLayerRepository::class

    // Each use case receives the shared repository single through its bound
    // UpdateAppLayerRepository type.
    factory {
        HasToShowAppLayerImpl(updateAppLayerRepository = get())
    } bind HasToShowAppLayerUseCase::class

    factory {
        MarkUpdateClickedOnUpdateAppAlertImpl(updateAppLayerRepository = get())
    } bind MarkUpdateClickedOnUpdateAppAlert::class

    factory {
        MarkCloseClickedOnUpdateAppAlertImpl(updateAppLayerRepository = get())
    } bind MarkCloseClickedOnUpdateAppAlert::class

    factory {
        IsAppInRecommendedVersionImpl(updateAppLayerRepository = get())
    } bind IsAppInRecommendedVersionUseCase::class

    factory {
        ResetUpdateAppButtonInteractionsImpl(updateAppLayerRepository = get())
    } bind ResetUpdateAppButtonInteractionsUseCase::class
}
