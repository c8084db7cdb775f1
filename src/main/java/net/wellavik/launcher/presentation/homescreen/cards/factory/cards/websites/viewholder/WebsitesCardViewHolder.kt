/*
 * Holds one website card whose root contains three sub-layouts (empty, customization and created),
 * plus an animator and an error layout. setCardState shows only the sub-layout that matches the
 * status. Each other setter stores its value and pushes it into the sub-layouts that use it, so a
 * value set before or after the state change is already in place when a layout becomes visible.
 * The setters can be called in any order.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity.WebsiteStatus
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.WebsitesStateBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts.WebsiteLayout

class WebsitesCardViewHolder(
    val viewBinding: WebsitesStateBinding,
    val trackingEvent: String,
) : ViewHolder(viewBinding.root) {

    private var title: String? = null

    private var subtitle: String? = null

    /**
     * Starts as EMPTY until setCardState is called; the view visibility itself changes only
     * through that setter.
     */
    private var cardState: WebsiteStatus = WebsiteStatus.EMPTY

    /**
     * Starts as Hidden; setViewState is the only place that passes a state to the animator.
     */
    private var viewState: ViewAction = ViewAction.Hidden

    private var thumbnail: WebsiteLayout? = null

    private var buttonTitle: String? = null

    private var buttonAction: (() -> Unit)? = null

    private var shareTitle: String? = null

    private var shareAction: (() -> Unit)? = null

    private var editTitle: String? = null

    private var copyTitle: String? = null

    private var copyAction: (() -> Unit)? = null

    private var editAction: (() -> Unit)? = null

    private var urlTitle: String? = null

    /**
     * The listener goes only to the empty layout, because that is the layout that receives the
     * item list in bindEntity.
     */
    fun setItemSelectedListener(listener: ((WebsiteItemEntity) -> Unit)?) {
        viewBinding.emptyLayout.onItemSelected = listener
    }

    fun setViewState(value: ViewAction) {
        viewState = value
        viewBinding.animator.state = viewState
    }

    /**
     * The main action goes only to the error layout and is not stored in this holder.
     */
    fun setMainAction(action: (() -> Unit)?) {
        viewBinding.errorLayout.action = action
    }

    fun setEditTitle(title: String?) {
        editTitle = title
        viewBinding.createdLayout.editTitle = title
    }

    fun setCopyTitle(title: String?) {
        copyTitle = title
        viewBinding.createdLayout.copyTitle = title
    }

    fun setCopyAction(action: (() -> Unit)?) {
        copyAction = action
        viewBinding.createdLayout.copyAction = action
    }

    /**
     * The copied flag goes only to the created layout and is not kept in this holder, so each bind
     * must pass it again.
     */
    fun setCopied(copied: Boolean) {
        viewBinding.createdLayout.copied = copied
    }

    fun setEditAction(action: (() -> Unit)?) {
        editAction = action
        viewBinding.createdLayout.editAction = action
    }

    fun setShareTitle(title: String?) {
        shareTitle = title
        viewBinding.createdLayout.shareTitle = title
    }

    fun setShareAction(action: (() -> Unit)?) {
        shareAction = action
        viewBinding.createdLayout.shareAction = action
    }

    fun setUrlTitle(url: String?) {
        urlTitle = url
        viewBinding.createdLayout.urlTitle = url
    }

    /**
     * The button text goes to the empty and customization layouts but not to the created layout,
     * which uses its own edit, share, copy and URL texts.
     */
    fun setButtonTitle(buttonTitle: String?) {
        this.buttonTitle = buttonTitle
        viewBinding.apply {
            emptyLayout.buttonTitle = this@WebsitesCardViewHolder.buttonTitle
            customLayout.buttonTitle = this@WebsitesCardViewHolder.buttonTitle
        }
    }

    /**
     * Pairs with setButtonTitle: the same two layouts receive the action, so a button never gets a
     * title without its action once both setters have run.
     */
    fun setButtonAction(buttonAction: (() -> Unit)?) {
        this.buttonAction = buttonAction
        viewBinding.apply {
            emptyLayout.buttonAction = this@WebsitesCardViewHolder.buttonAction
            customLayout.buttonAction = this@WebsitesCardViewHolder.buttonAction
        }
    }

    /**
     * Only the customization and created layouts show a thumbnail; the empty layout receives none.
     */
    fun setThumbnail(thumbnail: WebsiteLayout?) {
        this.thumbnail = thumbnail
        viewBinding.apply {
            customLayout.thumbnailType = this@WebsitesCardViewHolder.thumbnail
            createdLayout.thumbnailType = this@WebsitesCardViewHolder.thumbnail
        }
    }

    /**
     * All three sub-layouts receive the title, so it stays right whichever state is shown later.
     */
    fun setTitle(title: String?) {
        this.title = title
        viewBinding.apply {
            emptyLayout.title = this@WebsitesCardViewHolder.title
            customLayout.title = this@WebsitesCardViewHolder.title
            createdLayout.title = this@WebsitesCardViewHolder.title
        }
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        viewBinding.apply {
            emptyLayout.subtitle = this@WebsitesCardViewHolder.subtitle
            customLayout.subtitle = this@WebsitesCardViewHolder.subtitle
            createdLayout.subtitle = this@WebsitesCardViewHolder.subtitle
        }
    }

    /**
     * Each layout is visible only when the status equals its own constant, so at most one shows. A
     * status other than these three would leave all three gone.
     */
    fun setCardState(value: WebsiteStatus) {
        this.cardState = value
        viewBinding.apply {
            emptyLayout.visibleOrGone(WebsiteStatus.EMPTY == value)
            customLayout.visibleOrGone(WebsiteStatus.CUSTOMIZATION == value)
            createdLayout.visibleOrGone(WebsiteStatus.CREATED == value)
        }
    }
}
