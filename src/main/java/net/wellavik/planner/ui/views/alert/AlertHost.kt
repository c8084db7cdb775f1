/*
 * Default logic for a screen that owns one bottom alert inside a container. showAlert asks the
 * tracker first and clears the old alert. It then has the notifier build a view into the container
 * and stores it through setAlert. The listener it passes reports dismissals and link clicks back
 * to the tracker. The other defaults hide or reveal whichever alert is currently stored.
 */
package net.wellavik.planner.ui.views.alert

import android.text.TextUtils
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.planner.ui.views.notification.Notifier

interface AlertHost {
    val alert: AlertView?
    val container: FrameLayout
    val notificationHelper: Notifier
    val displayTracker: AlertDisplayTracker
    val analyticsUtils: AnalyticsUtils

    fun setAlert(alert: AlertView)
    fun hideAlert()
    fun clearAlert()

    /**
     * The views are removed first; the stored alert object still runs its hide bookkeeping
     * afterwards.
     */
    fun clearContainer() {
        container.removeAllViews()
        alert?.hide()
    }

    fun dismissAlert() {
        alert?.let {
            container.gone()
            it.hide()
        }
    }

    fun showIfAllowed() {
        alert?.let {
            if (displayTracker.canShow(it.type)) {
                container.visible()
                it.show()
            }
        }
    }

    fun showAlert(
        layoutResId: Int?,
        text: String?,
        heightDp: Int,
        url: String?,
        imageUrl: String?,
        type: String?,
        openUrl: (String) -> Unit
    ) {
        // type, text and url must be non-null here and below; each !! throws otherwise.
        if (displayTracker.canShow(type!!).not()) return
        clearAlert()
        container.visible()
        notificationHelper.showBottomAlert(
            viewGroup = container,
            layoutResId = layoutResId,
            text = text!!,
            requestedHeightDp = heightDp,
            url = url!!,
            imageUrl = imageUrl,
            type = type,
            listener = object : AlertView.AlertListener {
                override fun onDismiss() {
                    hideAlert()
                    displayTracker.recordCloseClick(type)
                }

                override fun onUrlClick(url: String) {
                    // Tracking for this one type runs before the emptiness check, so it fires even
                    // when the url is empty.
                    if (TextUtils.equals("linkAccounts", type)) {
                        analyticsUtils.trackInWebView(
                            "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-notifications_bar+dt-link_partner+native', 0, 1);"
                        )
                    }
                    // An empty url leaves the alert showing and records nothing.
                    if (TextUtils.isEmpty(url).not()) {
                        hideAlert()
                        displayTracker.recordClick(type)
                        openUrl(url)
                    }
                }
            }
        )?.also { setAlert(it) }
    }
}
