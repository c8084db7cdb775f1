/*
 * Fills a RecyclerView row from a guest-layer card: the title and a bold subtitle share one
 * two-line text, the icon loads from the image URL, and the button shows the button title. Click
 * handling is set separately through setOnButtonClick, which bind does not touch.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.guestmode.viewholder

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.planner.multi.home.databinding.HomeScreenLinkItemBinding

class GuestModeViewHolder constructor(
    val viewBinding: HomeScreenLinkItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Holds the last URL given to loadIcon; bind keeps the old value when a card has no image.
     */
    var iconUrl: String? = null
    private var onButtonClick: (() -> Unit)? = null

    fun bind(card: GuestLayerCard) {
        setTitleText(
            SpannableStringBuilder()
                .append(card.title)
                .apply { appendLine() }
                .apply {
                    // Subtitle goes on the second line in bold
                    val start = length
                    append(card.subtitle)
                    // Bold runs from start to the builder's end; for the title "Hi", start is 3,
                    // after "Hi" and the newline.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        )

        card.imageUrl?.let { loadIcon(it) }
        // A null button title clears the text to empty.
        setButtonText(card.buttonTitle.orEmpty())
    }

    fun setButtonText(value: CharSequence) = with(viewBinding.link) {
        text = value
    }

    fun setTitleText(value: CharSequence) = with(viewBinding.titleText) {
        text = value
    }

    fun loadIcon(url: String) = with(viewBinding.icon) {
        loadUrl(url)
        iconUrl = url
    }

    fun setOnButtonClick(onClick: (() -> Unit)?) {
        with(viewBinding.link) {
            // A null onClick leaves a listener that does nothing.
            setSafeOnClickListener {
                onClick?.invoke()
            }
        }
        onButtonClick = onClick
    }
}
