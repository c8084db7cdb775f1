/*
 * Fills one vendor list row that holds six alternative sub-layouts inside a single
 * ItemListVendorExpandedBinding. bind picks one variant through a priority chain, calls the
 * matching show method to make that sub-layout visible and the other five gone, then fills it with
 * the matching bind method. The expanded card does the most work: ribbon, media badges, reviews,
 * deals, an expandable snippet, a photo pager with its indicator, and a location line placed after
 * the reviews block once layout has measured it. Clicks go to the VendorsView presenter for
 * tracking or messages. The holder keeps one page-change listener field, so rebinding replaces the
 * pager listener instead of stacking another.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.getResourceIdFromDrawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import java.util.Locale
import net.wellavik.data.network.models.vendors.Click
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.databinding.ItemListVendorExpandedBinding
import net.wellavik.launcher.databinding.VendorItemExpandedBinding
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.DirectoryLink
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Vendor
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.Vendor.Item
import net.wellavik.planner.ui.views.check.CheckView

/**
 * Wraps the row binding. bind can run again on the same instance, which is why state such as the
 * pager listener lives in fields.
 */
class VendorItemViewHolder(
    val viewBinding: ItemListVendorExpandedBinding,
) {

    /**
     * Read once at construction from an integer resource; it is the line limit for a collapsed
     * snippet in bindExpanded.
     */
    val defaultLines: Int = viewBinding.root.context.resources
        .getInteger(R.integer.vendor_snippet_default_lines)

    /**
     * The listener currently attached to photosPager. bindExpanded removes it before adding a new
     * one, so each rebind leaves exactly one listener on the pager.
     */
    private var pageChangeListener: PageChangeListener? = null

    /**
     * A null vendor returns without touching any view, so the row keeps what the previous bind
     * showed. The branches are checked in order and the first match wins: a vendor with
     * disposition true shows only the disposition card, even if it also has pin text and a valid
     * suggest button. Any Throwable is caught and printed, so a bad field can leave a partly
     * filled row instead of crashing the list.
     */
    fun bind(vendor: Vendor?, presenter: VendorsView, onTextClick: () -> Unit, onHeartClick: (view: CheckView) -> Unit) {
        vendor ?: return
        try {
            // A null disposition counts as false and falls through to the suggestion checks.
            val disposition = vendor.disposition ?: false
            val textGradient = vendor.pinLocationText.isNullOrEmpty().not()
            val suggestNearTitle = vendor.suggestNearTitle.isNullOrEmpty().not()
            when {
                disposition -> {
                    showDispositionLayout()
                    bindDisposition(vendor)
                }
                textGradient -> {
                    showSuggestHeaderLayout()
                    bindPinLocation(vendor)
                }
                // Only an explicit true from isValid selects this branch. A null button, or one
                // that is not valid, moves on to the near-title check.
                vendor.suggestButton?.isValid() == true -> {
                    showSuggestButtonLayout()
                    bindSuggestButton(vendor.suggestButton, presenter)
                }
                suggestNearTitle -> {
                    showSuggestNearTitleLayout()
                    bindSuggestNearTitle(vendor.suggestNearTitle)
                }
                vendor.suggestNearItem?.isValid() == true -> {
                    showSuggestNearItemLayout()
                    bindSuggestNearItem(vendor.suggestNearItem, presenter)
                }
                else -> {
                    showExpandedLayout()
                    bindExpanded(vendor, presenter, onTextClick, onHeartClick)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Builds the "category · town, province" line. The province is added only when a town is
     * present. For example, "Photo", "Oslo", "Viken" gives "Photo · Oslo, Viken". An empty
     * category with "Oslo" gives "Oslo". An empty town drops the province and leaves "Photo".
     */
    fun bindDisposition(vendor: Vendor) {
        viewBinding.itemDisposition.apply {
            name.text = vendor.companyName
            // Starts as an empty string rather than null, because += on a null String? would add
            // the text "null".
            var sectorLocationText: String? = ""
            if (vendor.categoryName.isNullOrEmpty().not()) {
                sectorLocationText += vendor.categoryName
            }
            if (vendor.townName.isNullOrEmpty().not()) {
                sectorLocationText = if (sectorLocationText.isNullOrEmpty().not()) {
                    "$sectorLocationText · ${vendor.townName}"
                } else {
                    vendor.townName
                }
                if (vendor.provinceName.isNullOrEmpty().not()) {
                    sectorLocationText = if (sectorLocationText.isNullOrEmpty().not()) {
                        "$sectorLocationText, ${vendor.provinceName}"
                    } else {
                        vendor.provinceName
                    }
                }
            }
            sectorLocation.text = sectorLocationText
            snippet.text = vendor.companySummary
            // The placeholder is made visible before any load. With no mainPhoto, no load starts
            // and the placeholder stays. The load listeners are given this disposition
            // sub-binding.
            ivPlaceholderDisposition.visible()
            if (vendor.mainPhoto.isNullOrEmpty().not()) {
                photo.loadUrlWithCallbacks(vendor.mainPhoto, PhotoLoadedListener(this), PhotoLoadFailedListener(this))
            }
        }
    }

    fun bindExpanded(
        vendor: Vendor,
        presenter: VendorsView,
        onTextClick: () -> Unit,
        onHeartClick: (view: CheckView) -> Unit,
    ) {
        viewBinding.itemExpanded.apply {
            // The outstanding tier is lowercased before matching, so "Silver" and "silver" both
            // give "FEATURED". Null or any other value hides the ribbon.
            val ribbonText = when (vendor.outstanding?.lowercase(Locale.getDefault())) {
                "silver" -> "FEATURED"
                "featured" -> "PRO"
                "top" -> "SPOTLIGHT"
                else -> null
            }
            if (ribbonText != null) {
                tvRibbon.text = ribbonText
                tvRibbon.visible()
            } else {
                tvRibbon.gone()
            }
            // Null video and 3D-tour counts count as zero, so their badges are hidden.
            val videoNumber = vendor.numVideos ?: 0
            hasVideo.visibleOrGone(videoNumber > 0)
            val tourNumber = vendor.num3DTours ?: 0
            has3DTour.visibleOrGone(tourNumber > 0)
            val isFavorite = vendor.isFavorite ?: false
            heart.setCheckedAnimated(isFavorite, false)
            // The heart view is handed to the listener so the onHeartClick callback gets the
            // CheckView that was tapped.
            heart.setSafeOnClickListener(
                HeartClickListener(heartClickListener = onHeartClick, view = heart)
            )
            vendorName.text = vendor.companyName

            // This block runs only when reviews is non-null. With null reviews, rating, count and
            // star keep the visibility left by the previous bind.
            vendor.reviews?.run {
                with(rating) {
                    // The rating text shows only for a positive reviewsRatio. A null ratio is
                    // treated as zero and hides it.
                    if ((reviewsRatio ?: 0) > 0) {
                        visible()
                        text = computeReviewRating(vendor).toString()
                    } else {
                        gone()
                    }
                }
                if (reviewsVisibleForVendor == true) {
                    // A count of "0" is treated the same as a missing count, so no "(0)" is shown.
                    val numReviewsNull = if (numReviews == "0") {
                        null
                    } else {
                        numReviews
                    }
                    if (!numReviewsNull.isNullOrEmpty()) {
                        // A numeric string such as "12" shows as "(12)". A non-numeric count
                        // throws NumberFormatException, which hides the count view.
                        try {
                            val reviewCount = numReviews?.toInt() ?: 0
                            with(this@apply.numReviews) {
                                text = String.format("(%d)", reviewCount)
                                visible()
                            }
                        } catch (e: NumberFormatException) {
                            this@apply.numReviews.gone()
                        }
                    } else {
                        this@apply.numReviews.gone()
                    }
                } else {
                    this@apply.numReviews.gone()
                }
                // The star shows whenever the rating or the count ended up visible.
                reviewsStar.visibleOrGone(
                    rating.visibility == View.VISIBLE || this@apply.numReviews.visibility == View.VISIBLE
                )
            }

            // Posted so it runs after the next layout pass, when reviewsContainer has its measured
            // width. Run now, the width could still be 0, and the separator and first-line indent
            // would be skipped.
            reviewsContainer.post { updateLocation(vendor, this) }

            (vendor.discount ?: 0).let {
                if (it > 0) {
                    dealDiscount.text = StringBuilder().apply {
                        append("-")
                        append(vendor.discount)
                        append("%")
                    }.toString()
                    dealDiscount.visible()
                } else {
                    dealDiscount.gone()
                }
            }

            // Exactly 1 promo uses the singular string and any larger count the plural. Null or 0
            // hides both the count and its icon.
            vendor.numPromos.let {
                when {
                    it == null || it == 0 -> {
                        numDeals.gone()
                        dealIcon.gone()
                    }
                    it == 1 -> {
                        numDeals.text = numDeals.context.getString(R.string.num_promotion, vendor.numPromos)
                        numDeals.visible()
                        dealIcon.visible()
                    }
                    else -> {
                        numDeals.text = numDeals.context.getString(R.string.num_promotions, vendor.numPromos)
                        numDeals.visible()
                        dealIcon.visible()
                    }
                }
            }
            // The deal container shows if either the promo count or the discount label is visible.
            containerDeal.visibleOrGone(
                numDeals.visibility == View.VISIBLE || dealDiscount.visibility == View.VISIBLE
            )

            vendorSnippet.visibleOrGone(vendor.companySummary.isNullOrEmpty().not())
            // Expansion state is read from the vendor model, not the view, so a snippet opened
            // earlier stays fully open with no line limit and no expand click. Both callbacks are
            // given the vendor.
            if (vendor.isVendorSnippetExpanded) {
                vendorSnippet.setVendorSnippetExpanded(AlreadyExpandedSnippet)
                vendorSnippet.setMaxLines(Int.MAX_VALUE)
                vendorSnippet.setOnExpandClick(null)
            } else {
                vendorSnippet.setVendorSnippetExpanded(SnippetExpandedCallback(vendor))
                vendorSnippet.setMaxLines(defaultLines)
                vendorSnippet.setOnExpandClick(
                    ExpandClickListener(vendor, vendorSnippet)
                )
            }
            // The text is set after the line limit and expand handlers are configured for this
            // vendor.
            vendorSnippet.text = vendor.companySummary
            vendorSnippet.setOnTextClick(onTextClick)

            if (vendor.guests.isNullOrEmpty()) {
                containerGuests.gone()
            } else {
                containerGuests.visible()
                guestsValue.text = vendor.guests
            }

            val price = vendor.price
            if (price.isNullOrEmpty()) {
                containerPrice.gone()
            } else {
                containerPrice.visible()
                priceLabel.text = vendor.priceText
                priceValue.text = vendor.price
            }

            // Any More info tap sends a tracking event through the presenter.
            moreInfoButton.setOnClickListener {
                trackVendorClick(presenter, vendor, it)
            }

            photosPager.run {
                // The gallery uses urlList copied into a mutable list, with the link background
                // appended at the end. For example, urls [a, b] with background c give [a, b, c].
                // If images or urlList is null, the gallery falls back to mainPhoto alone, or to
                // an empty list.
                val images = vendor.images?.let { vendorImages ->
                    vendorImages.urlList?.toMutableList()
                        ?.apply { vendorImages.link?.background?.let { add(it) } }
                } ?: listOfNotNull(vendor.mainPhoto)
                val expandLinkTitle = vendor.images?.link?.title
                val expandLinkIcon = vendor.images?.link?.icon
                // A new adapter is created on every bind, so the indicator below reads its count
                // from this adapter.
                adapter = VendorGalleryAdapter(images, expandLinkTitle, expandLinkIcon, onTextClick)
            }

            photosIndicator.selection = photosPager.currentItem
            photosIndicator.count = photosPager.adapter?.count ?: 0
            // Removes the listener from the previous bind before adding the new one, which is
            // stored for the next rebind.
            pageChangeListener?.let { photosPager.removeOnPageChangeListener(it) }
            pageChangeListener = PageChangeListener(this).also { photosPager.addOnPageChangeListener(it) }
            datesValue.text = vendor.availability?.label

            containerDates.visibleOrGone(vendor.availability != null)
            // Uses 12 dp in pixels as the top margin of infoContainer when guests, price or dates
            // is visible, and 0 otherwise.
            val spacing = 12f.toPx().toInt()
            val topMargin =
                if (containerGuests.visibility == View.VISIBLE ||
                    containerPrice.visibility == View.VISIBLE ||
                    containerDates.visibility == View.VISIBLE
                ) spacing else 0
            // The cast requires infoContainer to sit inside a LinearLayout.
            val layoutParams = infoContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, topMargin, 0, 0)
            infoContainer.layoutParams = layoutParams
        }
    }

    /**
     * Appends the counter in parentheses when present, so "Venues" with counter "24" becomes
     * "Venues (24)". A null button leaves the view unchanged.
     */
    fun bindSuggestButton(button: DirectoryLink?, presenter: VendorsView?) {
        if (button != null) {
            var title = button.title
            val counter = button.counter
            if (!counter.isNullOrEmpty()) {
                title = "$title ($counter)"
            }
            viewBinding.itemSuggestButton.suggestButton.let { buttonView ->
                buttonView.text = title
                buttonView.setOnClickListener {
                    openDirectoryLink(button, presenter, it)
                }
            }
        }
    }

    /**
     * The icon is looked up as a drawable resource by name. An id of 0 means no match, and the
     * icon view keeps its current image.
     */
    fun bindPinLocation(vendor: Vendor) {
        viewBinding.itemSuggestHeader.apply {
            suggestHeaderTitle.text = vendor.pinLocationText
            val iconId = viewBinding.root.context.getResourceIdFromDrawable(vendor.pinLocationIcon)
            if (iconId != 0) {
                suggestHeaderIcon.setImageResource(iconId)
            }
        }
    }

    /**
     * Colours the whole title grey4. When the counter is non-empty, the text is rebuilt as the
     * title, four spaces and the counter, and only the counter gets grey3 at 0.8 size. For a title
     * "Oslo" with counter "12", the span runs from 8 to 10. A null item leaves the row unchanged.
     */
    fun bindSuggestNearItem(item: Item?, presenter: VendorsView?) {
        if (item != null) {
            val title = item.title ?: ""
            var spannableString = SpannableString(title)
            var color = viewBinding.root.context.color(R.color.color_grey4)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(1f),
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            item.counter?.let {
                if (it.isNotEmpty()) {
                    val allString = "$title    $it"
                    spannableString = SpannableString(allString)
                    // The +4 skips the four spaces placed between the title and the counter in
                    // allString.
                    val startPosition = title.length + 4
                    val endPosition = startPosition + it.length
                    color = viewBinding.root.context.color(R.color.color_grey3)
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        startPosition,
                        endPosition,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        RelativeSizeSpan(0.8f),
                        startPosition,
                        endPosition,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            viewBinding.itemSuggestNearItem.run {
                nearValue.text = spannableString
                root.setOnClickListener { openItemLink(item, presenter, it) }
            }
        }
    }

    fun bindSuggestNearTitle(title: String?) {
        viewBinding.itemSuggestNearTitle.nearTitle.text = title
    }

    /**
     * Each show method makes its own sub-layout visible and hides the other five. bind always
     * calls one of them just before the matching bind method.
     */
    fun showDispositionLayout() {
        viewBinding.run {
            itemExpanded.root.gone()
            itemDisposition.root.visible()
            itemSuggestHeader.root.gone()
            itemSuggestButton.root.gone()
            itemSuggestNearTitle.root.gone()
            itemSuggestNearItem.root.gone()
        }
    }

    fun showExpandedLayout() {
        viewBinding.run {
            itemExpanded.root.visible()
            itemDisposition.root.gone()
            itemSuggestHeader.root.gone()
            itemSuggestButton.root.gone()
            itemSuggestNearTitle.root.gone()
            itemSuggestNearItem.root.gone()
        }
    }

    fun showSuggestButtonLayout() {
        viewBinding.run {
            itemExpanded.root.gone()
            itemDisposition.root.gone()
            itemSuggestHeader.root.gone()
            itemSuggestButton.root.visible()
            itemSuggestNearTitle.root.gone()
            itemSuggestNearItem.root.gone()
        }
    }

    fun showSuggestHeaderLayout() {
        viewBinding.run {
            itemExpanded.root.gone()
            itemDisposition.root.gone()
            itemSuggestHeader.root.visible()
            itemSuggestButton.root.gone()
            itemSuggestNearTitle.root.gone()
            itemSuggestNearItem.root.gone()
        }
    }

    fun showSuggestNearItemLayout() {
        viewBinding.run {
            itemExpanded.root.gone()
            itemDisposition.root.gone()
            itemSuggestHeader.root.gone()
            itemSuggestButton.root.gone()
            itemSuggestNearTitle.root.gone()
            itemSuggestNearItem.root.visible()
        }
    }

    fun showSuggestNearTitleLayout() {
        viewBinding.run {
            itemExpanded.root.gone()
            itemDisposition.root.gone()
            itemSuggestHeader.root.gone()
            itemSuggestButton.root.gone()
            itemSuggestNearTitle.root.visible()
            itemSuggestNearItem.root.gone()
        }
    }

    /**
     * Converts a percentage ratio to a 0–5 scale, truncated to one decimal place. For example, 87
     * → 4.35 → 43.5 → 43 → 4.3, and 99 → 4.95 → 49 → 4.9. A null vendor, reviews or ratio gives 0.
     */
    fun computeReviewRating(vendor: Vendor?): Float {
        if (vendor != null) {
            return vendor.reviews?.reviewsRatio?.let { (((it.toFloat() * 5f) / 100) * 10).toInt() / 10f } ?: 0f
        }
        return 0f
    }

    companion object {
        /**
         * Copies each field of the vendor's tracking click into a new Click; every field is null
         * when trackingParams is absent. The presenter then gets the vendor's buttonUrl together
         * with these params.
         */
        private fun trackVendorClick(presenter: VendorsView, item: Vendor, view: View) {
            val buttonUrl = item.buttonUrl
            val click = Click(
                companyId = item.trackingParams?.click?.companyId,
                storeFrontId = item.trackingParams?.click?.storeFrontId,
                originId = item.trackingParams?.click?.originId,
                category = item.trackingParams?.click?.category,
                action = item.trackingParams?.click?.action,
                label = item.trackingParams?.click?.label,
                value = item.trackingParams?.click?.value,
                nonInteractor = item.trackingParams?.click?.nonInteractor,
                customDimensions = item.trackingParams?.click?.customDimensions
            )
            presenter.trackEvent(
                buttonUrl,
                ProvidersTrackingParams(
                    click
                )
            )
        }

        /**
         * Builds the same category, town and province line as bindDisposition. When the measured
         * reviews block has width, it prefixes " · " so the line reads as a continuation of the
         * reviews. An empty result hides the location view.
         */
        private fun updateLocation(vendor: Vendor, binding: VendorItemExpandedBinding) {
            var categoryLocation = if (vendor.categoryName.isNullOrEmpty()) "" else vendor.categoryName
            if (vendor.townName.isNullOrEmpty().not()) {
                categoryLocation = if (categoryLocation.isNullOrEmpty().not()) {
                    "$categoryLocation · ${vendor.townName}"
                } else {
                    vendor.townName
                }
                if (vendor.provinceName.isNullOrEmpty().not()) {
                    categoryLocation = if (categoryLocation.isNullOrEmpty().not()) {
                        "$categoryLocation, ${vendor.provinceName}"
                    } else {
                        vendor.provinceName
                    }
                }
            }
            if (categoryLocation.isNullOrEmpty().not()) {
                if (binding.reviewsContainer.width > 0) {
                    categoryLocation = " · $categoryLocation"
                }
                // The first line starts after the reviews block that sits beside the text
                val leadingMarginSpan = LeadingMarginSpan.Standard(binding.reviewsContainer.width, 0)
                val spannableString = SpannableString(categoryLocation).apply {
                    setSpan(leadingMarginSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvSectorLocation.apply {
                    text = spannableString
                    visible()
                }
            } else {
                binding.tvSectorLocation.gone()
            }
        }

        /**
         * A non-empty url is passed to the presenter's showMessage. A null or empty url, or a null
         * presenter, does nothing.
         */
        private fun openDirectoryLink(buttonItem: DirectoryLink, presenter: VendorsView?, view: View) {
            buttonItem.url?.let { notNullUrl ->
                if (notNullUrl.isNotEmpty()) {
                    presenter?.showMessage(notNullUrl)
                }
            }
        }

        /**
         * Applies the same rule to a near item's url: only a non-empty url reaches showMessage.
         */
        private fun openItemLink(item: Item, presenter: VendorsView?, view: View) {
            item.url?.let { notNullUrl ->
                if (notNullUrl.isNotEmpty()) {
                    presenter?.showMessage(notNullUrl)
                }
            }
        }
    }
}
