/*
 * A LinearLayout showing a title above a value text. Either one can be set from XML attributes or
 * through the properties, which write straight to the bound text views.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.multi.checklist.ChecklistStyleable
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistTotalBinding

class PriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ChecklistTotalBinding

    var title: String?
        get() = viewBinding.titleText.text.toString()
        set(value) = viewBinding.titleText.setText(value)

    var value: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) = viewBinding.subtitleText.setText(value)

    init {
        viewBinding = ChecklistTotalBinding.inflate(LayoutInflater.from(context), this, true)
        // Every instance gets the same tag. A lookup by LayoutIds.priceView therefore matches any
        // PriceView, and a later tag assignment replaces this one.
        tag = LayoutIds.priceView
        attrs?.let {
            with (context.obtainStyledAttributes(it, ChecklistStyleable.PriceView, defStyleAttr, 0)) {
                // An attribute missing from the XML yields null, which is passed on to setText
                // unchanged.
                title = getString(ChecklistStyleable.PriceView_title)
                value = getString(ChecklistStyleable.PriceView_value)
                recycle()
            }
        }
    }
}
