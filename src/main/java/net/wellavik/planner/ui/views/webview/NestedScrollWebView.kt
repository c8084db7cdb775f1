/*
 * Makes a WebView a nested-scrolling child whose NestedScrollingChild calls all go to one
 * NestedScrollingChildHelper. onTouchEvent offers each vertical drag to the parent before and
 * after the page scrolls itself. It passes the WebView a copy of each event shifted by
 * nestedOffsetY, the distance the view has moved in the window during the gesture, so coordinates
 * stay steady while the parent moves it. lastY keeps the previous finger y in that same shifted
 * frame.
 */
package net.wellavik.planner.ui.views.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * A web view that takes part in nested scrolling, so a coordinator layout's app bar follows the
 * page's vertical scroll.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs), NestedScrollingChild {

    private val childHelper = NestedScrollingChildHelper(this)
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var lastY = 0
    private var nestedOffsetY = 0

    /** Height of the whole page content in pixels. */
    val scrollRange: Int
        get() = computeVerticalScrollRange()

    init {
        // Goes through the override below, so the helper itself is enabled.
        isNestedScrollingEnabled = true
    }

    /** Runs the script at once; call it on the main thread. */
    fun runJavascript(javascript: String) {
        evaluateJavascript(javascript, null)
    }

    /** Runs the script on the main thread, from any thread. */
    fun loadJavascript(javascript: String) {
        post { evaluateJavascript(javascript, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The copy is shifted and fed to the WebView while the caller's event stays unchanged, and
        // it is recycled before returning.
        val motion = MotionEvent.obtain(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        motion.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = event.y.toInt()
        val handled: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(motion)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: a move from y 500 to 480 gives deltaY 20.
                var deltaY = lastY - y
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent may take part of the delta first, for example by collapsing an
                    // app bar, and only the rest is left for the page.
                    deltaY -= scrollConsumed[1]
                    motion.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // The view moved by scrollOffset[1] in the window, so lastY is moved into the same
                // frame as later events.
                lastY = y - scrollOffset[1]
                val oldY = scrollY
                handled = super.onTouchEvent(motion)
                // consumedY is what the page actually scrolled. At the bottom of the page, deltaY
                // 30 gives consumedY 0, and all 30 pixels are offered to the parent as unconsumed.
                val consumedY = scrollY - oldY
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }
            else -> {
                // Any other action, such as up or cancel, ends the nested scroll after the WebView
                // has handled it.
                handled = super.onTouchEvent(motion)
                stopNestedScroll()
            }
        }
        motion.recycle()
        return handled
    }

    // The view's constructor may call these before childHelper is set.
    @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper?.isNestedScrollingEnabled = enabled
    }

    @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
    override fun isNestedScrollingEnabled(): Boolean = childHelper?.isNestedScrollingEnabled ?: false

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?,
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
