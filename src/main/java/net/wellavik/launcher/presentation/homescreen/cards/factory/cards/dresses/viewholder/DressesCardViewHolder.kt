/*
 * Holds the dresses card: it wires the header buttons to replaceable actions and owns the nested
 * adapter that shows dress cells. The init block hooks the subtitle view to the all action and the
 * retry button to the browser action, then attaches the adapter to the card's RecyclerView.
 * Setters push texts and visibility straight into the binding. List changes go through the adapter
 * and only appear after notifyAdapter.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HomeLayoutBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.DressesCardAdapter

class DressesCardViewHolder(
    private val viewBinding: HomeLayoutBinding,
    val dressesListTrackingEvent: String,
    val dressClickTrackingEvent: String,
) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Created on first access, which happens in init through setRecyclerView.
     */
    internal val adapter: DressesCardAdapter by lazy {
        DressesCardAdapter()
    }
    /**
     * Kept as fields so the click listeners installed once in init call whatever action was set
     * last; null means the click does nothing.
     */
    private var onAllClickAction: (() -> Unit)? = null
    private var onBrowserClickAction: (() -> Unit)? = null
    private var allButtonVisible = false
    private var title: String? = null
    /**
     * Mirrors the value last passed to the animator.
     */
    private var state: ViewAction = ViewAction.Hidden

    init {
        setupSubtitleView()
        setupMessageView()
        setRecyclerView(viewBinding.recyclerView)
    }

    private fun setupSubtitleView() {
        viewBinding.subtitleView.setOnClickListener {
            onAllButtonClick()
        }
    }

    private fun onAllButtonClick() {
        onAllClickAction?.invoke()
    }

    private fun setupMessageView() {
        viewBinding.retryButton.setOnClickListener {
            onBrowserButtonClick()
        }
    }

    private fun onBrowserButtonClick() {
        onBrowserClickAction?.invoke()
    }

    private fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setupRecyclerView(adapter)
    }

    fun RecyclerView.setupRecyclerView(adapter: DressesCardAdapter) {
        this.adapter = adapter
        // The spacing is read from the dressItemSpacing dimension and converted to whole pixels.
        addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(R.dimen.dressItemSpacing))
    }

    fun notifyAdapter() {
        // Redraws every cell; this is needed after setItems and addEmptyItem, which do not notify.
        adapter.notifyDataSetChanged()
    }

    fun setState(value: ViewAction) {
        state = value
        viewBinding.animator.state = value
    }

    fun setCaptionText(text: String?) {
        viewBinding.titleView.text = text
    }

    fun setFooterText(text: String?) {
        viewBinding.messageView.text = text
    }

    fun setHeaderText(title: String?) {
        viewBinding.retryButton.text = title
    }

    fun setAllButtonText(title: String?) {
        viewBinding.subtitleView.text = title
    }

    fun setAllButtonVisible(isVisible: Boolean) {
        allButtonVisible = isVisible
        viewBinding.subtitleView.visibleOrGone(allButtonVisible)
    }

    fun setOnAllClickAction(onAllTodosClickAction: (() -> Unit)?) {
        this.onAllClickAction = onAllTodosClickAction
    }

    fun setOnBrowserClickAction(onBrowserClickAction: (() -> Unit)?) {
        this.onBrowserClickAction = onBrowserClickAction
    }

    fun setBannerAction(onClosedHandler: (() -> Unit)?) {
        viewBinding.errorLayout.action = onClosedHandler
    }

    fun setItemClickAction(onItemClick: ((String) -> Unit)?) {
        adapter.itemClickListener = onItemClick
    }

    /**
     * Unlike the other list setters, this refreshes the adapter at once, because the adapter shows
     * the title only in placeholder cells.
     */
    fun setTitle(newTitle: String?) {
        title = newTitle
        adapter.setTitle(newTitle)
        notifyAdapter()
    }

    fun setItems(items: List<DressItemEntity>) {
        adapter.setItems(items)
    }

    fun addEmptyItem(url: String) {
        // Builds the placeholder entity that bindItemsWithPlaceholders adds; the list is not
        // refreshed until notifyAdapter.
        addItem(DressItemEntity("empty", url, "", true))
    }

    private fun addItem(item: DressItemEntity) {
        adapter.addItem(item)
    }
}
