/*
 * Builds the Koin module that wires the launcher app: singletons, per-lookup factories, view
 * models and named configuration values. Each definition is a function object that takes the Scope
 * and ParametersHolder and returns an instance. Several definitions are built with the
 * EnvironmentUrls or tab URLs given to createModule, so those values are fixed for the life of the
 * module. Bind calls let callers request an interface type and receive the registered instance.
 * Singles are created on first lookup, so construction order follows lookups rather than the order
 * written here.
 */
package net.wellavik.launcher.di

import android.content.Intent
import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTrackerContract
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.core.navigation.NavigationManager
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningEntityProvider
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertActions
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.presentation.screens.webview.navbaritemmanager.NavBarItemHandler
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.launcher.tracking.deeplink.DeepLinkTracker
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.utils.EventBus
import net.wellavik.launcher.utils.IdleTimer
import net.wellavik.launcher.utils.PermissionResultHandler
import net.wellavik.launcher.utils.SuspendUrlResolver
import net.wellavik.launcher.utils.UriQueryReader
import net.wellavik.launcher.utils.UrlMatcher
import net.wellavik.launcher.utils.WebImageUploadHandler
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.planner.features.gallery.managers.GalleryDataHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Keeps no state, and each createModule call returns a new Module built from its arguments.
 */
object AppModule {
    /**
     * Lets Java code call AppModule.createModule directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun createModule(
        endpointsConfig: EnvironmentUrls,
        homeTabUrl: String,
        vendorsTabHomeUrl: String
    ): Module {
        // Only records definitions and builds no instance here, so a missing dependency surfaces
        // when the first lookup that needs it runs.
        return module {
            // Resolved through the navigation type
            single(createdAtStart = false, definition = NavigationDefinition).bind(DeepLinkHandler::class)
            // get() resolves the constructor argument by its declared type, so a definition for
            // that type must exist in a loaded module.
            single { NavigationManager(get()) }

            // The reporter receives endpointsConfig when it is built, and bind adds
            // ApiErrorReporter as a second key for the same singleton, so both lookups share one
            // instance.
            single(createdAtStart = false, definition = NonFatalErrorsDefinition(endpointsConfig))
                .bind(ApiErrorReporter::class)

            single(createdAtStart = false, definition = ContextHelperDefinition).bind(EventBus::class)

            single(createdAtStart = false, definition = HttpRequestHelperDefinition).bind(SuspendUrlResolver::class)

            single(createdAtStart = false, definition = NetworkUtilsDefinition)
                .bind(WebImageUploadHandler::class)

            // Has no bind, so this single is reachable only by its definition's return type.
            single(createdAtStart = false, definition = NavigationHelperDefinition)

            single(createdAtStart = false, definition = ManagerDefinition)
                .bind(ChatMessageSender::class)

            single(createdAtStart = false, definition = WebViewDefinition(vendorsTabHomeUrl))

            single(createdAtStart = false, definition = GalleryManagerDefinition)
                .bind(GalleryDataHandler::class)

            single(createdAtStart = false, definition = ClientUtilsFactory)
            single(createdAtStart = false, definition = DomainManagerFactory)
            single(createdAtStart = false, definition = ChatSingletonFactory).bind(ChatUiCallbacks::class)
            single(createdAtStart = false, definition = UserStateSingletonFactory(endpointsConfig))
                .bind(UserStateManager::class)

            // These named values are told apart only by their qualifiers, so callers must pass
            // exactly the same name string, and a mismatch fails at lookup.
            single(qualifier = named("base_url_onboarding"), definition = EnvironmentBaseUrlDefinition(endpointsConfig))
            single(qualifier = named("base_url_vendors"), definition = EnvironmentFlaggedUrlDefinition(endpointsConfig))
            single(qualifier = named("base_url_chat"), definition = EnvironmentSecondaryUrlDefinition(endpointsConfig))
            single(qualifier = named("base_url_home"), definition = EnvironmentIndexedUrlDefinition(endpointsConfig))
            single(qualifier = named("domain_value"), definition = EnvironmentBaseDefinition(endpointsConfig))
            single(qualifier = named("is_debug"), definition = FalseFlagDefinition)
            single(createdAtStart = false, definition = UseCaseDefinition(endpointsConfig))

            // Factories build a new instance on every lookup, unlike the singles above, which keep
            // the first one.
            factory(definition = JavascriptBridgeFactory)
            factory(definition = ChatJavascriptInterfaceDefinition)
            factory(definition = LoginJavascriptInterfaceDefinition)

            factory(definition = PlanningToolDefinition(endpointsConfig))
                .bind(PlanningEntityProvider::class)

            factory(definition = DeepNavigationHelperDefinition)
                .bind(PermissionResultHandler::class)

            // Three Intent values are registered, so each needs its qualifier, and Koin could not
            // tell them apart by type alone.
            single<Intent>(named("externalActivityIntent"), definition = ExternalActivityIntentDefinition)
            single<String>(named("externalActivityIntentExtraUrl"), definition = ExternalActivityUrlDefinition)
            single<Intent>(named("legalTermsIntent"), definition = LegalTermsIntentDefinition(endpointsConfig))
            single<Intent>(named("privacyPolicyIntent"), definition = PrivacyIntentDefinition(endpointsConfig))

            single(definition = BasicUtilsDefinition).bind(IdleTimer::class)

            // HttpServiceDefinition is built with endpointsConfig, and its single is also returned
            // for WebUtils lookups.
            single(createdAtStart = false, definition = HttpServiceDefinition(endpointsConfig)).bind(WebUtils::class)

            single(createdAtStart = false, definition = UtilsWrapperDefinition)
                .bind(UrlMatcher::class)

            single(createdAtStart = false, definition = EmptyUtilsDefinition)
                .bind(UriQueryReader::class)

            // Update alert
            viewModel(definition = UpdateAppAlertViewModelFactory)
                .bind(UpdateAppAlertActions::class)

            // Main
            viewModel(definition = MainViewModelFactory(endpointsConfig, homeTabUrl))
                .bind(MainScreenContract::class)

            // Webview
            viewModel(definition = WebViewViewModelFactory(endpointsConfig))
                .bind(WebViewContract::class)

            // Declared explicitly as DeepLinkTracker, so lookups by that class and by
            // DeepLinkTrackerContract resolve to one shared instance.
            single<DeepLinkTracker>(createdAtStart = false, definition = DeepLinkTrackerDefinition)
                .bind(DeepLinkTrackerContract::class)

            // Because this is a factory, each NavBarItemHandler lookup gets its own instance.
            factory(definition = NavBarItemManagerDefinition)
                .bind(NavBarItemHandler::class)

            // Activity class opened for deep links
            factory<Class<*>>(named("deepLinkActivity"), definition = DeepLinkActivityClassDefinition)

            // Both strings are reachable only through their qualifiers.
            single(named("javascriptProxyName"), definition = UsersProxyNameDefinition)
            single(named("javascriptLogTag"), definition = JavascriptProxyNameDefinition)
        }
    }
}
