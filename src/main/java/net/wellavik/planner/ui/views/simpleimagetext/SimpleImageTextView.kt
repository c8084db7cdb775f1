/*
 * Composite view with a leading icon, a text inside a card and an optional trailing action icon,
 * driven by properties whose setters update the inflated children. Init reads the XML attributes
 * and applies them through those setters. It then moves the view's own top and bottom padding onto
 * the card's content padding and the leading icon's margins, so vertical padding from XML ends up
 * inside the row rather than around the whole view. Text can also be set as HTML, with a callback
 * for link clicks.
 */
package net.wellavik.planner.ui.views.simpleimagetext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.ImageTextCardBinding

class SimpleImageTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ImageTextCardBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String? = null
        set(value) {
            field = value
            viewBinding.textView.text = value
        }

    /**
     * This stays 0 unless set in code, because init writes the XML text size to the text view
     * directly.
     */
    var textSize: Float = 0f
        set(value) {
            field = value
            // The single-argument setTextSize interprets the value as scaled pixels (sp).
            viewBinding.textView.setTextSize(field)
        }

    var letterSpacing: Float = 0f
        set(value) {
            field = value
            // TextView measures letter spacing in ems.
            viewBinding.textView.letterSpacing = field
        }

    var textColor: Int = context.color(ColorResources.defaultTextColor)
        set(color) {
            field = color
            viewBinding.textView.setTextColor(field)
        }

    /**
     * The default value does not run the setter, so the card keeps its layout background and
     * padding until a color is assigned.
     */
    var textBackgroundColor: Int = context.color(android.R.color.transparent)
        set(color) {
            field = color

            // Horizontal padding is only applied when the background is not transparent
            val padding = context.resources.getDimension(DimenResources.textBackgroundPadding).takeIf {
                color != context.color(android.R.color.transparent)
            } ?: 0f

            viewBinding.cardView.apply {
                // Top and bottom are read from the card's current padding, so only the left and
                // right sides change.
                setContentPadding(padding.toInt(), paddingTop, padding.toInt(), paddingBottom)
                setCardBackgroundColor(color)
            }
        }

    var tintColor: Int = context.color(ColorResources.defaultTextColor)
        set(color) {
            field = color
            // The tint applies to the leading icon only.
            setImageTint(viewBinding.firstImage, field)
        }

    var drawableWidth: Float = resources.getDimension(DimenResources.defaultDrawableSize)
        set(value) {
            field = value
            viewBinding.firstImage.apply {
                // Reassigning layoutParams requests a new layout, so the new width takes effect.
                layoutParams = layoutParams?.apply { width = field.toInt() }
            }
        }

    var drawableHeight: Float = resources.getDimension(DimenResources.defaultDrawableSize)
        set(value) {
            field = value
            viewBinding.firstImage.apply {
                layoutParams = layoutParams?.apply { height = field.toInt() }
            }
        }

    var drawableMargin: Float = resources.getDimension(DimenResources.defaultDrawableMargin)
        set(value) {
            field = value
            viewBinding.cardView.apply {
                layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The margin goes on the card's start side, not on the icon.
                    marginStart = field.toInt()
                }
            }
        }

    var actionDrawable: Drawable?
        get() = viewBinding.secondImage.drawable
        set(value) {
            viewBinding.secondImage.setImageDrawable(value)
            // The icon is hidden when no drawable is set.
            viewBinding.secondImage.visibleOrGone(value != null)
        }

    val actionView: View get() = viewBinding.secondImage

    var drawable: Drawable?
        get() = viewBinding.firstImage.drawable
        set(value) {
            viewBinding.firstImage.setImageDrawable(value)
            viewBinding.firstImage.visibleOrGone(value != null)
        }

    /**
     * These are captured during construction, before init zeroes the view's vertical padding, so
     * they hold the padding from XML or style.
     */
    private val defaultPaddingTop = paddingTop
    private val defaultPaddingBottom = paddingBottom

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.SimpleImageTextView, defStyleAttr, 0)
            // Each lookup falls back to the property's current value, so absent attributes keep
            // the defaults.
            textColor = a.getColor(StyleableAttrs.SimpleImageTextView_textColor, textColor)
            letterSpacing = a.getFloat(StyleableAttrs.SimpleImageTextView_letterSpacing, letterSpacing)

            // The tint is applied only when given, so the drawable otherwise keeps its own colors.
            if (a.hasValue(StyleableAttrs.SimpleImageTextView_tintColor)) tintColor = a.getColor(StyleableAttrs.SimpleImageTextView_tintColor, tintColor)
            // An absent drawable resolves to null, which hides the icon through its setter.
            drawable = a.getDrawable(StyleableAttrs.SimpleImageTextView_drawable)
            actionDrawable = a.getDrawable(StyleableAttrs.SimpleImageTextView_actionDrawable)
            text = a.getString(StyleableAttrs.SimpleImageTextView_text)

            val drawableSize = resources.getDimension(DimenResources.defaultTextSize)
            // Dimension attributes are returned in pixels, hence COMPLEX_UNIT_PX. This local value
            // shadows the textSize property, which stays 0.
            val textSize = a.getDimension(StyleableAttrs.SimpleImageTextView_textSize, drawableSize)
            viewBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            viewBinding.textView.isAllCaps = a.getBoolean(StyleableAttrs.SimpleImageTextView_textAllCaps, false)

            // The size, margin and background setters run only when their attribute is present, so
            // layout values are kept otherwise.
            if (a.hasValue(StyleableAttrs.SimpleImageTextView_drawableWidth)) drawableWidth = a.getDimension(StyleableAttrs.SimpleImageTextView_drawableWidth, drawableWidth)
            if (a.hasValue(StyleableAttrs.SimpleImageTextView_drawableHeight)) drawableHeight = a.getDimension(StyleableAttrs.SimpleImageTextView_drawableHeight, drawableWidth)
            if (a.hasValue(StyleableAttrs.SimpleImageTextView_drawableMargin)) drawableMargin = a.getDimension(StyleableAttrs.SimpleImageTextView_drawableMargin, drawableMargin)
            if (a.hasValue(StyleableAttrs.SimpleImageTextView_textBackgroundColor)) textBackgroundColor = a.getColor(StyleableAttrs.SimpleImageTextView_textBackgroundColor, textBackgroundColor)
            a.recycle()
        }

        // The view's vertical padding is moved to the card content and the icon margins
        setPadding(paddingLeft, 0, paddingRight, 0)
        // The card keeps its horizontal padding and receives the captured vertical padding as
        // content padding. For example, an XML paddingTop of 8px becomes 8px of card content
        // padding at the top and an 8px top margin on the icon.
        viewBinding.cardView.setContentPadding(
                viewBinding.cardView.paddingLeft,
                defaultPaddingTop,
                viewBinding.cardView.paddingRight,
                defaultPaddingBottom
        )
        viewBinding.firstImage.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = defaultPaddingTop
                bottomMargin = defaultPaddingBottom
            } ?: layoutParams
        }
    }

    fun setHtml(value: String, onUrlClick: (url: String) -> Unit) {
        // Text set this way does not update the text property.
        viewBinding.textView.html(value, onUrlClick)
    }

    /**
     * Applies a single-colour tint list to any image view. The tintColor setter uses it for the
     * leading icon.
     */
    fun setImageTint(view: ImageView, tint: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(tint))
    }

    fun setTextSizeWithUnit(unit: Int, size: Float) {
        // Takes an explicit TypedValue unit and, like the XML path, leaves the textSize field
        // unchanged.
        viewBinding.textView.setTextSize(unit, size)
    }
}
