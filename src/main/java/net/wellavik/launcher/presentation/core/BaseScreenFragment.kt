/*
 * Base Fragment holding a content container, a loading view and a connection error view, plus
 * lazily injected events store and feature flags. Loading and error states go out as one-shot
 * refresh events. The loading view is built on first show, added to the container, then toggled
 * between visible and gone. Subclasses must set the container before the first show, or the view
 * is never attached.
 */
package net.wellavik.launcher.presentation.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import org.koin.android.ext.android.inject

open class BaseScreenFragment : Fragment(), DeepNavigationController.Callback, ViewModelScreen {

    /**
     * Koin injects this on first access, which needs the fragment's Android scope.
     */
    private val eventsManager: EventsStore by inject()
    val flagSystemManager: FeatureFlags by inject()

    private var contentContainer: ViewGroup? = null

    private var loadingView: View? = null
    private var connectionErrorView: ConnectionErrorView? = null
    /**
     * Null here; subclasses may override it.
     */
    override val webViewModel: WebViewContract? = null

    override val hostActivity: Activity?
        get() = activity

    /**
     * Posts refresh true; showErrorState posts false.
     */
    open fun showLoadingState() {
        eventsManager.isRefreshing().setValue(ConsumableEvent(true))
    }

    open fun showErrorState() {
        eventsManager.isRefreshing().setValue(ConsumableEvent(false))
    }

    fun getConnectionErrorView(): ConnectionErrorView? = connectionErrorView

    fun setContentContainer(container: ViewGroup?) {
        contentContainer = container
    }

    fun setConnectionErrorView(view: ConnectionErrorView?) {
        connectionErrorView = view
    }

    override fun onChangeTab() {
        // Override in subclass
    }

    /**
     * Margins apply only when the view is first created, and only if the container gives it
     * margin-capable params; later calls keep the first margins. Without an activity nothing is
     * created.
     */
    fun showLoadingView(topMargin: Int, bottomMargin: Int) {
        if (loadingView == null) {
            activity?.let {
                loadingView = CorporateLoadingView(it).also { contentContainer?.addView(it) }
                (loadingView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    this.topMargin = topMargin
                    this.bottomMargin = bottomMargin
                    // Assigning the params again makes the view lay out with the new margins.
                    loadingView?.layoutParams = this
                }
            }
        }
        loadingView?.visible()
    }

    open fun hideLoadingView() {
        loadingView?.gone()
    }

    /**
     * Builds the same view without margins; whichever show method runs first decides the margins.
     */
    open fun showLoadingIndicator() {
        if (loadingView == null) {
            activity?.let {
                loadingView = CorporateLoadingView(it).also { contentContainer?.addView(it) }
            }
        }
        loadingView?.visible()
    }
}
