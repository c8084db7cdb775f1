/*
 * Builds the MainViewModel from a Koin scope, a MainViewBindings passed as the first parameter,
 * and the EnvironmentUrls and start URL fixed when the factory is created. Most collaborators are
 * resolved from the scope by type. The more-menu manager, chat presenter, login dialog controller,
 * file downloader and contacts importer are built here on each call and wired to views and
 * callbacks taken from the bindings. The user-state manager also comes from the scope, but it
 * receives the bindings as its parameters. Feature flags are read once, at build time, to set the
 * more-menu header and the chat presenter's index mode.
 */
package net.wellavik.launcher.di

import android.app.Activity
import android.content.Context
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.chat.ChatPresenter
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogControllerImpl
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuManagerImpl
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewBindings
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.utils.ContactsImporter
import net.wellavik.launcher.utils.FileDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Implements Function2 so an instance can be used where Koin expects a (Scope, ParametersHolder)
 * definition; environmentUrls reaches the login dialog, the contacts importer and the view model,
 * and startUrl becomes mainUrl.
 */
internal class MainViewModelFactory(
    private val environmentUrls: EnvironmentUrls,
    private val startUrl: String
) : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Each call constructs new more-menu, chat, login dialog, downloader and importer instances,
     * so two view models built by one factory never share these even when their scope-resolved
     * services are the same.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // component1 reads the first parameter as MainViewBindings, so callers must pass the
        // bindings first when they request a MainViewModel.
        val bindings = params.component1<MainViewBindings>()
        // mainView is hard-cast to Context for both the view model and the more-menu manager and
        // throws ClassCastException if it is not one, while FileDownloader uses a safe cast and
        // gets null when mainView is not an Activity. FeatureFlags is resolved twice:
        // isMoreMenuFlagOn sets hideHeader and isChatFlagOn sets useCurrentIndex.
        return MainViewModel(
            setAppVersionUseCase = scope.get(),
            consentManager = scope.get(),
            // The main view is expected to be a Context
            context = bindings.mainView as Context,
            mainView = bindings.mainView,
            moreMenuManager = MoreMenuManagerImpl(
                context = bindings.mainView as Context,
                menuItems = bindings.menuItems,
                slidingUpPanelLayout = bindings.slidingUpPanelLayout,
                systemUtils = scope.get(),
                urlsProvider = scope.get(),
                getMoreMenuUC = scope.get(),
                updateHomeTab = bindings.updateHomeTab,
                onMoreMenuMessagesClicked = bindings.onMoreMenuMessagesClicked,
                onMoreMenuProfileClicked = bindings.onMoreMenuProfileClicked,
                onProfileLoginClicked = bindings.onProfileLoginClicked,
                onGiveFeedbackClicked = bindings.onGiveFeedbackClicked,
                networkManager = scope.get(),
                hideHeader = scope.get<FeatureFlags>().isMoreMenuFlagOn()
            ),
            userStateManager = scope.get(parameters = { parametersOf(bindings) }),
            chatPresenter = ChatPresenter(
                mainView = bindings.mainView,
                bubbleView = bindings.bubblePusher,
                avatarView = bindings.roundedImageViewPusher,
                badgeView = bindings.badgePusher,
                chatStatusManager = scope.get(),
                nativeChatManager = scope.get(),
                preferencesProvider = scope.get(),
                plannerDeepNavigationController = scope.get(),
                useCurrentIndex = scope.get<FeatureFlags>().isChatFlagOn()
            ),
            loginDialogController = LoginDialogControllerImpl(
                activity = bindings.mainView.hostActivity,
                endpointsConfig = environmentUrls,
                networkManager = scope.get(),
                userProvider = scope.get(),
                flagSystemManager = scope.get(),
                urlsProvider = scope.get(),
                commonWebUtils = scope.get(),
                webUtils = scope.get(),
                preferencesProvider = scope.get(),
                keyboardUtils = scope.get(),
                onUrlSelected = bindings.onShareClicked,
                onSecondaryUrlSelected = bindings.onLogoutClicked,
            ),
            analyticsUtils = scope.get(),
            locationPermissionHelper = scope.get(),
            openUrlChecker = scope.get(),
            fileDownloader = FileDownloader(
                activity = (bindings.mainView as? Activity)
            ),
            contactsImporter = ContactsImporter(
                context = scope.get(),
                endpointsConfig = environmentUrls
            ),
            deepLinkHandler = scope.get(),
            plannerDeepNavigation = scope.get(),
            deepLinkTracker = scope.get(),
            bus = scope.get(),
            suspendUrlResolver = scope.get(),
            webImageUploadHandler = scope.get(),
            realtimeClient = scope.get(),
            reviewsActions = scope.get(),
            pusherManager = scope.get(),
            eventsStore = scope.get(),
            addNewSessionUseCase = scope.get(),
            surveyManager = scope.get(),
            tabsUseCase = scope.get(),
            mainUrl = startUrl,
            urls = environmentUrls,
            userSession = scope.get(),
            chatWidgetManager = scope.get(),
            chatUiCallbacks = scope.get(),
            featureFlags = scope.get(),
            idleTimer = scope.get(),
            cookieHolder = scope.get(),
            firebaseTokenManager = scope.get(),
            legacyAuthServiceFactory = scope.get(),
            cookiesManager = scope.get(),
            webUtils = scope.get(),
            commonWebUtils = scope.get(),
            urlMatcher = scope.get(),
            preferencesProvider = scope.get(),
            networkManager = scope.get(),
            happyMomentTracker = scope.get(),
        )
    }
}
