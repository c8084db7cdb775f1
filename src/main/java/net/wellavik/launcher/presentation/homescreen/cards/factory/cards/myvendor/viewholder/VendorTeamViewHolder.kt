/*
 * Binds the vendor team card: a progress bar with its text, a title button and a three-column grid
 * of vendor items backed by MyVendorCardAdapter. The constructor wires the add button to
 * onAddClick, and both the input field and the icon button to onMoreClick. onAddClick is read only
 * when a click happens, so setOnAddClick can be called any time after construction. Progress max
 * and value live only in the progress bar, and the getters read them back from it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.SearchLayoutBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.MyVendorCardAdapter

class VendorTeamViewHolder(
    internal val viewBinding: SearchLayoutBinding,
    private val onMoreClick: (() -> Unit)?,
    private val onItemClick: ((VendorTeamItemEntity) -> Unit)?
) : RecyclerView.ViewHolder(viewBinding.root) {
    private var onAddClick: (() -> Unit)? = null
    private var progressSpannable: SpannableStringBuilder? = null
    private var state: ViewAction = ViewAction.Hidden
    /**
     * Built on first access, which happens in init through setupRecyclerView, so each holder
     * creates its adapter during construction.
     */
    private val adapter by lazy {
        MyVendorCardAdapter(onItemSelected = onItemClick)
    }

    init {
        viewBinding.apply {
            button.setOnClickListener(::handleAddClick)
            autoCompleteInput.setOnClickListener(::handleCardClick)
            iconButton.setOnClickListener(::handleFooterClick)
            setupRecyclerView(itemsRecyclerView, adapter)
        }
    }

    private fun handleAddClick(view: View) {
        onAddClick?.invoke()
    }

    private fun handleCardClick(view: View) {
        onMoreClick?.invoke()
    }

    private fun handleFooterClick(view: View) {
        onMoreClick?.invoke()
    }

    /**
     * Returns whatever the bar holds, so after setProgressValue it reflects the bar's clamping of
     * progress into its range.
     */
    fun getProgressMax(): Int = viewBinding.progressBar.max

    fun getProgressValue(): Int = viewBinding.progressBar.progress

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun setupRecyclerView(rv: RecyclerView, adapter: MyVendorCardAdapter) {
        rv.apply {
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    fun setItems(items: List<VendorTeamItemEntity>) {
        adapter.setItems(items)
    }

    fun setOnAddClick(onClick: (() -> Unit)?) {
        this.onAddClick = onClick
    }

    fun setTitle(title: String?) {
        viewBinding.button.setText(title)
    }

    fun setProgressText(text: String?) {
        viewBinding.titleText.setText(text)
    }

    /**
     * Also keeps the spannable in progressSpannable; setProgressText leaves that field as it was,
     * so it can hold an older styled text.
     */
    fun setStyledProgressText(spannable: SpannableStringBuilder?) {
        progressSpannable = spannable
        viewBinding.titleText.setText(spannable)
    }

    fun setActionListener(action: (() -> Unit)?) {
        viewBinding.errorLayout.action = action
    }

    fun setProgressMax(max: Int) {
        viewBinding.progressBar.max = max
    }

    fun setProgressValue(value: Int) {
        viewBinding.progressBar.progress = value
    }

    fun setState(state: ViewAction) {
        this.state = state
        viewBinding.viewAnimator.state = state
    }
}
