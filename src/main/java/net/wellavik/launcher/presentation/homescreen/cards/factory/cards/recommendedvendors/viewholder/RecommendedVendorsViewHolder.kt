package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.google.android.material.tabs.TabLayout
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.TabbedListBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.RecommendedVendorsCardAdapter

/**
 * The recommended-vendors card: a title, one tab per category and the vendors of the selected
 * category. The card's "view all" text opens the action; the error view retries.
 */
class RecommendedVendorsViewHolder(
    private val viewBinding: TabbedListBinding,
    val trackingEvent: String
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val adapter = RecommendedVendorsCardAdapter()
    private var categories: List<RecommendedVendorCategoryEntity> = emptyList()
    private var selectedCategoryId: String? = null
    private var onActionClick: (() -> Unit)? = null
    private var onCategorySelected: ((String, String) -> Unit)? = null

    init {
        viewBinding.recyclerView.adapter = adapter
        viewBinding.subtitleText.setOnClickListener { onActionClick?.invoke() }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                categories.getOrNull(tab.position)?.let { category ->
                    // Reselecting the shown category by code (render) does not fetch again.
                    if (category.categoryId != selectedCategoryId) {
                        selectedCategoryId = category.categoryId
                        onCategorySelected?.invoke(category.thumbId, category.categoryId)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun setState(state: ViewAction) {
        viewBinding.animator.state = state
    }

    fun setRetryAction(action: (() -> Unit)?) = setOnErrorClick(action)

    fun setOnErrorClick(action: (() -> Unit)?) {
        viewBinding.errorView.action = action
    }

    fun setOnActionClick(action: (() -> Unit)?) {
        onActionClick = action
    }

    fun setOnCategorySelected(listener: ((String, String) -> Unit)?) {
        onCategorySelected = listener
    }

    fun setOnItemClick(listener: ((RecommendedVendorItemEntity) -> Unit)?) {
        adapter.onItemClick = listener
    }

    fun setActionVisible(visible: Boolean) {
        viewBinding.subtitleText.visibleOrGone(visible)
    }

    fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    fun setItems(items: List<RecommendedVendorItemEntity>) {
        adapter.replaceItems(items)
    }

    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    fun render() = notifyDataChanged()

    fun setSelectedCategory(categoryId: String?) {
        selectedCategoryId = categoryId
    }

    /**
     * One tab per category; the selected category (the first one until another is picked) is
     * selected without fetching again.
     */
    fun setCategories(categories: List<RecommendedVendorCategoryEntity>) {
        this.categories = categories
        viewBinding.tabLayout.apply {
            removeAllTabs()
            categories.forEach { addTab(newTab().setText(it.title), false) }
            if (selectedCategoryId == null) selectedCategoryId = categories.firstOrNull()?.categoryId
            categories.indexOfFirst { it.categoryId == selectedCategoryId }
                .takeIf { it >= 0 }
                ?.let { getTabAt(it)?.select() }
        }
    }
}
