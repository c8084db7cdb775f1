/*
 * One pop-up menu cell: a text view whose title, top icon, click action and accessibility action
 * text are each applied to the inflated binding as soon as their property is set. The icon is
 * tinted with the text's current colour at the moment it is set, so a later text colour change
 * does not retint it.
 */
package net.wellavik.planner.ui.views.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.drawable
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.databinding.SimpleTextBinding

internal class PopUpMenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var title: String? = null
        set(value) {
            field = value
            viewBinding.textView.run {
                text = value
                contentDescription = "$value ${resources.getString(StringResources.popup_menu_item_suffix)}"
            }
        }

    @DrawableRes
    var drawableRes: Int? = null
        set(value) {
            field = value
            value?.let {
                context.drawable(it)?.let { drawable ->
                    drawable.setTint(viewBinding.textView.currentTextColor)
                    viewBinding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, drawable, null, null
                    )
                }
            }
        }

    var onClick: (() -> Unit)? = null

    private val viewBinding: SimpleTextBinding =
        SimpleTextBinding.inflate(LayoutInflater.from(context), this, true)

    var contentActionDescription: String? = null
        set(value) {
            field = value
            value?.let {
                viewBinding.textView.changeAccessibilityInfo(it)
            }
        }

    init {
        // The click listener reads onClick at click time, so assigning onClick later still takes
        // effect. A null onClick makes the click do nothing.
        setOnClickListener { onClick?.invoke() }
    }
}
