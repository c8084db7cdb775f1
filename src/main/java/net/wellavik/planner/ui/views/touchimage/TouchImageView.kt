/*
 * Zooms a pinch around its focus point and pans single-finger drags, both by adding to one zoom
 * matrix. applyZoom fits and centres the drawable in the view, then applies that matrix on top in
 * MATRIX scale type. A new bitmap resets the scale and matrix to the fitted view.
 */
package net.wellavik.planner.ui.views.touchimage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The gallery's zoomable image: pinch to zoom between 1x and 4x around the fingers, drag to move
 * the zoomed image; a new image starts unzoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the product, then divides by the old scale to get the step actually applied.
            // At scale 3.5 with a detector factor of 1.5, the product 5.25 is clamped to 4, and
            // the step is 4 / 3.5, about 1.143.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at 1x, clearing the matrix drops any pan left from dragging, so the image
            // re-centres.
            if (scale == 1f) zoom.reset()
            applyZoom()
            return true
        }
    })

    override fun setImageBitmap(bm: android.graphics.Bitmap?) {
        super.setImageBitmap(bm)
        scale = 1f
        zoom.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_POINTER_UP -> {
                // Moves the drag anchor to a remaining pointer, index 1 when pointer 0 lifts and
                // index 0 otherwise, so the next move does not jump.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest); lastY = event.getY(rest)
            }
            // Dragging pans only when zoomed in and never during a pinch.
            MotionEvent.ACTION_MOVE -> if (scale > 1f && !scaleDetector.isInProgress) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x; lastY = event.y
                applyZoom()
            }
        }
        return true
    }

    private fun applyZoom() {
        val base = Matrix()
        drawable?.let {
            val fit = minOf(width.toFloat() / it.intrinsicWidth, height.toFloat() / it.intrinsicHeight)
            base.setScale(fit, fit)
            base.postTranslate((width - it.intrinsicWidth * fit) / 2, (height - it.intrinsicHeight * fit) / 2)
        }
        base.postConcat(zoom)
        scaleType = ScaleType.MATRIX
        imageMatrix = base
    }
}
