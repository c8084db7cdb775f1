/*
 * A ConstraintLayout that inflates an image-and-text layout into itself and exposes title,
 * subtitle and image URL as properties that write straight through to the bound views.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.databinding.ImageTextBinding

class DealsCheckMarkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the inflated views children of this layout as soon as
     * it is constructed.
     */
    private val viewBinding: ImageTextBinding =
        ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String?
        get() = viewBinding.titleText.text.toString()
        set(value) {
            viewBinding.titleText.text = value
        }

    var subtitle: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) {
            viewBinding.subtitleText.text = value
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the previously loaded image in place; only non-null values start a
            // load.
            value?.let {
                viewBinding.image.loadUrl(it)
            }
        }
}
