/*
 * Shows a single line of text whose value can come from a title XML attribute or be set in code.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.planner.features.inbox.InboxStyleable
import net.wellavik.planner.features.inbox.databinding.InboxSingleTextBinding

class VendorNotActiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs) {
    private val binding by lazy { InboxSingleTextBinding.inflate(LayoutInflater.from(context), this, true) }

    var title: String? = null
        set(value) {
            field = value
            binding.textView.text = value
        }

    init {
        // Attributes are read only when the view comes from XML. Setting title here also triggers
        // the lazy inflation, and the typed array is recycled once the string, which may be null,
        // has been read.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, InboxStyleable.VendorNotActiveView, defStyle, 0)
            title = typedArray.getString(InboxStyleable.VendorNotActiveView_title)
            typedArray.recycle()
        }
    }
}
