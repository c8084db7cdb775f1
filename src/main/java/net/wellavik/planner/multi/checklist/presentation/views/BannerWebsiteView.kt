/*
 * A FrameLayout image card with a title and button text. A tap anywhere on the card passes
 * buttonUrl to bannerClicked, and does nothing when either is null.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.checklist.databinding.ChecklistImageCardBinding

class BannerWebsiteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val viewBinding: ChecklistImageCardBinding

    var title: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) = viewBinding.subtitleText.setText(value)

    var buttonText: String?
        get() = viewBinding.titleText.text.toString()
        set(value) = viewBinding.titleText.setText(value)

    var imageUrl: String? = null
        set(value) {
            field = value
            // Each assignment starts a load through the loadUrl extension.
            viewBinding.imageView.loadUrl(value)
        }

    var buttonUrl: String? = null
    var bannerClicked: ((String) -> Unit)? = null

    init {
        viewBinding = ChecklistImageCardBinding.inflate(LayoutInflater.from(context), this, true)
        // This listener is attached once, to the whole card, and reads buttonUrl and bannerClicked
        // only at tap time. That means both can be assigned, or replaced, in any order after
        // creation.
        setSafeOnClickListener {
            buttonUrl?.let { bannerClicked?.invoke(it) }
        }
    }
}
