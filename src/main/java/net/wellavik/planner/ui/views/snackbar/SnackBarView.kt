/*
 * Builds a snackbar view from a Builder, inflating one of three layouts by type, and slides it in
 * and out by animating translationY. show() fills the message and animates to the destination,
 * attaching a SnackBarHideListener that later calls hide(). hide() animates back to the origin and
 * then removes the view from its parent.
 */
package net.wellavik.planner.ui.views.snackbar

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.ViewIds

class SnackBarView(builder: Builder) : ConstraintLayout(builder.context) {

    /**
     * Milliseconds read by SnackBarHideListener before it calls hide(); zero or less means the bar
     * is never hidden automatically.
     */
    val duration = builder.duration
    val gravity = builder.gravity
    val text = builder.text
    val type = builder.type

    private var iconView: ImageView? = null
    private var messageView: TextView? = null
    /**
     * The initial 1 is always replaced by the builder's value in init.
     */
    private var offsetDp = 1

    init {
        offsetDp = builder.offsetDp
        inflateLayout()
    }

    fun getHeightDp(): Int {
        val dimen = when (type) {
            SnackBarType.DEFAULT -> DimenResources.snackbarDefaultHeight
            SnackBarType.NO_INTERNET -> DimenResources.snackbarNoInternetHeight
            SnackBarType.SUCCESSFUL -> DimenResources.snackbarSuccessfulHeight
        }
        // getDimension returns pixels, so despite the name this height is in pixels, truncated to
        // Int.
        return context.resources.getDimension(dimen).toInt()
    }

    private fun getTranslationYDestination(): Int {
        val mod = if (gravity == Gravity.BOTTOM) -1 else 1
        // With BOTTOM gravity, height 48 and offset 1, this gives -48 + 1 = -47; any other gravity
        // gives 49.
        return (mod * getHeightDp()) + offsetDp
    }

    private fun getTranslationYOrigin(): Int {
        val mod = if (gravity == Gravity.BOTTOM) 1 else -1
        // BOTTOM with height 48 gives 49, other gravities -47, so hide() slides the bar back past
        // its own height.
        return (mod * getHeightDp()) + 1
    }

    fun hide() {
        animate()
            .translationY(getTranslationYOrigin().toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    (parent as ViewGroup).removeView(this@SnackBarView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
    }

    private fun inflateLayout() {
        when (type) {
            SnackBarType.SUCCESSFUL -> {
                View.inflate(context, LayoutIds.snackbarSuccessful, this)
                messageView = findViewById(ViewIds.snackbarSuccessfulText)
            }
            // This layout binds no message view, so show() sets no text for NO_INTERNET.
            SnackBarType.NO_INTERNET -> View.inflate(context, LayoutIds.snackbarNoInternet, this)
            SnackBarType.DEFAULT -> {
                View.inflate(context, LayoutIds.snackbarDefault, this)
                iconView = findViewById(ViewIds.snackbarDefaultIcon)
                messageView = findViewById(ViewIds.snackbarDefaultText)
            }
        }
    }

    fun show() {
        // A null text is shown as an empty string.
        messageView?.text = text.orEmpty()
        val translationYDestination = getTranslationYDestination()
        animate()
            .translationY(translationYDestination.toFloat())
            .setListener(SnackBarHideListener(translationYDestination, this))
    }

    companion object {}

    enum class SnackBarType(private val label: String) {
        DEFAULT("default"),
        NO_INTERNET("noInternet"),
        SUCCESSFUL("successful");

        companion object {
            /**
             * Matches the label exactly and returns null for any unknown value.
             */
            fun fromLabel(raw: String) = values().firstOrNull { it.label == raw }
        }
    }

    /**
     * Defaults are 3000 ms, bottom gravity, offset 1 and DEFAULT type; setters return the builder
     * for chaining.
     */
    data class Builder(val context: Context) {

        var offsetDp = 1
            private set
        var duration = 3000
            private set
        var gravity = Gravity.BOTTOM
            private set
        var text: String? = null
            private set
        var type = SnackBarType.DEFAULT
            private set

        fun setOffsetDp(offset: Int) = apply { offsetDp = offset }

        fun setDuration(duration: Int) = apply { this.duration = duration }

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setText(text: String?) = apply { this.text = text }

        fun setType(type: SnackBarType) = apply { this.type = type }

        fun build() = SnackBarView(this)
    }
}
