/*
 * Shows an image scaled to cover the view and centered, with its drawing clipped to a rounded
 * rectangle of 5dp corner radius. setFrame computes the scale and offset into the image matrix
 * each time the frame changes, before the parent lays out. onDraw then rebuilds the clip path from
 * the current size before the superclass paints through that matrix. The scale type is fixed to
 * MATRIX so the computed matrix is the one used.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import kotlin.math.max

class ImageViewCenterCropRoundedCorners @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WWImageView(context, attrs, defStyle) {

    private val clipPath = Path()

    private val bounds = RectF(0f, 0f, 0f, 0f)

    init {
        // Any other scale type would make ImageView replace the matrix built in setFrame.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onDraw(canvas: Canvas) {

        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f,
            context.resources.displayMetrics
        )
        clipPath.reset()
        // The clip is rebuilt on every draw from the view's current width and height, so it
        // follows size changes without extra bookkeeping.
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)

        canvas.clipPath(clipPath)


        super.onDraw(canvas)
    }

    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        if (drawable == null) {
            return super.setFrame(left, top, right, bottom)
        }

        val frameWidth = right.toFloat() - left
        val frameHeight = bottom.toFloat() - top
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()

        // Example: frame 200x100 and drawable 100x100 give max(2, 1) = 2, a 200x200 image, and an
        // offset of (0, -50). A 300x300 drawable in the same frame keeps scale 1 and is only
        // centered, so larger images are cropped rather than shrunk.
        val scale: Float = if (frameWidth > drawableWidth || frameHeight > drawableHeight) {
            max(frameWidth / drawableWidth, frameHeight / drawableHeight)
        } else {
            1.0f
        }
        val scaledDrawableWidth = drawableWidth * scale
        val scaledDrawableHeight = drawableHeight * scale

        // Configure matrix to be scaled and centered
        val cropMatrix = imageMatrix
        cropMatrix.setScale(scale, scale, 0f, 0f)
        // Offsets are negative when the scaled image exceeds the frame, which centers the cropped
        // area.
        cropMatrix.postTranslate((frameWidth - scaledDrawableWidth) / 2, (frameHeight - scaledDrawableHeight) / 2)
        imageMatrix = cropMatrix

        return super.setFrame(left, top, right, bottom)
    }
}
