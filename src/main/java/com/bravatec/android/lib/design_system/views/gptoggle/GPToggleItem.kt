/*
 * Provides one selectable segment of GPToggle. It inflates its own layout and builds a
 * GPToggleEntity from either XML attributes or constructor arguments. The entity's name is shown
 * as the title. Selecting the item tints its background and turns off clicks; deselecting restores
 * white and clickability.
 */
package com.bravatec.android.lib.design_system.views.gptoggle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpToggleItemBinding
import com.bravatec.android.lib.design_system.views.gptoggle.model.GPToggleEntity
import android.widget.LinearLayout

class GPToggleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    id: String = "",
    text: String = ""
) : LinearLayout(context, attrs, defStyleAttr) {

    val viewBinding: GpToggleItemBinding =
        GpToggleItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter keeps the title in step with the entity name; the id is stored only in the
     * entity.
     */
    var toggleEntity: GPToggleEntity = GPToggleEntity()
        set(value) {
            field = value
            viewBinding.title.text = value.name
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GPToggleItem,
                defStyleAttr,
                0
            ).apply {
                // Missing attributes become empty strings, and the constructor's id and text are
                // ignored in this branch.
                toggleEntity = GPToggleEntity(
                    id = getString(R.styleable.GPToggleItem_id).orEmpty(),
                    name = getString(R.styleable.GPToggleItem_android_text).orEmpty()
                )
                recycle()
            }
        } else {
            toggleEntity = GPToggleEntity(
                id = id,
                name = text
            )
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // A selected item is made non-clickable, and deselecting makes it clickable again.
        isClickable = !selected
        viewBinding.root.setBackgroundColor(
            when {
                selected -> {
                    ContextCompat.getColor(context, R.color.color_primary_200)
                }
                else -> Color.WHITE
            }
        )
    }
}
