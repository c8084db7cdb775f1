/*
 * Builds a Koin module for two user-settings view models. Each is also bound to its view interface
 * so it can be resolved by that type.
 */
package net.wellavik.planner.feature.user_settings.di

import android.webkit.CookieManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.UserSettingsViewModelImpl
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.NotificationsSettingsView
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.NotificationsSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * endpointsConfig is captured when the module is built and passed into every
 * UserSettingsViewModelImpl this module creates.
 */
fun createUserSettingsModule(endpointsConfig: EnvironmentUrls) = module {

    viewModel {
        // Koin resolves the eleven get() calls by constructor parameter type, in order. The cookie
        // manager comes from the platform's CookieManager.getInstance rather than from the graph.
        UserSettingsViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            CookieManager.getInstance(),
            endpointsConfig
        )
    } bind UserSettingsView::class

    // Its three dependencies are resolved from the graph by parameter type.
    viewModel {
        NotificationsSettingsViewModel(
            get(),
            get(),
            get()
        )
    } bind NotificationsSettingsView::class
}
