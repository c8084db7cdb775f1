/*
 * A ConstraintLayout that shows two text lines, an icon and a button from an action-button layout.
 * The title property writes to subtitleText and the subtitle property writes to titleText. Every
 * text setter hides its view when given an empty string, and the drawable setter hides the icon
 * when given null. XML attributes pass through the same setters, and a missing string becomes an
 * empty string, so those views start hidden.
 */
package net.wellavik.planner.ui.views.basicinfoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.ActionButtonBinding

class BasicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Lazy, so nothing is inflated until the first property access; without XML attributes, init
     * touches no property and the view stays empty until code sets one.
     */
    private val binding: ActionButtonBinding by lazy {
        ActionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var title: String
        get() = binding.subtitleText.text.toString()
        set(value) = with(binding.subtitleText) {
            text = value
            visibleOrGone(value.isNotEmpty())
        }

    var subtitle: String
        get() = binding.titleText.text.toString()
        set(value) = with(binding.titleText) {
            text = value
            visibleOrGone(value.isNotEmpty())
        }

    var drawable: Drawable?
        get() = binding.iconImage.drawable
        set(value) = with(binding.iconImage) {
            setImageDrawable(value)
            visibleOrGone(value != null)
        }

    var buttonTitle: String
        get() = binding.button.text.toString()
        set(value) = with(binding.button) {
            text = value
            visibleOrGone(value.isNotEmpty())
        }

    var onButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment installs a new listener that captures value; assigning null installs
            // one whose lambda does nothing.
            binding.button.setSafeOnClickListener { value?.invoke() }
        }

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.BasicInfoView, defStyle,
                0
            )
            // orEmpty turns a missing attribute into an empty string, which the setter then hides.
            title = attributes.getString(R.styleable.BasicInfoView_title).orEmpty()
            subtitle = attributes.getString(R.styleable.BasicInfoView_subtitle).orEmpty()
            drawable = attributes.getDrawable(R.styleable.BasicInfoView_drawable)
            buttonTitle = attributes.getString(R.styleable.BasicInfoView_buttonTitle).orEmpty()
            attributes.recycle()
        }
    }
}
