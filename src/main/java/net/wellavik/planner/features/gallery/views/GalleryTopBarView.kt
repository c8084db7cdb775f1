/*
 * A FrameLayout top bar that inflates the gallery page layout into itself. Assigning title or
 * subtitle stores the value and writes it straight into the bound text views, and a click on the
 * bound image runs onClose when one is set.
 */
package net.wellavik.planner.features.gallery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.gallery.databinding.GalleryPageBinding

class GalleryTopBarView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

  /**
   * Passing this with attach set to true adds the inflated layout as this view's child.
   */
  private val viewBinding = GalleryPageBinding.inflate(LayoutInflater.from(context), this, true)

  var onClose: (()->Unit)? = null

  var title: String? = null
      set(value) {
        field = value
        viewBinding.title.text = value
      }

  var subtitle: String? = null
    set(value) {
      field = value
      viewBinding.caption.text = value
    }

  init {
    viewBinding.image.setSafeOnClickListener {
      onClose?.invoke()
    }
  }

  fun hideTitle() = viewBinding.title.gone()
  fun hideSubtitle() = viewBinding.caption.gone()

}
