/*
 * Extends the screen base with app bar, toolbar, bar-translation, web-scale and connection-error
 * handling. setAppBarViews stores the container, app bar and toolbar, and onActivityCreated then
 * applies a layout behavior and scroll flags to them, so those views must be set before the
 * activity is created. Bar and web calls go to the optional BottomBarInterface and WebZoomControl
 * and do nothing while these are null. The error view lives in the base class: showErrorState
 * creates it once and shows it with a toolbar title, and resetToolbarTitle hides it again.
 */
package net.wellavik.launcher.presentation.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import co.com.matrimonio.launcher.R
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.utils.FixAppBarLayoutBehavior
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener

open class BaseFragment : BaseScreenFragment(), NativeScreen {

    private var appBarLayout: AppBarLayout? = null
    private var toolbarView: Toolbar? = null
    /**
     * Read-only access to whichever toolbar setAppBarViews, setToolbar or showErrorState stored
     * last.
     */
    protected val toolbar: Toolbar?
        @JvmName("toolbarView") get() = toolbarView
    // Named apart on the JVM: ProvidersHubFragment answers TabBadgeListener.getToolbarHeight.
    @get:JvmName("toolbarHeightPx")
    var toolbarHeight: Float = 0f
    var tabBadgeListener: TabBadgeListener? = null
    var contentView: View? = null
    var rootView: ViewGroup? = null
    /**
     * While null, setupBottomBar and clearBottomBar do nothing.
     */
    var bottomBarInterface: BottomBarInterface? = null

    /** Where the error view goes: the content when it is a container, else the root. */
    val errorContainer: ViewGroup?
        get() = contentView as? ViewGroup ?: rootView
    /**
     * Never reassigned in this class, so showConnectionErrorView's offset margin stays 0.
     */
    private var scrollOffset: Float = 0.0f
    /**
     * Target of setScrollOffset and resetWebViewScroll; while null both do nothing.
     */
    var webViewPresenter: WebZoomControl? = null

    /**
     * The offset is written into the presenter's zoomMode as given, so onScrollOffsetChanged(120)
     * sets zoomMode to 120.
     */
    fun setScrollOffset(offset: Int) {
        webViewPresenter?.zoomMode = offset
    }

    /**
     * The container also becomes the base class's content container, where the loading view is
     * added on first show.
     */
    fun setAppBarViews(container: ViewGroup?, appBar: AppBarLayout?, toolbarView: Toolbar?) {
        setContentContainer(container)
        appBarLayout = appBar
        this.toolbarView = toolbarView
    }

    fun setupCollapsingToolbar(container: ViewGroup?, appBar: AppBarLayout?, toolbarView: Toolbar?) =
        setAppBarViews(container, appBar, toolbarView)

    /** Hides the loading view and takes the toolbar whose title the error state sets. */
    fun setToolbar(toolbarView: Toolbar?) {
        this.toolbarView = toolbarView
        hideLoadingView()
    }

    /** Covers the content with the loading view, kept clear of the bars by the given margins. */
    fun setToolbarOffset(topMargin: Int, bottomMargin: Int) = showLoadingView(topMargin, bottomMargin)

    /** Brings the main screen's bottom bar back to rest (shown). */
    fun setupBottomBar() {
        bottomBarInterface?.setBottomBarTranslation(0f)
    }

    /** Brings the main screen's top bar back to rest. */
    fun clearBottomBar() {
        bottomBarInterface?.setTopBarTranslation(0f)
    }

    /** The screen came to the front: its bars show. */
    open fun onScreenVisible() = setupBottomBar()

    open fun onScreenHidden() = Unit

    fun onScrollOffsetChanged(offset: Int) = setScrollOffset(offset)

