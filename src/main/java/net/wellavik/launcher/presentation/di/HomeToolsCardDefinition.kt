/*
 * Builds the configuration for the home screen card adapter. It pairs screen-density flags and the
 * user's login state, all read from the scope when the definition runs, with a fixed set of
 * tracking event strings. Because these values are read once at construction, the config does not
 * follow later changes to the user session.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapterConfig
import net.wellavik.launcher.presentation.homescreen.cards.TrackingEvents
import net.wellavik.launcher.presentation.utils.ScreenDensity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This object is internal, so only code in this module can reference it; each invocation creates a
 * new config and a new TrackingEvents instance.
 */
internal object HomeToolsCardDefinition : (Scope, ParametersHolder) -> HomeScreenCardAdapterConfig {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HomeScreenCardAdapterConfig {
        // Both density flags are computed by ScreenDensity from scope-resolved values, and
        // isUserLogged is taken from the UserSession as it stands at this moment. Most tracking
        // events are stored as ga_trackEventAll call strings that share the category HomeTools and
        // the action a-click and differ only in their label argument. summaryClick is the one
        // exception: it holds a bare event name instead of a call string.
        return HomeScreenCardAdapterConfig(
            isRetina = ScreenDensity.isXhdpiOrHigher(scope.get()),
            isWideDensityScreen = ScreenDensity.isBetweenXhdpiAndXxhdpi(scope.get()),
            isUserLogged = scope.get<UserSession>().user.isLogged,
            trackingEvents = TrackingEvents(
                downloadGuestApp = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-wedshoots+i-download+native', 0, 1);",
                registry = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-registry+i-start_registry+native', 0, 1);",
                dealOptIn = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+i-accept+native', 0, 1);",
                dressesList = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-dresses+i-view_all+native', 0, 1);",
                dressClick = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-dresses+dt-dress_item+native', 0, 1);",
                recommendationClick = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-recommended_vendors+i-vendor_profile+native', 0, 1);",
                completeChecklist = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-checklist+i-item_completed+native', 0, 1);",
                checklist = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-checklist+dt-item_checklist+native', 0, 1);",
                weddingWebsite = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-website+i-create_website+native', 0, 1);",
                summaryClick = "tools_stats_tapped",
                vendorsSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-vendor_manager+native', 0, 1);",
                budgetSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_budget+native', 0, 1);",
                checklistSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_checklist+native', 0, 1);",
                guestsSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_guestlist+native', 0, 1);",
                websiteSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-wws+native', 0, 1);",
                rewards = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-rewards+i-view_program+native', 0, 1);"
            )
        )
    }
}
