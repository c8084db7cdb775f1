/*
 * Keeps the single nav-bar item most recently sent by the page and answers questions about it.
 * updateFromJson replaces the stored item, or clears it when decoding fails. Each getter then
 * re-decodes that item's action payload on every call into the typed action for its kind, or picks
 * an icon for it. Until an update succeeds, and after clearParams, every getter returns null.
 */
package net.wellavik.launcher.presentation.screens.webview.navbaritemmanager

import android.content.Context
import android.webkit.URLUtil
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.getDrawableFromMipmap
import com.bravatec.android.lib.base.interfaces.Converter
import timber.log.Timber

class NavBarActionItemManager(private val appContext: Context) : NavBarItemHandler, Converter {

    private val tag: String = "NavBarActionItemManager"
    /**
     * This is the only state in the class, and null means there is no button. Every getter reads
     * it, so a later update or clearParams changes all of their answers at once.
     */
    private var currentItem: NavBarActionItem? = null

    override fun updateFromJson(data: String) {
        Timber.tag(tag).d("Data: $data")
        // Data that cannot be parsed clears the current item
        setCurrentItem(
            try {
                data.convertFromJsonRaw(NavBarActionItem::class)
            } catch (e: Throwable) {
                null
            }
        )
        Timber.tag(tag).d(
            "NavBarItem: buttonIcon: ${getCurrentItem()?.buttonIcon}, buttonText: ${getCurrentItem()?.buttonText}, buttonBadgeNumber: ${getCurrentItem()?.buttonBadgeNumber}, actionType: ${getCurrentItem()?.actionType}"
        )
        getCurrentItem()?.let {
            // The logging decodes the action again through the matching getter. An actionType
            // outside the three known strings logs nothing further.
            when {
                it.isJavascriptAction() -> Timber.tag(tag).d("Web action: ${getWebAction()?.jsAction}")
                it.isShareAction() ->
                    Timber.tag(tag).d(
                        "Share action: ${getShareContent()?.text}, ${getShareContent()?.dialogTitle}, ${getShareContent()?.subject}, ${getShareContent()?.gaTrackClick}"
                    )
                it.isModalAction() -> Timber.tag(tag).d("Modal action: ${getOpenModalAction()?.url}")
            }
        }
    }
    /**
     * Decodes the payload as an OpenModal without checking actionType. A missing item or payload
     * yields null. The same holds for getWebAction and getShareContent below.
     */
    override fun getOpenModalAction(): Action.NativeAction.OpenModal? =
        getCurrentItem()?.action?.toJsonElement?.let {
            it.jsonTo(Action.NativeAction.OpenModal::class)
        }

    override fun getCurrentItem(): NavBarActionItem? = currentItem

    override fun getWebAction(): Action.WebAction? =
        getCurrentItem()?.action?.toJsonElement?.let {
            it.jsonTo(Action.WebAction::class)
        }

    override fun getShareContent(): Action.NativeAction.ShareContent? =
        getCurrentItem()?.action?.toJsonElement?.let {
            it.jsonTo(Action.NativeAction.ShareContent::class)
        }

    /**
     * Public setter that stores the item directly, skipping the JSON decoding and logging done in
     * updateFromJson.
     */
    fun setCurrentItem(navBarItem: NavBarActionItem?) {
        currentItem = navBarItem
    }

    /**
     * For a modal or javascript item, a buttonIcon that URLUtil accepts as a URL becomes a
     * UrlIcon, and any other buttonIcon string is looked up as a mipmap resource. With no
     * buttonIcon, buttonText becomes a TextIcon, and with neither the result is null. A share item
     * always gets the built-in share drawable and ignores both fields. Any other actionType, or no
     * item, gives null.
     */
    override fun getIcon(): NavBarIcon? =
        when {
            getCurrentItem()?.isModalAction() == true || getCurrentItem()?.isJavascriptAction() == true -> {
                when {
                    // buttonIcon takes precedence, so buttonText is used only when buttonIcon is
                    // null.
                    getCurrentItem()?.buttonIcon != null -> {
                        if (URLUtil.isValidUrl(getCurrentItem()?.buttonIcon)) {
                            NavBarIcon.ImageIcon.UrlIcon(
                                getCurrentItem()?.buttonIcon!!
                            )
                        } else {
                            NavBarIcon.ImageIcon.DrawableIcon(
                                appContext.getDrawableFromMipmap(
                                    getCurrentItem()?.buttonIcon
                                )
                            )
                        }
                    }
                    getCurrentItem()?.buttonText != null -> NavBarIcon.TextIcon(
                        getCurrentItem()?.buttonText!!
                    )
                    else -> null
                }
            }
            getCurrentItem()?.isShareAction() == true -> NavBarIcon.ImageIcon.DrawableIcon(
                appContext.drawable(R.drawable.ic_android_share)
            )
            else -> null
        }

    /**
     * Resets the stored item, so every getter returns null until the next updateFromJson.
     */
    override fun clearParams() {
        Timber.tag(tag).d("cleanPreviousParams")
        setCurrentItem(null)
    }
}
