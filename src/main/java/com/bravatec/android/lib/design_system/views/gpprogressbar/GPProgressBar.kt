package com.bravatec.android.lib.design_system.views.gpprogressbar

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.design_system.R

/**
 * ProgressBar component
 *
 * A View designed to display progress. If the action requires more time, activity indicators communicate that the
 * system is busy.
 *
 * Styles: Available colors
 * Example:
 * ```xml
 * <com.bravatec.android.lib.design_system.views.gpprogressbar.GPProgressBar
 *     android:id="@+id/progressbar"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *     android:layout_margin="16dp"
 *     android:indeterminate="true"
 *     app:progressColor="@color/color_primary_400" />
 * ```
 *
 */
class GPProgressBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attr, defStyleAttr) {

    /**
     * Holds a color resource id, not a resolved color; it is resolved against this view's context
     * each time it is set.
     */
    @get:ColorRes
    @setparam:ColorRes
    var color: Int = R.color.color_primary_400
        set(value) {
            // Only the progress layer is tinted, and only when the progress drawable is a
            // LayerDrawable; otherwise the value is stored with no visible change.
            field = value
            (progressDrawable as? LayerDrawable)?.findDrawableByLayerId(android.R.id.progress)
                ?.setTint(ContextCompat.getColor(context, value))
        }

    init {
        // A missing progressColor attribute reads as -1, which leaves color at its declared value.
        attr?.let { attrs ->
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPProgressBar
            ).also { typedArray ->
                typedArray.getResourceId(
                    R.styleable.GPProgressBar_progressColor,
                    -1
                ).takeIf { it != -1 }?.let { color = it }
                // The array must not be read after recycling.
                typedArray.recycle()
            }
        }
    }
}
