/*
 * A Material card that shows body text, a link-style label and an image loaded from a URL, all
 * from a lazily inflated link layout. Each property forwards to one view in the binding, and
 * imageUrl also stores the last URL so its getter returns it.
 */
package net.wellavik.planner.multi.home.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.multi.home.DimenIds
import net.wellavik.planner.multi.home.databinding.IncludedLinkBinding

class HomeScreenBasicCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DimenIds.homeScreenCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val viewBinding: IncludedLinkBinding by lazy {
        IncludedLinkBinding.inflate(LayoutInflater.from(context), this)
    }

    var text: String?
        get() = viewBinding.text.text.toString()
        set(value) { viewBinding.text.text = value }

    var buttonText: String?
        get() = viewBinding.link.text.toString()
        set(value) { viewBinding.link.text = value }

    var imageUrl: String? = null
        set(value) {
            // loadUrl is called on every assignment, even when the URL has not changed.
            viewBinding.image.loadUrl(value)
            field = value
        }
}
