/*
 * A bottom alert bar built from a Builder. It inflates a layout (the default bottom alert layout
 * unless another is given), fills in the text and an optional left image, and routes taps to an
 * AlertListener. Showing and hiding slide the view by its pixel height. The injected notifier's
 * paused flag serves as the shown marker, so show and hide each act only when the flag is in the
 * opposite state.
 */
package net.wellavik.planner.ui.views.alert

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.views.notification.Notifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlertView internal constructor(builder: Builder) : ConstraintLayout(builder.context), KoinComponent {
    private val notificationHelper: Notifier by inject()

    private val text = builder.text
    private val url = builder.url
    val type = builder.type
    private val heightDp = builder.heightDp
    private val listener = builder.listener

    private val titleView: TextView
    private val rightImage: ImageView
    private val leftImage: ImageView

    init {
        val resId = builder.layoutResId ?: LayoutIds.bottomAlert
        // Any layout passed in must contain the baText, baRightImage and baLeftImage IDs, or
        // requireViewById throws.
        View.inflate(context, resId, this)

        titleView = this.requireViewById<TextView>(R.id.baText)
        rightImage = this.requireViewById<ImageView>(R.id.baRightImage)
        leftImage = this.requireViewById<ImageView>(R.id.baLeftImage)

        titleView.text = text
        builder.imageUrl?.apply {
            leftImage.loadUrl(this)
        }

        bindListeners()
    }

    /**
     * Scales heightDp by screen density: 50 at density 2.0 gives 100 pixels, and toInt drops any
     * fraction.
     */
    fun getHeightDp(): Int {
        val scale = context.resources.displayMetrics.density
        return (heightDp * scale).toInt()
    }

    /**
     * Without a listener no click handlers are set. Otherwise a tap anywhere on the view reports
     * the url, and a tap on the right image reports a dismissal.
     */
    fun bindListeners() {
        listener?.let { alertListener ->
            setOnClickListener {
                alertListener.onUrlClick(url)
            }
            rightImage.setOnClickListener {
                alertListener.onDismiss()
            }
        }
    }

    fun hide() {
        if (notificationHelper.isPaused()) {
            val translationY = getHeightDp() + 1
            animate().translationY(translationY.toFloat())
            notificationHelper.setPaused(false)
        }
    }

    fun isNotificationShown(): Boolean = notificationHelper.isPaused()

    fun show() {
        if (!notificationHelper.isPaused()) {
            notificationHelper.setPaused(true)
            // For a 100-pixel height, show slides to -99 and hide slides to 101.
            val translationY = (-getHeightDp()) + 1
            animate().translationY(translationY.toFloat())
        }
    }

    interface AlertListener {
        fun onUrlClick(url: String)
        fun onDismiss()
    }

    companion object {
        private val DEFAULT_TYPE = "defaultAlert"
        private val DEFAULT_HEIGHT_DP = 50
    }

    /**
     * Setters are private, so values change only through the fluent methods, each of which returns
     * the same builder; unset fields keep the defaults above.
     */
    internal data class Builder(val context: Context) {
        var layoutResId: Int? = null
            private set
        var text: String = ""
            private set
        var url: String = ""
            private set
        var imageUrl: String? = null
            private set
        var type: String = DEFAULT_TYPE
            private set
        var heightDp: Int = DEFAULT_HEIGHT_DP
            private set
        var listener: AlertListener? = null
            private set

        fun setLayoutResId(resId: Int?) = apply { layoutResId = resId }

        fun setText(text: String) = apply { this.text = text }

        fun setUrl(url: String) = apply { this.url = url }

        fun setImageUrl(url: String?) = apply { this.imageUrl = url }

        fun setType(type: String) = apply { this.type = type }

        fun setHeightDp(dps: Int) = apply { this.heightDp = dps }

        fun setListener(listener: AlertListener?) = apply { this.listener = listener }

        fun build() = AlertView(this)
    }
}
