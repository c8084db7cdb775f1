/*
 * Implements Notifier by building alert and snack bar views, adding them to a caller-supplied
 * container and posting each show() call to the main looper. The pause flag gates only bottom
 * alerts: while paused, showBottomAlert adds nothing and returns null, whereas snack bars are
 * always shown. The views are added on the calling thread; only show() is deferred.
 */
package net.wellavik.planner.ui.views.notification

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import net.wellavik.planner.ui.views.alert.AlertView
import net.wellavik.planner.ui.views.snackbar.SnackBarView

class NotificationPresenter : Notifier {

    private var paused = false

    override fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    override fun showBottomAlert(
        viewGroup: ViewGroup,
        layoutResId: Int?,
        text: String,
        requestedHeightDp: Int,
        url: String,
        imageUrl: String?,
        type: String,
        listener: AlertView.AlertListener?
    ): AlertView? {
        if (!isPaused()) {
            val bottomAlert = AlertView.Builder(viewGroup.context)
                .setLayoutResId(layoutResId)
                .setText(text)
                .setHeightDp(requestedHeightDp)
                .setUrl(url)
                .setImageUrl(imageUrl)
                .setType(type)
                .setListener(listener)
                .build().apply {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        getHeightDp()
                    )

                    // The height value is used directly as both the layout height and the top
                    // margin, so a height of 121 gives a top margin of 120.
                    layoutParams.setMargins(0, getHeightDp() - 1, 0, 0)

                    viewGroup.addView(this, layoutParams)
                    runOnMainThread { show() }
                }

            // The container takes the same height, so with that margin only one row of the alert
            // falls inside it when it is added.
            viewGroup.layoutParams.height = bottomAlert.getHeightDp()
            return bottomAlert
        }
        return null
    }

    override fun showSnackBar(
        config: Notifier.NotificationConfig
    ): SnackBarView {
        val snackBar = with(SnackBarView.Builder(config.viewGroup.context)) {
            setText(config.message)
            setGravity(config.gravity)
            setType(config.type)
            setDuration(config.duration)
            setOffsetDp(config.priority)
            build()
        }

        return snackBar.apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                getHeightDp()
            ).apply {
                gravity = snackBar.gravity
            }

            // The negative margin moves the bar past the matching edge by all but one row, e.g. a
            // height of 48 gives -47. Other gravities keep zero margins.
            when (gravity) {
                Gravity.TOP -> layoutParams.setMargins(0, -getHeightDp() + 1, 0, 0)
                Gravity.BOTTOM -> layoutParams.setMargins(0, 0, 0, -getHeightDp() + 1)
            }

            config.viewGroup.addView(this, layoutParams)

            runOnMainThread { show() }
        }
    }

    override fun isPaused(): Boolean = paused

    fun runOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
