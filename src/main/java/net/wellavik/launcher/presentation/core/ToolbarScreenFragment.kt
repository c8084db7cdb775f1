/*
 * Alternative error-state flow in which the caller passes the frame, toolbar and both margins. The
 * error view is made once, filled to its parent, then shown with the margins, and the toolbar gets
 * a title. setErrorToolbarTitle hides a visible error view and sets the vendors title.
 */
package net.wellavik.launcher.presentation.core

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import co.com.matrimonio.launcher.R
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener

open class ToolbarScreenFragment : BaseScreenFragment() {

    var toolbarHost: TabBadgeListener? = null

    open fun showConnectionError(
        contentFrame: ViewGroup?,
        errorStateAction: RetryListener,
        loadingVisibility: Boolean,
        proToolbar: Toolbar?,
        marginTop: Float,
        marginBottom: Float,
        trackingInfo: String
    ) {
        context?.let {
            // Built only on the first call; later frames and retry listeners are ignored.
            if (getConnectionErrorView() == null) {
                setConnectionErrorView(ConnectionErrorView(it))
                getConnectionErrorView()?.attach(errorStateAction, this)
                // The view is sized to fill the frame.
                contentFrame?.addView(getConnectionErrorView(), ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
        }
        // Runs even when detached, so an existing view is still shown; before the first creation
        // this does nothing.
        getConnectionErrorView()?.showWithMargins(loadingVisibility, marginTop, marginBottom, trackingInfo)
        // The title follows loadingVisibility; it is set only while the fragment is attached.
        context?.let {
            proToolbar?.title = it.getString(if (loadingVisibility) R.string.title_action_bar_connectivity else R.string.api_error_connection_title)
        }
    }

    /**
     * Must run while attached, since Fragment.getString needs a context.
     */
    open fun setErrorToolbarTitle(toolbar: Toolbar?) {
        if (getConnectionErrorView()?.visibility == View.VISIBLE) {
            toolbar?.title = getString(R.string.page_title_vendors)
            getConnectionErrorView()?.makeInvisible()
        }
    }
}
