/*
 * Compound view for one guest status row. It inflates ConstraintImageTextBinding into itself and
 * exposes an image, a counter and a title as properties backed directly by the child views. The
 * icon comes from the GuestListItemLayout_drawable XML attribute at inflation, or later from
 * drawable or imageUrl.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.layouts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.databinding.ConstraintImageTextBinding

class GuestListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when init assigns drawable through it.
     */
    private val viewBinding: ConstraintImageTextBinding =
        ConstraintImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null value skips the load and leaves the current image in place. A later drawable
     * assignment overwrites whichever image was set last.
     */
    var imageUrl: String? = null
        set(value) {
            field = value
            value?.let {
                viewBinding.image.loadUrl(it)
            }
        }

    /**
     * The counter is shown in titleText and the title in subtitleText. The getters read the views,
     * not a stored field.
     */
    var counter: String?
        get() = viewBinding.titleText.text.toString()
        set(value) {
            viewBinding.titleText.text = value
        }

    var title: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) {
            viewBinding.subtitleText.text = value
        }

    var drawable: Drawable?
        get() = viewBinding.image.drawable
        set(value) {
            viewBinding.image.setImageDrawable(value)
        }

    init {
        // Only XML inflation supplies attrs. A row built from code starts with no drawable from
        // attributes.
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(it, R.styleable.GuestListItemLayout, defStyleAttr, 0)
            drawable = styledAttributes.getDrawable(R.styleable.GuestListItemLayout_drawable)
            // Releases the TypedArray once the single attribute has been read.
            styledAttributes.recycle()
        }
    }
}
