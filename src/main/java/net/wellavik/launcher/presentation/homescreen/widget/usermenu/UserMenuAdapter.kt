/*
 * Adapter for the expandable user menu. Group rows and child rows are inflated from their own
 * layouts through data binding, and every child binding also gets the handler passed to the
 * constructor. It also acts as the divider margin provider, indenting dividers under child rows
 * only. To do that, groupIndexOf and isChildPosition rebuild the flat layout by walking the groups
 * in order. They count one row per group, plus one per item when the group's own isExpanded flag
 * is set.
 */
package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem

class UserMenuAdapter(
    groups: MutableList<out ExpandableGroup<*>>,
    private val handler: Any
) : ExpandableRecyclerViewAdapter<MenuGroupViewHolder, ItemViewHolder>(groups),
    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.MarginProvider {

    interface UserMenuClickListener {
        fun onMenuItemClick(type: MenuItem.Type, name: String, gaEvent: GoogleAnalyticsEvent)
    }

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, LayoutIds.userMenuItem, parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuGroupViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, LayoutIds.userMenuGroup, parent, false
        )
        return MenuGroupViewHolder(binding)
    }

    // Divider margin that is always zero
    override fun dividerRightMargin(position: Int, parent: RecyclerView): Int = 0

    // Divider margin applied only to child rows
    override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int =
        if (isChildPosition(position)) {
            // getDimension returns pixels as a float and toInt truncates it, so 16.5 px becomes
            // 16.
            parent.context.resources.getDimension(AppResources.userMenuDividerMargin).toInt()
        } else {
            0
        }

    // Maps a flat adapter position to the index of the group it belongs to
    fun groupIndexOf(flatPosition: Int): Int {
        // Example: groups A (2 items, expanded), B (collapsed) and C take flat rows 0, 1-2, 3 and
        // 4. Position 2 gives 0 and position 4 gives 2, and a position past the end gives the
        // group count.
        var index = 0
        var groupIndex = 0
        (groups as List<MenuGroup>).forEach {
            if (index == flatPosition) return groupIndex
            // A group with null or empty items adds no child rows, even when expanded.
            if (!it.items.isNullOrEmpty() && it.isExpanded) {
                it.items.forEach { _ ->
                    index++
                    if (index == flatPosition) return groupIndex
                }
            }
            index++
            groupIndex ++
        }
        return groupIndex
    }

    // True when the flat position points at a child row of an expanded group
    fun isChildPosition(flatPosition: Int): Boolean {
        var index = 0
        (groups as List<MenuGroup>).forEach {
            // A match on a group's own row means a header, so the result is false. Positions past
            // the end also give false.
            if (index == flatPosition) return false
            if (!it.items.isNullOrEmpty() && it.isExpanded) {
                it.items.forEach { _ ->
                    index++
                    if (index == flatPosition) return true
                }
            }
            index++
        }
        return false
    }

    override fun onBindChildViewHolder(
        holder: ItemViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        // The child is cast to MenuItem, so every group's items must be MenuItem.
        holder?.bind(group?.items?.get(childIndex) as MenuItem, handler)
    }

    override fun onBindGroupViewHolder(
        holder: MenuGroupViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        holder?.bind(group as MenuGroup)
    }
}
