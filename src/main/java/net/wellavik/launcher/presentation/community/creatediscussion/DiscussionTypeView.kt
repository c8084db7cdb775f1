/*
 * Hosts the sheet's content: a title, a CurvedView, a close image and a list backed by
 * DiscussionTypeAdapter. Item clicks go straight to callback, the close image runs onClose, and
 * setItems replaces the adapter's data.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.wellavik.launcher.presentation.base.widget.CurvedView
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import net.wellavik.launcher.presentation.databinding.RecyclerLayoutBinding

class DiscussionTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val callback: (url: String, tracking: String?) -> Unit,
    onClose: View.OnClickListener
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before the
     * fields below read them.
     */
    private val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val title: TextView = binding.titleText
    val curvedView: CurvedView = binding.curvedView
    private val adapter: DiscussionTypeAdapter by lazy {
        DiscussionTypeAdapter(callback = callback)
    }

    init {
        binding.apply {
            list.adapter = adapter
            image.setOnClickListener(onClose)
        }
    }

    fun setItems(items: List<DiscussionType>) {
        adapter.apply {
            replaceItems(items)
            // replaceItems does not notify, so this full refresh is what makes the list redraw.
            notifyDataSetChanged()
        }
    }
}
