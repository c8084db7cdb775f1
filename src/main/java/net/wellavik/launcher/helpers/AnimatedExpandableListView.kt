package net.wellavik.launcher.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * Expandable list whose groups open and close with the list's own animated expand and collapse.
 * Its adapter supplies the rows of a group's submenu through [AnimatedAdapterBase].
 */
class AnimatedExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ExpandableListView(context, attrs) {

    /** Expands the group and scrolls it into view. */
    fun expandGroupAnimated(groupPosition: Int): Boolean = expandGroup(groupPosition, true)

    fun collapseGroupAnimated(groupPosition: Int): Boolean = collapseGroup(groupPosition)

    /** An adapter whose children are the submenu items of each group. */
    abstract class AnimatedAdapterBase : BaseExpandableListAdapter() {

        abstract fun getSubmenuItemView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?,
        ): View

        abstract fun getSubmenuItemCount(groupPosition: Int): Int

        final override fun getChildView(
            groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?,
        ): View = getSubmenuItemView(groupPosition, childPosition, isLastChild, convertView, parent)

        final override fun getChildrenCount(groupPosition: Int): Int = getSubmenuItemCount(groupPosition)
    }
}
