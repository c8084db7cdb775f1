/*
 * Declares the notification contract: a pause flag plus calls that show a bottom alert or a snack
 * bar inside a given container.
 */
package net.wellavik.planner.ui.views.notification

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import net.wellavik.planner.ui.views.alert.AlertView
import net.wellavik.planner.ui.views.snackbar.SnackBarView

interface Notifier {
    fun setPaused(paused: Boolean)
    fun isPaused(): Boolean

    fun showBottomAlert(
        viewGroup: ViewGroup,
        layoutResId: Int?,
        text: String,
        requestedHeightDp: Int,
        url: String,
        imageUrl: String?,
        type: String,
        listener: AlertView.AlertListener?
    ): AlertView?

    fun showSnackBar(
        config: NotificationConfig
    ): SnackBarView

    /**
     * Snack bar settings with defaults: top gravity, a duration of 3000 and priority 1.
     * NotificationPresenter passes priority on as the bar's offset.
     */
    class NotificationConfig(
        val viewGroup: FrameLayout,
        val message: String? = null,
        val type: SnackBarView.SnackBarType = SnackBarView.SnackBarType.DEFAULT,
        val gravity: Int = Gravity.TOP,
        val duration: Int = 3000,
        val priority: Int = 1
    )
}
