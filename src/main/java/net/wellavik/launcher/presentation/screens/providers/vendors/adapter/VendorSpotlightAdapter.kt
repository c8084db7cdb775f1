/*
 * Shows the spotlight vendors in a RecyclerView without keeping its own list: the item count and
 * each item come from the presenter, looked up by position. Each holder fills in the photo, the
 * company name, the star rating and the review count, and hides whichever parts the item's review
 * data does not support. A tap on the row opens the item's url through the presenter. A tap on the
 * pricing button sends the item's button url and tracking params to the presenter's trackEvent.
 * Both click paths look the item up by adapterPosition when the click happens, not by the position
 * the holder was last bound to.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.data.network.models.vendors.ProvidersTrackingParams
import net.wellavik.launcher.presentation.core.view.WWImageView
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.planner.ui.views.flexibleratingbar.FlexibleRatingBar

/**
 * The adapter stores no items, so whatever the presenter returns for count and item at each call
 * is what gets drawn.
 */
class VendorSpotlightAdapter(private val presenter: VendorsView) :
    RecyclerView.Adapter<VendorSpotlightAdapter.SpotlightViewHolder>(), Converter {

    override fun getItemCount(): Int {
        return presenter.getSpotlightCount()
    }

    override fun onBindViewHolder(holder: SpotlightViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpotlightViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_list_vendor_spotlights_child, viewGroup, false
        )
        return SpotlightViewHolder(view)
    }

    /**
     * It is inner so each holder can reach the adapter's presenter for item lookup, clicks and
     * tracking.
     */
    inner class SpotlightViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        lateinit var spotlightImage: WWImageView
        lateinit var spotlightName: TextView
        lateinit var spotlightRatingBar: FlexibleRatingBar
        lateinit var spotlightNumReviews: TextView

        /**
         * bindViews must run before anything touches the lateinit fields, or that access throws
         * UninitializedPropertyAccessException.
         */
        init {
            bindViews()
            itemView.setOnClickListener(this)
        }

        /**
         * Nothing happens when the item or its url is null.
         */
        override fun onClick(view: View) {
            presenter.getSpotlightItem(adapterPosition)?.let {
                it.url?.let { url -> presenter.openSpotlightUrl(url) }
            }
        }

        fun bind(position: Int) {
            val item = presenter.getSpotlightItem(position)

            // The image is made visible again first because a recycled holder may still be hidden
            // by an earlier failed load.
            spotlightImage.visible()
            if (!item?.mainPhoto.isNullOrEmpty()) {
                spotlightImage.loadUrlWithCallbacks(
                    item?.mainPhoto,
                    { spotlightImage.visible() },
                    { spotlightImage.gone() }
                )
            }

            spotlightName.text = item?.companyName

            // When reviews is null, the run branch hides both the stars and the count.
            item?.reviews?.let { review ->
                val ratio = review.reviewsRatio ?: 0
                // A null reviewsRatio counts as 0, so stars appear only when the flag is true and
                // the ratio is above zero.
                if (review.showStarsInResultsList == true && ratio > 0) {
                    spotlightRatingBar.visible()
                    // The listener is cleared before the rating is set, so setting it cannot
                    // trigger a listener left from earlier.
                    spotlightRatingBar.onRatingBarChangeListener = null
                    spotlightRatingBar.rating = computeRating(item)
                } else {
                    spotlightRatingBar.gone()
                }

                if (review.reviewsVisibleForVendor == true) {
                    // A count of "12" becomes quantity 12, which chooses the plural form and is
                    // passed as both an Int and the original string format argument. Null, empty,
                    // "0" or non-numeric text such as "abc" hides the count.
                    review.numReviews?.takeIf { it.isNotEmpty() && it != "0" }?.let { numReviews ->
                        try {
                            val quantity = numReviews.toInt()
                            val plural = itemView.resources.getQuantityString(
                                R.plurals.vendor_reviews, quantity, quantity, numReviews
                            )
                            spotlightNumReviews.visible()
                            spotlightNumReviews.text = plural
                        } catch (e: NumberFormatException) {
                            spotlightNumReviews.gone()
                        }
                    } ?: spotlightNumReviews.gone()
                } else {
                    spotlightNumReviews.gone()
                }
            } ?: run {
                spotlightRatingBar.gone()
                spotlightNumReviews.gone()
            }
        }

        // reviewsRatio is a percentage, mapped onto a five-star scale
        fun computeRating(item: DirectoryVendorMetadata.SpotlightItem?): Float {
            // A ratio of 80 gives 80*5/100 = 4.0 stars. A null item, null reviews or null ratio
            // gives 0.
            return item?.reviews?.let { review ->
                val ratio = review.reviewsRatio ?: 0
                (ratio.toFloat() * 5) / 100F
            } ?: 0F
        }

        fun bindViews() {
            // The !! makes the holder fail at creation if the layout lacks any of these ids.
            spotlightImage = itemView.findViewById(R.id.ivSpotlight)!!
            spotlightName = itemView.findViewById(R.id.vendorNameSpotlight)!!
            spotlightRatingBar = itemView.findViewById(R.id.ratingBarSpotlight)!!
            spotlightNumReviews = itemView.findViewById(R.id.numReviewsSpotlight)!!
            itemView.findViewById<View>(R.id.tvRequestPricing)!!.setOnClickListener { onButtonClick() }
        }

        /**
         * A null trackingParams sends null as the tracking params.
         */
        fun onButtonClick() {
            presenter.getSpotlightItem(adapterPosition)?.let {
                presenter.trackEvent(
                    it.buttonUrl,
                    it.trackingParams?.jsonTo(ProvidersTrackingParams::class)
                )
            }
        }
    }

}
