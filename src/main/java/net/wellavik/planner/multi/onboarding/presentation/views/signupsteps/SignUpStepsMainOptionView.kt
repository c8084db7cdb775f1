/*
 * A card that fills itself with an icon, subtitle and footer layout and, when built from XML,
 * reads its title, message and icon from styled attributes. The footer and icon hide themselves
 * when they have nothing to show, so an option declared without a title or icon takes no space for
 * them. Other views can swap or clear the icon later through setIcon.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.signupsteps

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.onboarding.OnboardingAttrs
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.ImageTextBinding

internal class SignUpStepsMainOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = OnboardingAttrs.attrId
) :
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so the binding and the fields below exist when init calls the
     * setters; moving it below init would leave it null there.
     */
    val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    private var title: String = ""
    private var message: String = ""

    private fun setMessage(value: String) {
        message = value
        binding.subtitleText.text = message
    }

    /**
     * An empty title sets the footer to gone, so a view with no title attribute shows no footer
     * line.
     */
    private fun setTitle(value: String) {
        title = value
        with(binding.footerText) {
            text = title
            visibleOrGone(title.isNotEmpty())
        }
    }

    /**
     * Passing null clears the image and sets the icon view to gone, which removes its space as
     * well.
     */
    fun setIcon(value: Drawable?) {
        with(binding.iconImage) {
            setImageDrawable(value)
            visibleOrGone(value != null)
        }
    }

    fun getIcon() = binding.iconImage.drawable

    /**
     * Attributes are read only when the view is inflated from XML; a view built in code keeps
     * empty text and the layout's own icon until a setter is called.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SignUpStepsMainOptionView).apply {
                setTitle(getString(R.styleable.SignUpStepsMainOptionView_title) ?: "")
                setMessage(getString(R.styleable.SignUpStepsMainOptionView_message) ?: "")
                setIcon(getDrawable(R.styleable.SignUpStepsMainOptionView_icon))
                // The typed array must be recycled after use, which is why every read happens
                // before this call.
                recycle()
            }
        }
    }
}
