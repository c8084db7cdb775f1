/*
 * A vertical header that inflates the guest-row layout into itself and exposes its icons, counts,
 * title and settings visibility as properties. Most properties read or write the bound child views
 * directly; only the click callbacks and icon URL also keep a backing field. Setting eventTitle
 * rebuilds the settings icon's accessibility label through AccessibleHeader.
 */
package net.wellavik.planner.multi.guestlist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestRowBinding

class AnalyticsHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
        AccessibleHeader {

    var onCloseClick: (() -> (Unit))? = null
        set(value) {
            field = value
            // The listener is replaced on each assignment and captures the new value, so assigning
            // null leaves a listener that does nothing.
            viewBinding?.firstIcon?.setSafeOnClickListener { value?.invoke() }
        }

    var onSettingsClick: (() -> (Unit))? = null
        set(value) {
            field = value
            viewBinding?.thirdIcon?.setSafeOnClickListener { value?.invoke() }
        }

    var eventIconUrl: String? = null
        set(value) {
            field = value
            viewBinding?.secondImage?.loadUrl(value)
        }

    var viewBinding: GuestRowBinding? = null

    /**
     * Counts live only in the text views; the getter parses the shown text back to an Int.
     */
    var attendingGuestCount: Int?
        get() = viewBinding?.firstText?.text.toString().toInt()
        set(value) {
            viewBinding?.firstText?.text = value.toString()
        }

    var declinedGuestCount: Int?
        get() = viewBinding?.secondText?.text.toString().toInt()
        set(value) {
            viewBinding?.secondText?.text = value.toString()
        }

    var guestCount: Int?
        get() = viewBinding?.thirdText?.text.toString().toInt()
        set(value) {
            viewBinding?.thirdText?.text = value.toString()
        }

    var eventTitle: String?
        get() = viewBinding?.emojiText?.text.toString()
        set(value) {
            viewBinding?.let { binding ->
                binding.emojiText.text = value
                // Must follow the text update, because the label is built by reading eventTitle
                // back from emojiText.
                refreshAccessibilityLabel()
            }
        }

    var settingsVisible: Boolean
        get() = viewBinding?.thirdIcon?.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so the hidden icon takes no space.
            viewBinding?.thirdIcon?.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        tag = getLayoutResId()
        orientation = VERTICAL
        // Inflating with this as root adds the layout's children to this view and returns it for
        // bind. This runs after the viewBinding initializer above, so the assignment sticks;
        // moving init before that declaration would reset it to null.
        viewBinding = View.inflate(context, getLayoutResId(), this)
            .run { GuestRowBinding.bind(this) }
    }

    @LayoutRes
    fun getLayoutResId(): Int = GuestlistLayouts.analyticsHeader

    fun refreshAccessibilityLabel() {
        viewBinding?.let { binding ->
            binding.applyAccessibilityLabel(eventTitle.orEmpty())
        }
    }
}
