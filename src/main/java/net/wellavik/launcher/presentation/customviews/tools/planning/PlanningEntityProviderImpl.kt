/*
 * Chooses a country- or variant-specific planning tool set from feature flags and wraps it in
 * ToolsContent. getTools tests the flags in a fixed order and the first one that is true wins,
 * with every builder receiving endpointsConfig.webBaseUrl; when none is true the SpanishBoda tools
 * are used. A few branches also attach a chat-opening script and a matching profile picture URL.
 * isPusherEnabled is evaluated in every branch and ties chat availability to the absence of custom
 * planning tools. The class keeps no state of its own, so each call reflects the flags as they are
 * at that moment.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.ArgentinaPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.BrazilPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.EnglishPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishMatrimonioPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishOrganizerPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishBodaPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.FrenchPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.EnglishWeddingPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.EnglishShortPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.ItalianPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.OtherSpanishMatrimonioPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PortuguesePlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.OtherEnglishPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningToolFactory
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.AdditionalCountryPlanningTools
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

class PlanningEntityProviderImpl(
    private val endpointsConfig: EnvironmentUrls,
    private val flagSystemManager: FeatureFlags,
) : PlanningEntityProvider {

    /**
     * The order of the when branches matters: a configuration where both isCanada() and isFrance()
     * returned true would get the Canada tools, because evaluation stops at the first match. The
     * four Boolean arguments are read only in the hasCustomPlanningTools branch; every other
     * branch ignores them.
     */
    @Suppress("MagicNumber")
    override fun getTools(
        withPlanillaInvitados: Boolean,
        withNube: Boolean,
        withSwitchers: Boolean,
        withProfiles: Boolean,
    ): ToolsContent {
        return when {
            // Argentina and the other branches that pass only planningTools and isPusherEnabled
            // leave openPusherChatScript and profilePictureUrl to ToolsContent's own defaults.
            flagSystemManager.isArgentina() -> ToolsContent(
                planningTools = ArgentinaPlanningTools.buildPlanningTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            flagSystemManager.isBrazil() -> ToolsContent(
                planningTools = BrazilPlanningTools.buildPlanningTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            // The chat script first calls PusherManager.appInitPusher with 'open', the advisor
            // image URL, 0 and null, then uses setTimeout to call mobile_appusers_openPusherChat()
            // 350 ms later; profilePictureUrl repeats the same image URL, so the chat and the
            // picture show the same advisor.
            flagSystemManager.isCanada() -> ToolsContent(
                planningTools = EnglishPlanningTools.buildPlanningTools(
                    webBaseUrl = endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
                openPusherChatScript = "PusherManager.appInitPusher(" +
                    "'open', " +
                    "'https://cdn.example/images/advisor_1.jpg', " +
                    "0, " +
                    "null" +
                    ");" +
                    "setTimeout(function(){" +
                    "mobile_appusers_openPusherChat(); }, " +
                    "350" +
                    ");",
                profilePictureUrl = "https://cdn.example/images/advisor_1.jpg",
            )

            flagSystemManager.isSpanishMatrimonio() -> ToolsContent(
                planningTools = SpanishMatrimonioPlanningTools.buildPlanningTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            flagSystemManager.isSpanishOrganizer() -> ToolsContent(
                planningTools = SpanishOrganizerPlanningTools.buildPlanningTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            // Same script shape as the Canada branch, differing only in the advisor image, which
            // profilePictureUrl repeats.
            flagSystemManager.isFrance() -> ToolsContent(
                planningTools = FrenchPlanningTools.buildPlanningTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
                openPusherChatScript = "PusherManager.appInitPusher(" +
                    "'open', " +
                    "'https://cdn.example/images/advisor_2.jpg', " +
                    "0, " +
                    "null" +
                    ");" +
                    "setTimeout(function(){" +
                    "mobile_appusers_openPusherChat(); }, " +
                    "350" +
                    ");",
                profilePictureUrl = "https://cdn.example/images/advisor_2.jpg",
            )

            flagSystemManager.isEnglishWedding() -> ToolsContent(
                planningTools = (
                    EnglishWeddingPlanningTools.buildPlanningTools(
                        endpointsConfig.webBaseUrl
                    )
                    ),
                isPusherEnabled = isPusherEnabled(),
            )

            // Uses the EnglishShort tools with the Canada-style chat script; only the advisor
            // image URL differs.
            flagSystemManager.isIndia() -> ToolsContent(
                planningTools = EnglishShortPlanningTools.buildPlanningTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
                openPusherChatScript = "PusherManager.appInitPusher(" +
                    "'open', " +
                    "'https://cdn.example/images/advisor_3.jpg', " +
                    "0, " +
                    "null" +
                    ");" +
                    "setTimeout(function(){" +
                    "mobile_appusers_openPusherChat(); }, " +
                    "350" +
                    ");",
                profilePictureUrl = "https://cdn.example/images/advisor_3.jpg",
            )

            // Italian tools with the same chat script shape, again differing only in the image URL
            // shared with profilePictureUrl.
            flagSystemManager.isItaly() -> ToolsContent(
                planningTools = ItalianPlanningTools.createTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
                openPusherChatScript = "PusherManager.appInitPusher(" +
                    "'open', " +
                    "'https://cdn.example/images/advisor_4.jpg', " +
                    "0, " +
                    "null" +
                    ");" +
                    "setTimeout(function(){" +
                    "mobile_appusers_openPusherChat(); }, " +
                    "350" +
                    ");",
                profilePictureUrl = "https://cdn.example/images/advisor_4.jpg",
            )

            // Tested after isSpanishMatrimonio() and isSpanishOrganizer(), so those variants win
            // whenever they also match.
            flagSystemManager.isSpanish() -> ToolsContent(
                planningTools = SpanishPlanningTools.createTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
            )

            flagSystemManager.isOtherSpanishMatrimonio() -> ToolsContent(
                planningTools = OtherSpanishMatrimonioPlanningTools.createTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            flagSystemManager.isPortuguese() -> ToolsContent(
                planningTools = PortuguesePlanningTools.createTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
            )

            flagSystemManager.isOtherEnglish() -> ToolsContent(
                planningTools = OtherEnglishPlanningTools.createTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
            )

            // Checked after all the country flags above, so it applies only when none of them
            // matched; the caller's flags reach the factory under other names, for example
            // withNube becomes isWebsiteAvailable. isPusherEnabled() is always false here, because
            // it requires hasCustomPlanningTools() to be false.
            flagSystemManager.hasCustomPlanningTools() -> ToolsContent(
                planningTools = PlanningToolFactory.createTools(
                    endpointsConfig = endpointsConfig,
                    webBaseUrl = endpointsConfig.webBaseUrl,
                    shouldTrack = withPlanillaInvitados,
                    isWebsiteAvailable = withNube,
                    isFavoritesAvailable = withSwitchers,
                    isInvitationsAvailable = withProfiles,
                ),
                isPusherEnabled = isPusherEnabled(),
            )

            // Reached only when every earlier flag, including hasCustomPlanningTools(), is false;
            // if this one is false too, the SpanishBoda tools with their own advisor chat script
            // are returned.
            flagSystemManager.isAdditionalCountry() -> ToolsContent(
                planningTools = AdditionalCountryPlanningTools.buildPlanningTools(endpointsConfig.webBaseUrl),
                isPusherEnabled = isPusherEnabled(),
            )

            else -> ToolsContent(
                planningTools = SpanishBodaPlanningTools.buildPlanningTools(
                    endpointsConfig.webBaseUrl,
                ),
                isPusherEnabled = isPusherEnabled(),
                openPusherChatScript = "PusherManager.appInitPusher(" +
                    "'open', " +
                    "'https://cdn.example/images/advisor_5.jpg', " +
                    "0, " +
                    "null" +
                    ");" +
                    "setTimeout(function(){" +
                    "mobile_appusers_openPusherChat(); }, " +
                    "350" +
                    ");",
                profilePictureUrl = "https://cdn.example/images/advisor_5.jpg",
            )
        }
    }

    /**
     * True only when Pusher is available and no custom planning tools are configured. For example,
     * a France configuration with Pusher available but hasCustomPlanningTools() true still gets
     * the France tools and chat script, yet with isPusherEnabled set to false.
     */
    private fun isPusherEnabled(): Boolean =
        flagSystemManager.isPusherAvailable() && !(flagSystemManager.hasCustomPlanningTools())
}
