/*
 * Turns the category list taken from the screen (or an empty list when the screen is null) into a
 * two-level expandable RecyclerView, with category group rows and subcategory child rows, and
 * marks positions whose unflattened type is 2 as sticky headers. Group holders draw through a
 * CategoryItemView and child holders through a SubcategoryRenderer. Every group renderer gets the
 * same toggle listener, which writes the adapter-wide `expanded` flag; each later group bind reads
 * that flag to open or close its top search. Group clicks depend on the RecyclerView stored in
 * onAttachedToRecyclerView, so nothing is forwarded before the adapter is attached.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersSubcategoryItem

class CategoriesAdapter(
    private val screen: ProvidersView?,
    private val expandOnBind: Boolean
) : com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter<CategoriesAdapter.CategoryViewHolder, CategoriesAdapter.SubcategoryViewHolder>(
    screen?.getCategories() ?: ArrayList()
), com.jay.widget.StickyHeaders {

    private var expanded: Boolean = false

    private val onExpandChanged: (Boolean) -> Unit = {
        expanded = it
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Toggles only groups that are not open yet, so calling it again leaves open groups open; each
     * toggle inserts that group's child rows.
     */
    fun expandAll() {
        expandableList?.groups?.let { groups ->
            groups.forEach {
                when {
                    // The flattened index of a group shifts as earlier groups open, so it is
                    // looked up again for each group rather than cached.
                    !isGroupExpanded(expandableList.getFlattenedGroupIndex(it)) -> toggleGroup(it)
                }
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: SubcategoryViewHolder, flatPosition: Int,
        group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>, childIndex: Int
    ) {
        // A child binds only when its index is within both subCategories and items; otherwise the
        // holder is left untouched.
        if (group is ProvidersCategoryItem) {
            group.subCategories?.let { subcategories ->
                if (childIndex < subcategories.size && !group.items.isNullOrEmpty() && childIndex < group.items.size) {
                    // The last-item test counts `items`, not `subCategories`. For example, with 3
                    // items, childIndex 2 is the last.
                    val isLastItem: Boolean = (group.items.size - 1 == childIndex)
                    holder.bind(subcategories[childIndex], isLastItem)
                }
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: CategoryViewHolder,
        flatPosition: Int,
        group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>
    ) {
        // Throws ClassCastException if a group is not a ProvidersCategoryItem.
        holder.bind(group as ProvidersCategoryItem)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, childViewType: Int): SubcategoryViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_vendors_category_child, parent, false)
            .let { SubcategoryViewHolder(it) }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_vendors_category, parent, false)
            .let { CategoryViewHolder(it) }
    }

    override fun isStickyHeader(position: Int): Boolean =
        2 == expandableList.getUnflattenedPosition(position).type

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class CategoryViewHolder(itemView: View) : com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(itemView) {

        /**
         * Created once per holder and reused on every rebind.
         */
        val renderer: CategoryItemView = CategoryItemView(screen, itemView, expandOnBind)

        fun bind(category: ProvidersCategoryItem) {
            renderer.apply {
                bind(category)
                // Because the listener writes the shared flag, the most recent toggle on any group
                // decides how later bound groups show their top search.
                setOnToggleListener(onExpandChanged)
                if (expanded) {
                    expandTopSearch()
                } else {
                    collapseTopSearch()
                }
            }
            itemView.setOnClickListener {
                // A leaf is an ITEM-type category with no subcategories. Clicking it reports a
                // search instead of expanding or collapsing.
                if (isLeafItem(category)) {
                    screen?.trackSearch(
                        category.categoryTitle, category.id, category.groupId, category.sectorId
                    )
                } else {
                    val groupPosition = expandableList.getFlattenedGroupIndex(category)
                    // An expanded group is scrolled into view before its holder is clicked
                    if (category.isExpanded) {
                        recyclerView?.scrollToPosition(groupPosition)
                        // The 50 ms post runs the holder lookup after the scroll has been
                        // requested. If no holder is found at that position, the click has no
                        // effect.
                        Handler(Looper.getMainLooper()).postDelayed({ clickViewHolderAt(it, groupPosition) }, 50)
                    } else clickViewHolderAt(it, groupPosition)
                }
            }
        }

        /**
         * Called by the library when the group closes; the arrow animation follows it.
         */
        override fun collapse() {
            super.collapse()
            renderer.animateArrowCollapse(false)
        }

        override fun expand() {
            super.expand()
            renderer.animateArrowExpand(false)
        }

        /**
         * Forwards the click to whichever group holder sits at the position now, which need not be
         * this holder. The click is dropped when the recycler is unset or the holder there is not
         * a GroupViewHolder.
         */
        private fun clickViewHolderAt(view: View, position: Int) {
            (recyclerView?.findViewHolderForAdapterPosition(position) as? com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder)?.onClick(
                view
            )
        }

        private fun isLeafItem(category: ProvidersCategoryItem) =
            ProvidersCategoryItem.ItemType.ITEM == category.type && category.subCategories.isNullOrEmpty()
    }

    inner class SubcategoryViewHolder(itemView: View) : com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder(itemView) {

        private val renderer: SubcategoryRenderer = SubcategoryRenderer(screen, itemView)

        fun bind(subcategory: ProvidersSubcategoryItem, isLastItem: Boolean) {
            renderer.bind(subcategory, isLastItem)
        }
    }
}
