/*
 * Assembles the ordered list of bottom-tab configurations from feature flags, string resources and
 * environment URLs, and records whether the planning tab is included. isPlannerTabPresent returns
 * false until buildTabs has run, because the field is only set at the end of a build. The home and
 * vendors tabs each switch between a typed and a URI variant under their own flags. The planner
 * flag chooses between a planning tab at index 2 and a menu tab at the end. Title providers are
 * lambdas, so they read the login state when they are called, not when the list is built.
 */
package net.wellavik.launcher.domain.usecases

import android.content.Context
import co.com.matrimonio.launcher.R
import java.util.regex.Pattern
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.data.entities.maintab.BasicTab
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.TypedHomeTab
import net.wellavik.launcher.data.entities.maintab.UriHomeTab
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.libraries.constants.TabTracking

class TabsUseCase(
    private val appContext: Context,
    private val endpointsConfig: EnvironmentUrls,
    private val flagSystemManager: FeatureFlags,
    private val userStateManager: UserStateManager,
) {
    /**
     * Holds the result of the most recent buildTabs call and is overwritten on every rebuild.
     */
    private var plannerTabPresent: Boolean = false

    /**
     * Detects the planning tab by type, since buildTabs only ever builds it as a BasicTab; an
     * empty list yields false.
     */
    fun containsPlannerTab(list: List<TabConfig>) = list.any { it is BasicTab }

    /**
     * Returns the cached value without rebuilding, so it reflects the flags as they were at the
     * last build.
     */
    fun isPlannerTabPresent() = plannerTabPresent

    /**
     * Returns a new list on each call, re-reading string resources and recompiling every pattern,
     * and updates plannerTabPresent as a side effect.
     */
    fun buildTabs() =
        mutableListOf<TabConfig>().apply {
            // The TypedHomeTab is always constructed first and then dropped by takeIf when the
            // typed-home flag is off, falling back to a UriHomeTab with the same id, resources and
            // patterns but no type. As a result, its patterns are compiled even when the flag is
            // off.
            add(
                TypedHomeTab(
                    tabId = 0,
                    titleRes = R.string.page_title_home,
                    iconRes = R.drawable.prism_ic_tab_home,
                    type = TypedHomeTab.TabType.HOME,
                    homeRes = 0,
                    titleProvider = { TabTracking.trackMyWeddingTab(userStateManager.isLogged()) },
                    pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_home)),
                    homePattern =
                        Pattern.compile(
                            appContext.getString(R.string.pattern_home_tab_home),
                        ),
                    homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_home)),
                )
                    .takeIf { flagSystemManager.isTypedHomeTabEnabled() }
                    ?: UriHomeTab(
                        tabId = 0,
                        titleRes = R.string.page_title_home,
                        iconRes = R.drawable.prism_ic_tab_home,
                        homeRes = 0,
                        titleProvider = { TabTracking.trackMyWeddingTab(userStateManager.isLogged()) },
                        pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_home)),
                        homePattern =
                            Pattern.compile(
                                appContext.getString(R.string.pattern_home_tab_home),
                            ),
                        homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_home)),
                    ),
            )

            // The vendors tab makes the same typed-or-URI choice under its own flag, with a fixed
            // id and homeRes of 1.
            add(
                TypedHomeTab(
                    tabId = 1,
                    titleRes = R.string.page_title_vendors,
                    iconRes = R.drawable.prism_ic_tab_search,
                    type = TypedHomeTab.TabType.VENDORS,
                    homeRes = 1,
                    titleProvider = { TabTracking.trackVendorsTab(userStateManager.isLogged()) },
                    pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_vendors)),
                    homePattern =
                        Pattern.compile(
                            appContext.getString(R.string.pattern_home_tab_vendors),
                        ),
                    homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_vendors)),
                )
                    .takeIf { flagSystemManager.isTypedVendorsTabEnabled() }
                    ?: UriHomeTab(
                        tabId = 1,
                        titleRes = R.string.page_title_vendors,
                        iconRes = R.drawable.prism_ic_tab_search,
                        homeRes = 1,
                        titleProvider = { TabTracking.trackVendorsTab(userStateManager.isLogged()) },
                        pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_vendors)),
                        homePattern =
                            Pattern.compile(
                                appContext.getString(R.string.pattern_home_tab_vendors),
                            ),
                        homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_vendors)),
                    ),
            )

            // The planning tab carries no pattern or home URI; when it is present it takes id 2
            // and pushes the later tabs one position to the right.
            if (flagSystemManager.isPlannerTabEnabled()) {
                add(
                    BasicTab(
                        tabId = 2,
                        titleRes = R.string.page_title_planning,
                        iconRes = R.drawable.prism_ic_tab_planner,
                        titleProvider = { TabTracking.trackPlanningTab(userStateManager.isLogged()) },
                    ),
                )
            }

            // From here on, ids come from the current list size, so they shift with the planner
            // tab: inspiration gets id 3 with the planner and 2 without. homeRes stays 2 in both
            // cases, so tabId and homeRes differ when the planner is present.
            add(
                UriHomeTab(
                    tabId = this.size,
                    titleRes = R.string.page_title_inspiration,
                    iconRes = R.drawable.prism_ic_tab_inspo_2,
                    homeRes = 2,
                    titleProvider = { TabTracking.trackInspirationTab(userStateManager.isLogged()) },
                    pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_inspiration)),
                    homePattern =
                        Pattern.compile(
                            appContext.getString(R.string.pattern_home_tab_inspiration),
                        ),
                    homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_inspiration)),
                ),
            )

            // The community tab gets id 4 with the planner tab and 3 without it, while its homeRes
            // stays 3.
            add(
                UriHomeTab(
                    tabId = this.size,
                    titleRes = R.string.page_title_community,
                    // The dresses icon is used when either dresses flag is on
                    iconRes =
                        R.drawable.prism_ic_tab_dresses.takeIf {
                            // takeIf yields null when both dresses flags are off, and the elvis
                            // then supplies the forums icon.
                            flagSystemManager.isDressesEnabled() || flagSystemManager.isDressesTabEnabled()
                        } ?: R.drawable.prism_ic_tab_forums,
                    homeRes = 3,
                    titleProvider = { TabTracking.trackCommunityTab(userStateManager.isLogged()) },
                    pattern = Pattern.compile(appContext.getString(R.string.pattern_tab_community)),
                    homePattern =
                        Pattern.compile(
                            appContext.getString(R.string.pattern_home_tab_community),
                        ),
                    homeUri = endpointsConfig.parseShortUrl(appContext.getString(R.string.url_community)),
                ),
            )

            // The menu tab takes the planner tab's place: with the flag off it is appended last
            // with id 4, so both configurations end with five tabs.
            if (!flagSystemManager.isPlannerTabEnabled()) {
                add(
                    SimpleTab(
                        tabId = this.size,
                        titleRes = R.string.page_title_menu,
                        iconRes = R.drawable.prism_ic_tab_more,
                        titleProvider = { TabTracking.trackMenuTab(userStateManager.isLogged()) },
                    ),
                )
            }

            // This is derived from the built list rather than copied from the flag, so it reflects
            // what was actually added.
            plannerTabPresent = containsPlannerTab(this)
        }
}
