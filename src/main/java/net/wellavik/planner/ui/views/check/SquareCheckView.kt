/*
 * Square checkbox that shows one of two fixed drawables, with no tint or animation. setChecked
 * stores the flag and swaps the image in one step. The constructor applies the unchecked image
 * first, then reads only the two content descriptions from the CheckView attribute set.
 */
package net.wellavik.planner.ui.views.check

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import net.wellavik.planner.ui.DrawableResources
import net.wellavik.planner.ui.StyleableAttrs

class SquareCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context,
    attrs, defStyleAttr
) {

    private var checked: Boolean = false
    fun isChecked() = checked

    var checkedContentDescription: String? = null
    var uncheckedContentDescription: String? = null

    init {
        // The drawables are fixed resources, so no attribute can change the image set here.
        setChecked(false)
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableAttrs.CheckView, defStyleAttr, 0).let { a ->
                checkedContentDescription = a.getString(StyleableAttrs.CheckView_checkedContentDescription)
                uncheckedContentDescription = a.getString(StyleableAttrs.CheckView_uncheckedContentDescription)
                a.recycle()
            }
        }
    }

    /**
     * Reported as a CheckBox to accessibility services.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return CheckBox::class.java.name
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        setImageResource(if (checked) DrawableResources.ic_check_square_checked else DrawableResources.ic_check_square_unchecked)
    }
}
