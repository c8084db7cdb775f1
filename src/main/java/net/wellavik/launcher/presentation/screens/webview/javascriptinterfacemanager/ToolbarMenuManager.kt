/*
 * Stores toolbar texts and one button action, and in updateToolbar turns the stored icon name into
 * either the fragment's action button or a tinted toolbar menu item. Both click paths end in
 * handleAction. It evaluates the payload as JavaScript, clears the view-model cache for the
 * vendors filter form when that flag is on, or passes a linking payload to setUserAgent. Nothing
 * is drawn without an icon name, so setAction must come before updateToolbar.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager

import android.content.Context
import android.content.res.Resources
import android.view.Menu
import android.view.MenuItem
import android.view.View
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.getResourceIdFromDrawable
import com.bravatec.android.lib.android.extensions.getResourceIdFromMipmap
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.core.WebFragment
import java.net.URL

class ToolbarMenuManager(
    private val webScreen: WebFragment,
    private val flagSystemManager: FeatureFlags
) : ToolbarManager {

    override var titleText: String? = null
        private set
    override var subtitleText: String? = null
        private set
    override var labelText: String? = null
        private set


    private var actionType: String? = null
    private var actionPayload: String? = null
    private var iconName: String? = null

    /**
     * True only when the WebView's current URL has a query whose text contains destCountry. A
     * missing WebView or URL, a URL with no query, or a URL that makes the URL constructor throw
     * all give false.
     */
    private fun hasDestCountry(screen: WebFragment): Boolean {
        val currentUrl = screen.webView?.url ?: return false
        return runCatching {
            URL(currentUrl).query.takeIf { it != null }?.contains("destCountry") == true
        }.getOrElse { false }
    }

    private fun handleAction(actionType: String?, actionPayload: String?) {
        when (actionType) {
            "JAVASCRIPT", "JAVASCRIPT_NAVBAR" -> {
                // A vendors-filter-form payload with the flag on clears the cache instead of
                // running the script; otherwise the payload is evaluated, or an empty string if it
                // is null.
                if (actionPayload?.contains("#app-mobile-vendors-filter-form") == true &&
                    flagSystemManager.isVendorsFilterFormEnabled()) {
                    webScreen.webViewModel?.clearCache()
                } else {
                    webScreen.webViewModel?.evaluateJs(actionPayload.orEmpty())
                }
            }
            "LINKING", "LINKING_NAVBAR" -> {
                webScreen.webViewModel?.setUserAgent(actionPayload)
            }
            "UPLOAD", "UPLOAD_NAVBAR" -> {
                // Uploads are not handled here
            }
        }
    }

    private fun onIconClicked(view: View) {
        // Clicks act only when both type and payload are set, so a setAction call with either one
        // null leaves the button inert.
        if (actionType != null && actionPayload != null) {
            handleAction(actionType, actionPayload)
        }
    }

    override fun setTexts(titleText: String?, subtitleText: String?, labelText: String?) {
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.labelText = labelText
    }

    override fun setAction(buttonType: String?, buttonAction: String?, iconName: String?) {
        actionType = buttonType
        actionPayload = buttonAction
        this.iconName = iconName
    }

    override fun clearState() {
        titleText = null
        subtitleText = null
        labelText = null
        actionType = null
        actionPayload = null
        iconName = null
    }

    override fun updateToolbar(appContext: Context, clearMenu: Boolean) {
        if (webScreen.webViewModel == null) return

        val toolbar = webScreen.toolbar
        if (clearMenu) toolbar?.menu?.clear()
        val actionListener = View.OnClickListener { onIconClicked(it) }

        iconName?.let { name ->
            val iconToUse = name.takeIf { it != "add" } ?: "prism_ic_circle_plus_filled"
            // For example, Filter_list with the toolbar filter flag on and no destCountry goes to
            // setActionButton; otherwise it falls through to the menu-item path.
            if (
                iconToUse.startsWith("filter", ignoreCase = true) &&
                flagSystemManager.isToolbarFilterEnabled() &&
                !hasDestCountry(webScreen)
            ) {
                webScreen.setActionButton(iconToUse, actionListener)

            } else {
                // Only the menu-item path requires an action type; the filter branch above does
                // not check it.
                if (actionType != null) {
                    // The name is looked up as a mipmap first, with a fallback to a drawable when
                    // that gives ID_NULL; resId also serves as the menu item id.
                    val resId = appContext.getResourceIdFromMipmap(iconToUse)
                        .takeIf { it != Resources.ID_NULL }
                        ?: appContext.getResourceIdFromDrawable(iconToUse)

                    appContext.drawable(resId)?.let { drawable ->
                        val colorRes = when (iconToUse) {
                            "prism_ic_circle_plus_filled" -> R.color.color_accent
                            else -> R.color.color_primary
                        }
                        // The circle-plus icon gets the accent colour and every other icon gets
                        // the primary colour.
                        drawable.setTint(appContext.color(colorRes))
                        toolbar?.menu?.add(Menu.NONE, resId, Menu.NONE, "")?.apply {
                            icon = drawable
                            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        }

                        // Only a click whose id equals resId is claimed. actionType and
                        // actionPayload are read at click time, so a later setAction or clearState
                        // changes what the click does.
                        toolbar?.setSafeOnMenuItemClickListener { menuItem ->
                            if (menuItem.itemId == resId) {
                                if (actionType != null && actionPayload != null) {
                                    handleAction(actionType, actionPayload)
                                }
                                true
                            } else {
                                false
                            }
                        }
                    }
                }
            }
        }
    }
}
