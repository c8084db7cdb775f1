/*
 * A card-style view that inflates the checklist item layout into itself and exposes properties
 * whose setters write straight into the bound child views. The three-argument constructor reads
 * two XML attributes, and only when attrs is non-null. `name` and `location` keep no backing field
 * and read back from their text views. `rating` and `numOfReviews` both set the visibility of
 * `priceText`, so whichever is set last decides whether it shows.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.checklist.ChecklistStyleable
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemBinding

class VendorInfoView : ConstraintLayout {

  /**
   * Inflation is attached to this view. It first runs when any property touches `binding`, which
   * is inside the constructor whenever XML attributes are present.
   */
  private val binding by lazy {
    ChecklistItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )
  }

  private var hasCardRadius = false
    set(value) {
      // The 2dp radius is converted to pixels; false gives square corners.
      binding.card.radius = if (value) 2f.toPx() else 0f
      field = value
    }

  var imageUrl: String? = null
    set(value) {
      binding.imageView.loadUrl(value)
      field = value
    }

  /**
   * A null set clears the text, so the getter then returns an empty string rather than null.
   */
  var location: String?
    get() = binding.subtitleText.text.toString()
    set(value) {
      binding.subtitleText.visibleOrGone(value != null)
      binding.subtitleText.text = value
    }


  var enableRating: Boolean = false
    set(value) {
      // Only `container` is toggled; the stored flag does not affect the other rating setters.
      binding.container.visibleOrGone(value)
      field = value
    }

  var rating: Float? = null
    set(value) {
      // A value of 0.8 on a five-star bar gives 4.0 stars, and null gives 0 stars.
      binding.priceText.visibleOrGone(value != null)
      // The rating value is scaled by the number of stars of the bar
      binding.ratingBar.rating = (value ?: 0f) * binding.ratingBar.numStars
      field = value
    }

  var numOfReviews: Int = 0
    set(value) {
      binding.priceText.text = value.toString()
      // Zero reviews hides the text even though "0" was written to it.
      binding.priceText.visibleOrGone(value > 0)
      field = value
    }

  var name: String?
    set(value) {
      binding.titleText.text = value
    }
    get() = binding.titleText.text.toString()

  /**
   * Delegates with defStyleAttr 0, so only attrs and the theme supply values.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
          context,
          attrs,
          defStyleAttr
  ) {
    // Without attrs, such as when the view is built in code, both flags stay false.
    if (attrs != null) {
      val array = context.obtainStyledAttributes(
              attrs,
              ChecklistStyleable.VendorInfoView,
              defStyleAttr,
              0
      )
      hasCardRadius = array.getBoolean(
                      ChecklistStyleable.VendorInfoView_hasCardRadius,
                      hasCardRadius
              )
      enableRating = array.getBoolean(
              ChecklistStyleable.VendorInfoView_enableRating,
              false
      )
      // The TypedArray is returned to the pool after both reads and must not be used afterwards.
      array.recycle()
    }
  }


}
