/*
 * Builds planning-tool entries for sites that use the shared English paths, with one function per
 * tool and a createTools function that assembles them. Each per-tool function returns a new
 * ToolItem from an icon, a label resource, the base URL, two relative paths and a tracking value
 * that ToolsTracking derives from shouldTrack. createTools calls these functions in a fixed order
 * and adds the website, favorites and invitations entries only when their flags are set.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import co.com.matrimonio.launcher.R
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolItem
import net.wellavik.libraries.constants.ToolsTracking

class PlanningToolFactory {
    companion object {
        /**
         * Every function below follows the same pattern: shouldTrack goes to a ToolsTracking call
         * specific to that tool, and the result becomes the sixth constructor argument, which the
         * country lists leave out.
         */
        fun budgetTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                webBaseUrl,
                "/tools/Budget",
                "/wedding-planning/wedding-budget.html",
                ToolsTracking.trackBudget(shouldTrack),
            )

        fun checklistTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                webBaseUrl,
                "/tools/Checklist",
                "/wedding-checklists.html",
                ToolsTracking.trackChecklist(shouldTrack),
            )

        /**
         * Both path arguments are the same string here, as they are in paperTool.
         */
        fun favoritesTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_favorites,
                R.string.tools_dialog_item_favorites,
                webBaseUrl,
                "/users-saved.php",
                "/users-saved.php",
                ToolsTracking.trackFavorites(shouldTrack),
            )

        fun wedshootsTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_wwguests,
                R.string.tools_dialog_item_wedshoots,
                webBaseUrl,
                "/tools/Wedshoots",
                "/album-wedding-wedshoots",
                ToolsTracking.trackForGuest(shouldTrack),
            )

        fun guestsTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                webBaseUrl,
                "/tools/Guests",
                "/wedding-planning/wedding-guests-list.html",
                ToolsTracking.trackGuestList(shouldTrack),
            )

        fun paperTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_paper,
                R.string.tools_dialog_item_paper,
                webBaseUrl,
                "/wedding-paper",
                "/wedding-paper",
                ToolsTracking.trackInvitations(shouldTrack),
            )

        /**
         * Both paths carry the embed=true query. The webBaseUrl argument only seeds the
         * constructor and is replaced below.
         */
        fun wedlistTool(endpointsConfig: EnvironmentUrls, webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                webBaseUrl,
                "/wedding-registry/manage?embed=true",
                "/wedding-registry?embed=true",
                ToolsTracking.trackRegistry(shouldTrack),
            ).apply {
                // Runs after construction and overwrites the item's base URL with
                // endpointsConfig.webBaseUrl. This entry therefore always ends up with the
                // environment's URL, whatever webBaseUrl the caller passed. It is the only entry
                // that reads endpointsConfig.
                this.webBaseUrl = endpointsConfig.webBaseUrl
            }

        fun vendorsTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                webBaseUrl,
                "/tools/Vendors",
                "/wedding-planning/vendor-manager.html",
                ToolsTracking.trackVendorManager(shouldTrack),
            )

        fun websiteTool(webBaseUrl: String, shouldTrack: Boolean) =
            ToolItem(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                webBaseUrl,
                "/website/index.php?actionReferrer=850",
                "/tools/website-wizard?actionReferrer=850",
                ToolsTracking.trackWeddingWebsite(shouldTrack),
            )

        /**
         * Produces between six and nine items: six are always added, and each of the three
         * availability flags adds one more. For example, with only isWebsiteAvailable true the
         * list has seven items and the website entry sits at index 1, right after the checklist.
         * With all flags true the order is checklist, website, vendors, guests, budget, wedding
         * list, favorites, Wedshoots, invitations.
         */
        fun createTools(
            endpointsConfig: EnvironmentUrls,
            webBaseUrl: String,
            shouldTrack: Boolean,
            isWebsiteAvailable: Boolean,
            isFavoritesAvailable: Boolean,
            isInvitationsAvailable: Boolean,
        ): MutableList<ToolItem> {
            // A new list is made on each call, so a caller can change the returned list without
            // affecting later results.
            val toolsList = mutableListOf<ToolItem>()

            // checklist
            toolsList.add(checklistTool(webBaseUrl, shouldTrack))

            // wedsite
            if (isWebsiteAvailable) {
                toolsList.add(websiteTool(webBaseUrl, shouldTrack))
            }

            // Vendors
            toolsList.add(vendorsTool(webBaseUrl, shouldTrack))

            // Guests
            toolsList.add(guestsTool(webBaseUrl, shouldTrack))

            // Budget
            toolsList.add(budgetTool(webBaseUrl, shouldTrack))

            // wedding list
            toolsList.add(wedlistTool(endpointsConfig, webBaseUrl, shouldTrack))

            // Favorites
            if (isFavoritesAvailable) {
                toolsList.add(favoritesTool(webBaseUrl, shouldTrack))
            }

            // Wedshoots
            toolsList.add(wedshootsTool(webBaseUrl, shouldTrack))

            // Invitations
            if (isInvitationsAvailable) {
                toolsList.add(paperTool(webBaseUrl, shouldTrack))
            }

            return toolsList
        }
    }
}
