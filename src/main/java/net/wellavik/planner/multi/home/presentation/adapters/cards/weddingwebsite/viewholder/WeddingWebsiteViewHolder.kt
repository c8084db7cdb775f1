/*
 * Shows the wedding-website card. It maps a websites entity's status to one of three layout
 * states, inflates the matching layout into a view stub, and hands the entity's fields to a small
 * holder made for that layout. The four click callbacks are set from outside and read only when a
 * button or list item is tapped, so they can be assigned before or after a bind. Each bind
 * replaces the layout from the bind before it, so the same holder can be rebound when the status
 * changes.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.weddingwebsite.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.WebsitesEntity.WebsiteStatus
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeLayoutIds
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.ViewIds
import net.wellavik.planner.multi.home.databinding.HomeStubBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

internal class WeddingWebsiteViewHolder(
    private val viewBinding: HomeStubBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.containerLayout,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.card_small)
) {

    /**
     * Mirrors the domain status one to one. bindState uses it to choose both the layout resource
     * and the holder that fills it.
     */
    internal enum class WebsiteState {
        CREATED,
        CUSTOMIZATION,
        EMPTY
    }

    /**
     * All callbacks are nullable and invoked with ?., so a tap before one is assigned does
     * nothing.
     */
    var editClick: (() -> Unit)? = null

    var previewClick: (() -> Unit)? = null

    var linkClick: ((WebsiteItemEntity) -> Unit)? = null

    var createClick: (() -> Unit)? = null

    // The website stub, kept since it leaves the hierarchy when it inflates, and the layout the
    // last bind inflated in its place.
    private val websiteStub = viewBinding.root.findViewById<ViewStub>(ViewIds.website_stub)
    private var websiteView: View? = null

    /**
     * Sets a title from resources at construction, so the card has a heading before any bind. bind
     * replaces it with the entity's own title.
     */
    init {
        setTitle(itemView.context.getString(HomeStrings.title_wedding_website))
    }

    /**
     * This is a member extension, so it can only be called where this holder is in scope as a
     * receiver, for example inside with(holder).
     */
    fun WebsitesEntity.bind() {
        setTitle(title)
        // The when is exhaustive with no else branch, so a new domain status will not compile
        // until it is mapped here.
        val state = when (status) {
            WebsiteStatus.CREATED -> WebsiteState.CREATED
            WebsiteStatus.CUSTOMIZATION -> WebsiteState.CUSTOMIZATION
            WebsiteStatus.EMPTY -> WebsiteState.EMPTY
        }
        bindState(state, this)
    }

    fun bindState(state: WebsiteState, websiteEntity: WebsitesEntity) {
        // A ViewStub removes itself from the hierarchy once inflated, so a bind again first puts
        // the stub back in place of the layout the last bind inflated: each bind shows the layout
        // of its own state, filled from its own entity.
        websiteView?.let { old ->
            val parent = old.parent as ViewGroup
            // Reinserting the stub at the old view's index keeps the order of the siblings in the
            // container unchanged.
            val index = parent.indexOfChild(old)
            parent.removeView(old)
            parent.addView(websiteStub, index)
        }
        // Inflates the layout matching the website state into the stub
        val stub = viewBinding.root.findViewById<ViewStub>(ViewIds.website_stub)
        // If no view with the stub id is found under the root, nothing is inflated and no click
        // handlers are attached.
        stub?.let {
            stub.layoutResource = when (state) {
                WebsiteState.CREATED -> HomeLayoutIds.website_created
                WebsiteState.CUSTOMIZATION -> HomeLayoutIds.website_customization
                WebsiteState.EMPTY -> HomeLayoutIds.website_empty
            }
            // inflate() puts the new layout where the stub was and returns it. Keeping it in
            // websiteView lets the next bind find it and swap the stub back in.
            val view = stub.inflate()
            websiteView = view
            when (state) {
                WebsiteState.CREATED -> {
                    val expandedViewHolder = ExpandedWebsiteViewHolder(view)
                    expandedViewHolder.setDescription(websiteEntity.description)
                    // A legacy thumbnail takes priority. Otherwise isHorizontal picks the image
                    // shape, and null counts as vertical: with thumbLegacy null and isHorizontal
                    // null, the result is Vertical(thumbDesktop, thumbMobile).
                    val image = websiteEntity.thumbLegacy?.let { legacy ->
                        WebsiteImage.Single(legacy)
                    } ?: if (websiteEntity.isHorizontal == true) {
                        WebsiteImage.Horizontal(websiteEntity.thumbDesktop, websiteEntity.thumbMobile)
                    } else {
                        WebsiteImage.Vertical(websiteEntity.thumbDesktop, websiteEntity.thumbMobile)
                    }
                    expandedViewHolder.setImage(image)
                    expandedViewHolder.setWebsiteUrl(websiteEntity.link?.title)
                    expandedViewHolder.setEditText(websiteEntity.editLink?.title)
                    expandedViewHolder.setOnEditClick {
                        previewClick?.invoke()
                    }
                    expandedViewHolder.setShareText(websiteEntity.shareLink?.title)
                    expandedViewHolder.setOnShareClick {
                        createClick?.invoke()
                    }
                }

                WebsiteState.CUSTOMIZATION -> {
                    val websiteViewHolder = WebsiteViewHolder(view)
                    websiteViewHolder.setDescription(websiteEntity.description)
                    // Same image choice as in the created state.
                    val image = websiteEntity.thumbLegacy?.let { legacy ->
                        WebsiteImage.Single(legacy)
                    } ?: if (websiteEntity.isHorizontal == true) {
                        WebsiteImage.Horizontal(websiteEntity.thumbDesktop, websiteEntity.thumbMobile)
                    } else {
                        WebsiteImage.Vertical(websiteEntity.thumbDesktop, websiteEntity.thumbMobile)
                    }
                    websiteViewHolder.setImage(image)
                    websiteViewHolder.setButtonText(websiteEntity.link?.title)
                    websiteViewHolder.setOnButtonClick {
                        editClick?.invoke()
                    }
                }

                WebsiteState.EMPTY -> {
                    val listViewHolder = WebsiteListViewHolder(view)
                    listViewHolder.setDescription(websiteEntity.description)
                    listViewHolder.setTitle(websiteEntity.link?.title)
                    listViewHolder.setOnButtonClick {
                        editClick?.invoke()
                    }
                    listViewHolder.setItemClickListener {
                        linkClick?.invoke(it)
                    }
                    // A null item list is passed as an empty list, so setItems always receives a
                    // non-null list.
                    listViewHolder.setItems(websiteEntity.items ?: emptyList())
                }
            }
        }
    }
}