    /**
     * Only works when the app bar's parent is a CoordinatorLayout, so that its params are
     * CoordinatorLayout params; otherwise nothing is set. Each call installs a new behavior
     * instance.
     */
    fun attachAppBarBehavior() {
        (appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.setBehavior(FixAppBarLayoutBehavior())
    }

    /**
     * With the feature flag on, flags 0 keep the toolbar pinned; otherwise it scrolls away with
     * content and comes back on any downward scroll. Without AppBarLayout params nothing changes.
     */
    fun applyScrollFlags() {
        (toolbar?.layoutParams as? AppBarLayout.LayoutParams)?.setScrollFlags(when {
            flagSystemManager.isScrollFlagEnabled() -> 0
            else -> AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        })
    }

    /**
     * Zeroes the presenter's font scale, minimum scale and page scale, in that order.
     */
    fun resetWebViewScroll() {
        webViewPresenter?.run {
            fontScale = 0.0f
            setMinimumScale(0.0f)
            pageScale = 0.0f
        }
    }

    fun collapseAppBar() {
        // Expands the app bar fully (true) with no animation (false).
        appBarLayout?.setExpanded(true, false)
    }

    /**
     * Runs on every return to this screen through onReturnFromScreen.
     */
    fun collapseAndReset() {
        collapseAppBar()
        resetWebViewScroll()
    }

    /**
     * Uses the stored toolbar and toolbarHeight, which is 0 until a caller sets it.
     */
    open fun showConnectionErrorView(
        container: ViewGroup?,
        errorStateAction: RetryListener,
        loadingVisibility: Boolean,
        trackingInfo: String
    ) = showErrorState(container, errorStateAction, loadingVisibility, toolbar, scrollOffset, toolbarHeight, trackingInfo)

    fun showErrorState(
        container: ViewGroup?,
        errorStateAction: RetryListener,
        loadingVisibility: Boolean,
        toolbar: Toolbar?,
        offset: Float,
        toolbarHeight: Float,
        trackingInfo: String
    ) {
        // A non-null toolbar replaces the stored one, so resetToolbarTitle later targets it; this
        // happens even when no context is available.
        toolbar?.let { toolbarView = it }
        // With no context, meaning the fragment is detached, no view is created or shown and no
        // title is set.
        context?.let {
            // The view is built only once per fragment, so on later calls the given container and
            // retry listener are ignored.
            if (getConnectionErrorView() == null) {
                val errorStateView = ConnectionErrorView(it)
                errorStateView.attach(errorStateAction, this)
                setConnectionErrorView(errorStateView)
                // With a null container the view is stored but never added to the hierarchy.
                container?.addView(getConnectionErrorView())
            }
            try {
                getConnectionErrorView()?.showWithMargins(loadingVisibility, offset, toolbarHeight, trackingInfo)
            } catch (e: IllegalAccessException) {
                getConnectionErrorView()?.showError(loadingVisibility, trackingInfo)
            }
            // loadingVisibility true picks the connectivity title; false picks the connection
            // error title.
            toolbar?.setTitle(if (loadingVisibility) R.string.title_action_bar_connectivity else R.string.api_error_connection_title)
        }
    }

    /**
     * Acts only while the error view is visible; with no error view, or a hidden one, the title
     * stays as it is.
     */
    open fun resetToolbarTitle() {
        if (getConnectionErrorView()?.visibility == View.VISIBLE) {
            toolbar?.setTitle(R.string.page_title_vendors)
            getConnectionErrorView()?.makeInvisible()
        }
    }

    /**
     * Runs after super so that views stored earlier receive the behavior and scroll flags.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachAppBarBehavior()
        applyScrollFlags()
    }

    // Stated here so the tab screens that are also ScreenChild take these from the base.
    override fun onTabIsGoingToHide() = Unit

    override fun onIsGoingToAddDeepScreen() = Unit

    override fun onIsGoingToBeRemovedFromStack() = Unit

    /**
     * Both flags are ignored: each return expands the app bar and zeroes the web scales.
     */
    override fun onReturnFromScreen(fromSameDeepRoot: Boolean, viewNeedRefresh: Boolean) {
        collapseAndReset()
    }
}
