/*
 * A ConstraintLayout header that shows a title and a close icon. The title can come from the XML
 * text attribute or the text property. A tap on the icon calls onCloseClick if it is set.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.checklist.ChecklistStyleable
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemLabelBinding

class HeadTitleCloseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ChecklistItemLabelBinding
    var onCloseClick: (() -> Unit)? = null

    var text: String?
        get() = viewBinding.labelText.text.toString()
        set(value) = viewBinding.labelText.setText(value)

    init {
        viewBinding = ChecklistItemLabelBinding.inflate(LayoutInflater.from(context), this, true)

        // Only views inflated from XML read attributes. When built in code, the label keeps its
        // layout text until text is set.
        attrs?.let {
            with (context.obtainStyledAttributes(it, ChecklistStyleable.HeadTitleCloseView, defStyleAttr, 0)) {
                text = getString(ChecklistStyleable.HeadTitleCloseView_text)
                recycle()
            }
        }

        // The close icon: the layout it shares with VendorInfoView (checklist_item) gives its image no drawable.
        viewBinding.imageView.setImageResource(R.drawable.prism_ic_close)
        // The content description lets accessibility services announce the icon as a close action.
        viewBinding.imageView.contentDescription = context.getString(R.string.gp_close)

        // The callback is read at tap time, so it can be assigned any time after construction.
        // While it is null, taps are ignored.
        viewBinding.imageView.setSafeOnClickListener {
            onCloseClick?.invoke()
        }
    }
}
