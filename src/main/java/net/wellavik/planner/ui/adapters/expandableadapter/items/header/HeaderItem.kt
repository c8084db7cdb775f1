/*
 * A concrete header that renders HeaderExpandableData into its row and rotates an arrow when
 * clicked. bindView stores the row view and wires the edit icon to the data's callback. It then
 * copies the title, count and edit flag into headerTitle and arrowVisible, whose setters update
 * the view at once. finalize drops the view, after which setters and animations change no widgets.
 * isExpanded also depends on the children given at construction.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items.header

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem

open class HeaderItem(
    val data: HeaderExpandableData,
    items: List<SectionItem>
) : ExpandableHeaderItem(items = items) {

    private var itemView: View? = null

    /**
     * The list passed to the constructor, which isExpanded checks for emptiness.
     */
    private val children = items

    companion object {
        private fun onArrowClick(headerItem: HeaderItem) {
            headerItem.data.getOnEditClick()?.invoke()
        }
    }

    override fun getLayoutRes() = LayoutIds.itemExpandableHeader

    override fun bindView(view: View?, position: Int) {
        itemView = view
        // Clicks on the edit icon run the data's onEditClick, if one is set. Each bind sets a new
        // listener.
        itemView?.findViewById<ImageView>(ViewIds.editIcon)?.setOnClickListener {
            onArrowClick(this)
        }
        bindData(data)
    }

    override fun finalize() {
        itemView = null
    }

    private fun bindData(data: HeaderExpandableData) {
        headerTitle = data.getTitle()

        if (data.getCount() >= 0) {
            // For example, "Tasks" with count 4 becomes "Tasks (4)", count 0 gives "Tasks (0)" and
            // count -1 leaves "Tasks".
            headerTitle += " (${data.getCount()})"
        }

        // arrowVisible controls the edit icon, not the arrow icon.
        arrowVisible = data.getCanEdit()
    }

    override fun onClicked() {
        // The rotation direction follows isExpanded as it reads when the click arrives.
        animateArrow()
    }

    fun animateArrow(duration: Int = 300) {
        itemView?.findViewById<ImageView>(ViewIds.arrowIcon)?.let {
            when {
                // Expanded rotates from -90 to 0 degrees and collapsed from 0 to -90, over
                // duration milliseconds (300 by default).
                this.isExpanded -> ObjectAnimator.ofFloat(
                    it,
                    View.ROTATION,
                    -90f,
                    0f
                ).setDuration(duration.toLong()).start()
                !this.isExpanded -> ObjectAnimator.ofFloat(
                    it,
                    View.ROTATION,
                    0f,
                    -90f
                ).setDuration(duration.toLong()).start()
            }
        }
    }

    // A header without children is never shown as expanded
    override fun isExpanded() = super.isExpanded() && children.isNotEmpty()

    var headerTitle: String? = null
        set(value) {
            field = value
            // Writes to the view only while a row is bound. Before bind or after finalize, only
            // the field changes.
            itemView?.findViewById<TextView>(ViewIds.titleText)?.text = field
        }

    var arrowVisible: Boolean = false
        set(value) {
            field = value
            // Shows the edit icon when the value is true and hides it otherwise, with the same
            // bound-view rule as headerTitle.
            itemView?.findViewById<ImageView>(ViewIds.editIcon)?.visibleOrGone(field)
        }
}
