/*
 * A RelativeLayout that inflates a card layout into itself and shows a letter label, a background
 * color, a right-hand image and a left-hand icon. Each property writes straight through to the
 * inflated views, and the image and icon views are hidden whenever they have nothing to show. Both
 * imageUrl and image drive the same right-hand view, so the last one assigned decides what is
 * shown. When XML attributes are present, init sends each styled value through the same setters
 * that code uses.
 */
package net.wellavik.planner.ui.views.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.CardItemBinding

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the card becomes this layout's child; this line and the
     * default color must stay above init, because init's setters use both.
     */
    private val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.avatar_background)

    // Reads always return the inflated progress bar; assigned values are only stored.
    var loadingAvatar: ProgressBar? = null
        get() = binding.progressBar


    var letter: String? = null
        set(value) {
            binding.titleText.text = value
            field = value
        }

    var color: ColorStateList?
        get() = binding.root.cardBackgroundColor
        set(value) {
            // A null color resets the card to the avatar_background color instead of clearing it.
            binding.root.setCardBackgroundColor(value ?: ColorStateList.valueOf(defaultBackgroundColor))
        }

    var imageUrl: String? = null
        set(value) {
            with(binding.rightImage) {
                loadUrl(value)
                // Visibility depends only on the URL string, so a null or empty URL hides the
                // view.
                visibleOrGone(value.isNullOrEmpty().not())
            }
            field = value
        }

    var image: Drawable?
        get() = binding.rightImage.drawable
        set(value) = with(binding.rightImage) {
            setImageDrawable(value)
            visibleOrGone(value != null)
        }

    var icon: Drawable?
        get() = binding.leftImage.drawable
        set(value) = with(binding.leftImage) {
            setImageDrawable(value)
            visibleOrGone(value != null)
        }

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.AvatarView, defStyle,
                0
            )
            letter = attributes.getString(R.styleable.AvatarView_letter)
            // A missing color attribute falls back to the default color, so this never assigns
            // null.
            color = ColorStateList.valueOf(attributes.getColor(R.styleable.AvatarView_color, defaultBackgroundColor))
            image = attributes.getDrawable(R.styleable.AvatarView_image)
            icon = attributes.getDrawable(R.styleable.AvatarView_icon)
            // The TypedArray must not be read after recycle, so all attributes are read first.
            attributes.recycle()
        }
    }
}
