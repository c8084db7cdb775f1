/*
 * Decides whether the top app bar and the bottom bar are shown and locked, using the current URL,
 * host path-prefix providers and the scrollable height. It then applies that decision to an
 * AppBarLayout and a host BarsInterface. State lives in two strings, visibility and lock, compared
 * against "top", "bottom", "both" and "none". onNavigateWithUrl, onUrlChanged and setBarState
 * first set that state, may then promote lock when content is short, and finally update dragging
 * and bar positions. ClientInfoHelper.updateWebViewHeight runs last with this helper, so it sees
 * the final state.
 */
package net.wellavik.launcher.helpers

import android.content.res.Configuration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.toPx
import java.net.MalformedURLException
import java.net.URL
import net.wellavik.core.core_domain_user.providers.ProviderUrl
import net.wellavik.launcher.utils.ClientInfoHelper
import timber.log.Timber

class AppBarVisibilityHelper(
    private val barsInterface: BarsInterface,
    private val appBarLayout: AppBarLayout,
    private val scaleFactor: Float,
    private val totalHeight: Int,
    private val scrollFlags: Int,
    private val reservedHeight: Int,
    private val webViewHeightHelper: ClientInfoHelper,
    private val isExpandable: Boolean
) {
    /**
     * Bar height in pixels, 56 converted by toPx; used as the full bar translation and in the
     * height arithmetic below.
     */
    private val barHeight = 56f.toPx()
    private var verticalOffset = 0
    /**
     * Both mode strings start empty, so no mode check matches until a state is assigned.
     */
    private var visibility: String = ""
    private var lock: String = ""

    fun setVerticalOffset(verticalOffset: Int) {
        this.verticalOffset = verticalOffset

        // Only an exact "bottom" lock triggers this, not "both".
        if (lock == "bottom" && barsInterface.isScrolledToTop()) {
            val offset = scaleFactor * 56f
            applyScrollOffset(offset)
        }
    }

    fun applyScrollOffset(offset: Float) {
        // If offset equals 56f.toPx() the margin is 0, and if it is 0 the margin is 56. With the
        // correction, verticalOffset -112 and scaleFactor 2 give -56 + 56 = 0.
        val bottomMargin = ((1 - (offset / 56f.toPx())) * 56f).toInt()
        // The top bar height is only added back when the top bar is not locked
        val bottomMarginCorrection = if(isTopLocked().not()) (verticalOffset / scaleFactor).toInt() + 56 else 0
        barsInterface.setBottomMargin(bottomMargin + bottomMarginCorrection)
    }

    fun setBarPadding(barPadding: Int?) {
        // A null padding leaves the navigation height unchanged.
        barPadding?.let { barsInterface.setNavigationHeight(it) }
    }

    fun setDraggable(enable: Boolean) {
        // If the params are not CoordinatorLayout params or the behavior is not an
        // AppBarLayout.Behavior, nothing changes.
        val params = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? AppBarLayout.Behavior
        behavior?.setDragCallback(DragEnabledCallback(enable))
    }

    fun ensureExpanded() {
        // Expands unless visibility is bottom or none while lock is top or both.
        if (isBottomCollapsed().not()) {
            expand()
        }
    }

    private fun expand() {
        appBarLayout.setExpanded(true, true)
    }

    /**
     * A bar counts as locked only when both visibility and lock name it; "both" counts for either
     * side.
     */
    private fun isBottomLocked() = (visibility == "bottom"
            || visibility == "both") && (lock == "bottom" || lock == "both")

    private fun isTopLocked() = (visibility == "top"
            || visibility == "both") && (lock == "top" || lock == "both")

    private fun isPortrait() = barsInterface.getOrientation() == Configuration.ORIENTATION_PORTRAIT

    /**
     * Used by applyLockState: true when visibility is top or none and lock is bottom or both.
     */
    fun isTopCollapsed() = (visibility == "top"
            || visibility == "none") && (lock == "bottom" || lock == "both")

    fun isBottomCollapsed() = (visibility == "bottom"
            || visibility == "none") && (lock == "top" || lock == "both")

    private fun collapse() {
        appBarLayout.setExpanded(false, true)
    }

    /**
     * Example: totalHeight 2000 and reservedHeight 150 give 1850, unless scrollFlags is -1, which
     * keeps 2000.
     */
    private fun getAvailableHeight() =
        totalHeight - if (scrollFlags != -1) reservedHeight else 0

    fun onNavigateWithUrl(url: String?) {
        // updateBottomState may rewrite lock and updateDragState reads it, so this order is
        // needed. In landscape the promotion is skipped and syncBarState positions the bars from
        // visibility alone.
        resolveBarState(barsInterface.getProviders(), url)
        if (isPortrait()) updateBottomState()
        updateDragState()
        if (isPortrait().not()) syncBarState()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    fun onUrlChanged(url: String?) {
        resolveBarState(barsInterface.getProviders(), url)
        if (isPortrait()) updateBottomState()
        updateDragState()
        // Unlike onNavigateWithUrl, this positions the bars from lock as well as visibility, in
        // every orientation.
        applyLockState()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    fun syncBarState() {
        // Each visibility value maps to one expand or collapse plus a translation; any other
        // string leaves the bars as they are.
        if (visibility == "top") {
            expand()
            barsInterface.setBarTranslation(barHeight)
        }

        if (visibility == "both") {
            expand()
            barsInterface.setBarTranslation(0f)
        }

        if (visibility == "none") {
            collapse()
            barsInterface.setBarTranslation(barHeight)
        }

        if (visibility == "bottom") {
            collapse()
            barsInterface.setBarTranslation(0f)
        }
    }

    fun applyLockState() {
        // The app bar and the bottom translation are decided separately; a side whose conditions
        // both fail is left unchanged.
        if (isTopLocked()) {
            expand()
        }
        else if (isBottomCollapsed()) {
            collapse()
        }

        if (isBottomLocked()) {
            barsInterface.setBarTranslation(0f)
        }
        else if (isTopCollapsed()) {
            barsInterface.setBarTranslation(barHeight)
        }
    }

    fun updateDragState() {
        // A top or both lock disables dragging in the host and in the AppBarLayout behavior; any
        // other value enables it.
        if (lock == "top" || lock == "both") {
            barsInterface.setDraggable(false)
            setDraggable(false)
        }
        else {
            barsInterface.setDraggable(true)
            setDraggable(true)
        }
    }

    // Locks the bottom bar when the content is too short to scroll it away
    fun updateBottomState(): Boolean {
        val screenHeight = barsInterface.getScrollRange()
        val availableHeight = getAvailableHeight()

        // Example with barHeight 168 and availableHeight 1850: top locked gives a limit of 1850,
        // otherwise 2018. A scroll range at or below the limit triggers promotion.
        val extraHeightToGetToBottom = if (isTopLocked()) (availableHeight - barHeight).toInt() else availableHeight
        val maxHeightWithBottomState = (extraHeightToGetToBottom + barHeight).toInt()

        if (isBottomLocked().not() && screenHeight <= maxHeightWithBottomState) {

            // Only none and top are promoted; other lock values stay as they are, yet the method
            // still returns true.
            when (lock) {
                "none" -> lock = "bottom"
                "top" -> lock = "both"
            }
            return true
        }
        return false
    }

    fun refreshState() {
        // Re-runs the height check without re-reading the URL, regardless of orientation, and does
        // not move the bars.
        updateBottomState()
        updateDragState()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    fun setExpanded(expanded: Boolean) {
        // Expanded gives visibility top with lock both; otherwise visibility is both, with lock
        // both only when isExpandable.
        val newVisibilityMode = when (expanded) {
            true -> "top"
            false -> "both"
        }
        val newLockMode = when {
            expanded -> "both"
            isExpandable -> "both"
            else -> "none"
        }

        setBarState(newVisibilityMode, newLockMode)
    }

    fun setBarState(visibility: String, lock: String) {
        this.visibility = visibility
        this.lock = lock

        // In landscape lock stays exactly as passed.
        if (isPortrait()) updateBottomState()

        updateDragState()
        applyLockState()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    private fun resolveBarState(providers: List<ProviderUrl.VisibilityLockUrl>, url: String?) {

        // Resolution order is null URL, excluded URL, the first provider whose url prefixes the
        // URL path, then the defaults; each match returns at once.
        if (url == null) {
            visibility = "both"
            lock = when {
                isExpandable -> "both"
                else -> "none"
            }
            return
        }

        if (barsInterface.isUrlExcluded(url)) {
            visibility = "bottom"
            lock = when {
                isExpandable -> "both"
                else -> "top"
            }
            return
        }

        try {
            // A URL whose path is "/mail/inbox" matches a provider url "/mail"; when several
            // match, list order decides.
            val path = URL(url).path
            for (provider in providers) {
                if (path.startsWith(provider.url)) {
                    visibility = provider.visibilityMode
                    lock = provider.lockMode
                    return
                }
            }
        }
        catch (e: MalformedURLException) {
            // A malformed URL is only logged and falls through to the defaults below.
            Timber.d(e)
        }

        when {
            isExpandable -> {
                visibility = "both"
                lock = "both"
            }
            else -> {
                visibility = "both"
                lock = "none"
            }
        }
    }

    fun getLock() = lock
    fun getVisibility() = visibility
    fun getVerticalOffset() = verticalOffset
    fun getProviders() = barsInterface.getProviders()
    fun getScreenHeight() = barsInterface.getScrollRange()
    fun isUrlExcluded(url: String?) = barsInterface.isUrlExcluded(url)
    fun getBarHeight() = barHeight
    /** The bars move by at most their own height. */
    fun getMaxOffset() = barHeight
    /** What a full-screen view leaves free at the top or bottom for a shown bar. */
    fun getMargin() = barHeight

    /**
     * getScrollRange serves as the content height compared against the available height.
     */
    interface BarsInterface {
        fun getProviders(): List<ProviderUrl.VisibilityLockUrl>
        fun isUrlExcluded(url: String?): Boolean
        fun setBottomMargin(margin: Int)
        fun setBarTranslation(translation: Float)
        fun setNavigationHeight(height: Int)
        fun setDraggable(enabled: Boolean)
        fun isScrolledToTop(): Boolean
        fun getScrollRange(): Int
        fun getOrientation(): Int
        fun resetScroll()
    }

    private class DragEnabledCallback(val enabled: Boolean) : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = enabled
    }
}
