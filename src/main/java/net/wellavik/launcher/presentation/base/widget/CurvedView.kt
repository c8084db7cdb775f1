/*
 * Draws a white, anti-aliased, filled dome, the top half of an oval that reaches the view's bottom
 * edge and overhangs its sides by 5% of the width minus offset. Setting offset redraws at once, so
 * callers can animate the curve.
 */
package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CurvedView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, set, defStyleAttr) {

    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var offset = 1f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // For a width of 400 and an offset of 1, extra is 19 and the oval runs from x -19 to 419;
        // an offset above 20 pulls it inside the view.
        val extra = (0.05f * width) - offset
        val rect = RectF(
            0f - extra,
            0f,
            width + extra,
            height.toFloat() * 2
        )
        path.reset()
        path.arcTo(
            rect,
            180f,
            180f
        )
        path.close()
        canvas.save()
        canvas.drawPath(path, paint)
    }

}
