/*
 * Builds a labelled text input: a label, an EditText, a divider line under it and a helper text
 * for errors, all inflated into this LinearLayout. Most properties read and write those child
 * views directly. The divider is shared by focus changes, the error setter, disabled and
 * setLineVisible, and whichever runs last sets its look. Init registers the listeners, resets the
 * divider, then applies XML attributes.
 */
package net.wellavik.planner.ui.views.staticinputview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.EmojiEditTextBinding

@Suppress("TooManyFunctions", "MagicNumber")
class StaticInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the label, input, divider and helper become children
     * of this layout.
     */
    private val viewBinding = EmojiEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These hold color resource ids that are resolved only when applied, and the error setter
     * picks between this one and errorColor.
     */
    private val normalColor = ColorResources.separatorNormal

    private val errorColor = ColorResources.separatorError

    /**
     * Receives the full current text after every edit, including setText calls. It is still null
     * while init runs, so text from XML fires no callback.
     */
    var onTextChanged: ((String) -> Unit)? = null

    var disabled = false
        set(value) {
            field = value
            viewBinding.input.isEnabled = !value
            // This competes with setLineVisible for the divider's visibility, and the later call
            // wins.
            viewBinding.divider.visibleOrGone(!field)
        }

    var title: String?
        get() = viewBinding.label.text.toString()
        set(value) {
            viewBinding.label.text = value
            viewBinding.label.visibleOrGone(!value.isNullOrEmpty())
        }

    var hint: String?
        get() = viewBinding.input.hint.toString()
        set(value) {
            viewBinding.input.hint = value
        }

    var text: String?
        get() = viewBinding.input.text.toString()
        set(value) {
            viewBinding.input.setText(value)
        }

    private var inputType: Int
        get() = viewBinding.input.inputType
        set(value) {
            viewBinding.input.inputType = value
        }

    var maxLines: Int
        get() = viewBinding.input.maxLines
        set(value) {
            viewBinding.input.maxLines = value
        }

    val editText: EditText
        get() = viewBinding.input

    var error: String?
        get() = viewBinding.helper.text.toString()
        set(value) {
            // Null and the empty string both count as no error, so the helper is hidden and the
            // divider returns to normalColor.
            val isError = !value.isNullOrEmpty()
            viewBinding.helper.text = value
            viewBinding.helper.visibleOrGone(isError)
            viewBinding.divider.setBackgroundColor(
                context.color(
                    when (isError) {
                        true -> errorColor
                        else -> normalColor
                    }
                )
            )
        }

    init {
        viewBinding.input.setHintTextColor(ContextCompat.getColor(context, ColorResources.inputHint))

        viewBinding.input.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onTextChanged?.invoke(s.toString())
                }
            }
        )

        viewBinding.input.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                viewBinding.divider.applySeparatorState(hasFocus)
            }

        // This sets the unfocused height, margin and color before any attribute runs, so an error
        // applied later from XML can override the color.
        viewBinding.divider.applySeparatorState(false)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.staticInputView, defStyleAttr, 0)
            title = typedArray.getString(StyleableAttrs.staticInputViewTitle)
            hint = typedArray.getString(StyleableAttrs.staticInputViewHint)
            text = typedArray.getString(StyleableAttrs.staticInputViewText)
            // The current input type and maxLines serve as defaults, so a missing attribute keeps
            // what the inflated layout set. Missing string attributes come back null, which hides
            // the label and the helper.
            inputType = typedArray.getInt(StyleableAttrs.staticInputViewInputType, inputType)
            maxLines = typedArray.getInt(StyleableAttrs.staticInputViewMaxLines, maxLines)
            error = typedArray.getString(StyleableAttrs.staticInputViewError)
            typedArray.recycle()
        }
    }

    // A focused input gets a thicker, highlighted separator with a smaller top margin
    fun View.applySeparatorState(focused: Boolean) {
        // Worked example with M as separatorTopMargin. Focused gives a top margin of M and a
        // height of 2.toPx(). Unfocused gives M + 1.toPx() and a height of 1.toPx(). In both
        // states the bottom edge sits M + 2.toPx() down, so content beneath doesn't shift.
        layoutParams.height = when (focused) {
            true -> 2
            else -> 1
        }.toPx()
        val separatorTopMargin = context.resources.getDimensionPixelOffset(DimenResources.separatorTopMargin)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = separatorTopMargin + (
            when (focused) {
                true -> 0
                else -> 1.toPx()
            }
            )
        setBackgroundResource(
            when (focused) {
                true -> ColorResources.separatorFocused
                else -> normalColor
            }
        )
    }

    /**
     * Writes the divider's visibility directly, so a later change to disabled can undo it.
     */
    fun setLineVisible(show: Boolean) {
        viewBinding.divider.visibility = when (show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
