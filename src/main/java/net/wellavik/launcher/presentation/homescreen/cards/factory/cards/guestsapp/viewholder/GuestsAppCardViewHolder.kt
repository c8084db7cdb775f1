/*
 * Holds one guests-app card whose view has two alternative layouts, an empty layout and an album
 * layout. Every text, button and image setting is copied into both, so either one can be shown.
 * setEmptyVisible decides which one is visible, setState drives an animator, and item updates
 * reach only the album layout's adapter. Each setter caches its value in a private field before
 * pushing it to the views.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.GuestsAppCardBinding

class GuestsAppCardViewHolder(
    private val viewBinding: GuestsAppCardBinding,
    val installTrackingEvent: String,
    val trackingEnabled: Boolean
) : RecyclerView.ViewHolder(viewBinding.root) {

    private var buttonAction: (() -> Unit)? = null
    private var buttonTitle: String? = null
    private var emptyVisible = true
    private var imageUrl: String? = null
    private var state: ViewAction = ViewAction.Hidden
    private var subtitle: String? = null
    private var title: String? = null

    /**
     * The same URL becomes the empty layout's background and the album's logo. A null URL is
     * stored but loads nothing, so both layouts keep whatever image they last loaded.
     */
    fun setImageUrl(value: String?) {
        imageUrl = value
        value?.let {
            viewBinding.emptyLayout.loadBackgroundImage(it)
            viewBinding.albumLayout.loadLogo(it)
        }
    }

    /**
     * Actions
     */

    fun setPrimaryAction(action: (() -> Unit)?) {
        viewBinding.errorCard.action = action
    }

    // When the user click on any item from the items Recycler View.
    fun setItemClickListener(action: ((String) -> Unit)?) {
        // Album items call this with either the item's appLink or its url string, depending on
        // which of their two tap handlers fires.
        viewBinding.albumLayout.adapter.itemClickListener = action
    }

    /**
     * Data
     */

    fun setState(value: ViewAction) {
        state = value
        viewBinding.animator.state = state
    }

    fun setSubtitle(value: String?) {
        subtitle = value
        viewBinding.emptyLayout.subtitle = subtitle
        viewBinding.albumLayout.subtitle = subtitle
    }

    fun setTitle(value: String?) {
        title = value
        viewBinding.emptyLayout.title = title
        viewBinding.albumLayout.title = title
    }

    fun notifyItemsChanged() {
        viewBinding.albumLayout.refreshAdapter()
    }

    fun setItems(items: List<GuestsAppItemEntity>) {
        viewBinding.albumLayout.set(items)
    }

    fun setButtonAction(action: (() -> Unit)?) {
        buttonAction = action
        viewBinding.emptyLayout.buttonAction = buttonAction
        viewBinding.albumLayout.buttonAction = buttonAction
    }

    fun setButtonTitle(value: String?) {
        buttonTitle = value
        viewBinding.emptyLayout.buttonTitle = buttonTitle
        viewBinding.albumLayout.buttonTitle = buttonTitle
    }

    /**
     * Exactly one layout is visible at a time: true shows the empty layout and hides the album,
     * and false does the reverse.
     */
    fun setEmptyVisible(value: Boolean) {
        emptyVisible = value
        viewBinding.emptyLayout.visibleOrGone(emptyVisible)
        viewBinding.albumLayout.visibleOrGone(!emptyVisible)
    }
}
