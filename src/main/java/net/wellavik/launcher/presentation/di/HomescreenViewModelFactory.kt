package net.wellavik.launcher.presentation.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.homescreen.CountdownTimer
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The timer and HomeScreenViewModel are created here, not resolved, so each HomeScreenAndroidViewModel
 * gets its own. withoutWeddingDate is read from FeatureFlags once, at construction. All other
 * arguments must have scope definitions. Call-site parameters are ignored.
 */
val HomescreenViewModelFactory: Scope.(ParametersHolder) -> HomeScreenAndroidViewModel =
    {
        HomeScreenAndroidViewModel(
            app = get(),
            timer = CountdownTimer(),
            MainViewModel = HomeScreenViewModel(),
            conciergeStatusUseCase = get(),
            dealsUseCase = get(),
            getMainUseCase = get(),
            uploadCoverImageUseCase = get(),
            uploadAvatarImageUseCase = get(),
            appUtils = get(),
            analyticsUtils = get(),
            chatUiCallbacks = get(),
            eventsStore = get(),
            environmentUrls = get(),
            userSession = get(),
            chatWidgetManager = get(),
            guidProvider = get(),
            withoutWeddingDate = get<FeatureFlags>().withoutWeddingDate(),
            featureFlags = get(),
            alertDisplayTracker = get(),
            toggleController = get(),
            preferencesProvider = get(),
            networkManager = get()
        )
    }
