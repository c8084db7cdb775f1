/*
 * Shows a banner card of recommended vendors that starts hidden and appears only when bind is
 * called. Bind picks the texts and lays out zero, one or two images depending on which URLs are
 * valid, then fades the card in after a delay. The click handlers are attached only when that fade
 * ends, and either click hides the banner before calling back to the caller.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import java.util.concurrent.TimeUnit
import net.wellavik.planner.features.inbox.databinding.InboxItemBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse

internal class RecommendationsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    private val binding: InboxItemBinding = InboxItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        gone()
    }

    /**
     * A null or empty string is rejected before the matcher runs; otherwise the whole string must
     * match the web URL pattern, not just part of it.
     */
    private fun String?.isValidUrl(): Boolean {
        return !this.isNullOrEmpty() && Patterns.WEB_URL.matcher(this).matches()
    }

    private fun bindImages(binding: InboxItemBinding, leftImageUrl: String?, rightImageUrl: String?) {
        // The container is shown first, so one that an earlier call hid because neither URL was
        // valid becomes visible again.
        binding.container.visible()

        if (leftImageUrl.isValidUrl() && rightImageUrl.isValidUrl()) {
            binding.setBorderImagesVisible(true)
            binding.setSingleImageVisible(false)

            binding.leftImage.loadUrl(leftImageUrl, true, null, null, null, true)
            binding.rightImage.loadUrl(rightImageUrl, true, null, null, null, true)
        } else if (!leftImageUrl.isValidUrl() && !rightImageUrl.isValidUrl()) {
            binding.container.gone()
        } else {
            binding.setBorderImagesVisible(false)
            binding.setSingleImageVisible(true)

            // Exactly one URL is valid in this branch, so a null left URL with a valid right URL
            // makes the thumbnail load the right one.
            val url = when {
                leftImageUrl.isValidUrl() -> leftImageUrl
                else -> rightImageUrl
            }
            binding.thumbnail.loadUrl(url, true, null, null, null, true)
        }
    }

    private fun InboxItemBinding.setBorderImagesVisible(visibility: Boolean) {
        dividerTop.visibleOrGone(visibility)
        leftImage.visibleOrGone(visibility)
        dividerBottom.visibleOrGone(visibility)
        rightImage.visibleOrGone(visibility)
    }

    private fun InboxItemBinding.setSingleImageVisible(visibility: Boolean) {
        badge.visibleOrGone(visibility)
        thumbnail.visibleOrGone(visibility)
    }

    fun bind(
        recommendedVendors: ConversationResponse.RecommendedVendors,
        onActionClicked: (url: String?, metricUrl: String?) -> Unit,
        onCloseClicked: (closeUrl: String?) -> Unit
    ) {
        // Alpha is set to zero before the view is made visible, so the banner takes its space but
        // stays transparent until the fade runs.
        alpha = 0.0f
        visible()

        // The booked text wins whenever it is non-empty; an empty string falls back to the default
        // in the same way as null.
        binding.subtitle.text = when {
            recommendedVendors.bookedTitle.isNullOrEmpty().not() -> recommendedVendors.bookedTitle
            else -> recommendedVendors.defaultTitle
        }

        binding.titleText.text = when {
            recommendedVendors.bookedButtonText.isNullOrEmpty().not() -> recommendedVendors.bookedButtonText
            else -> recommendedVendors.defaultButtonText
        }

        bindImages(
            binding = binding,
            leftImageUrl = recommendedVendors.imgSrc1,
            rightImageUrl = recommendedVendors.imgSrc2
        )

        // The fade lasts 500 ms and begins after a two-second delay, so the banner is fully opaque
        // about 2.5 seconds after bind.
        animate()
            .alpha(1.0f)
            .setDuration(500L)
            .setStartDelay(TimeUnit.SECONDS.toMillis(2))
            .withEndAction {
                // Clicks are only handled once the banner has faded in
                binding.root.setSafeOnClickListener {
                    binding.gone()
                    // Without a url the banner still hides, but no action callback runs.
                    recommendedVendors.url?.let {
                        onActionClicked(it, recommendedVendors.tracking?.open)
                    }
                }

                binding.avatar.setSafeOnClickListener {
                    binding.gone()
                    onCloseClicked(recommendedVendors.tracking?.close)
                }
            }
            .start()
    }
}
