/*
 * A Material card that shows a title, an image and a tappable close icon from an inflated icon
 * layout. Its views come from a binding that is created the first time any property needs it. The
 * title and image properties read and write those views directly, and onCloseClick wires the
 * icon's click. When XML attributes are given, init reads the styled text and icon through the
 * same setters.
 */
package net.wellavik.planner.multi.home.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.home.DimenIds
import net.wellavik.planner.multi.home.HomeStyleables
import net.wellavik.planner.multi.home.databinding.IncludedIconBinding

class HomeScreenBasicBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DimenIds.homeScreenCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the layout to the card, and lazy means the first
     * property access, including the one in init, does the inflation.
     */
    private val viewBinding: IncludedIconBinding by lazy {
        IncludedIconBinding.inflate(LayoutInflater.from(context), this)
    }

    var text: String?
        get() = viewBinding.title.text.toString()
        set(value) { viewBinding.title.text = value }

    var icon: Drawable?
        get() = viewBinding.image.drawable
        set(value) { viewBinding.image.setImageDrawable(value) }

    var onCloseClick: (() -> Unit)? = null
        set(value) {
            // The listener captures the new value, so setting null leaves a listener that does
            // nothing rather than removing it.
            viewBinding.icon.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    init {
        // A banner built in code has no attributes, so no styled values are read and the views
        // keep what the layout gives them.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                /* set = */ attrs,
                /* attrs = */ HomeStyleables.homeScreenBasicBanner,
                /* defStyleAttr = */ defStyleAttr,
                /* defStyleRes = */ 0
            )
            text = attributes.getString(HomeStyleables.homeScreenBasicBannerText)
            icon = attributes.getDrawable(HomeStyleables.homeScreenBasicBannerIcon)
            // The TypedArray is recycled once both values are read and must not be used after
            // this.
            attributes.recycle()
        }
    }
}
