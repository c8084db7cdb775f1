/*
 * A LinearLayout pairing a label with an input field. At inflation, its title, text, hint, input
 * type and editability are read from XML attributes. Afterwards the properties read and write the
 * bound views directly.
 */
package net.wellavik.planner.multi.checklist.presentation.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.multi.checklist.ChecklistStyleable
import net.wellavik.planner.multi.checklist.databinding.ChecklistNoteBinding

/**
 * attrs is non-null, so this view is meant to be created from XML.
 */
class BannerInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ChecklistNoteBinding

    var title: String
        get() = viewBinding.labelText.text.toString()
        set(value) = viewBinding.labelText.setText(value)

    var text: String
        get() = viewBinding.inputText.text.toString()
        set(value) = viewBinding.inputText.setText(value)

    var hint: String
        get() = viewBinding.inputText.hint.toString()
        set(value) = viewBinding.inputText.setHint(value)

    var inputType: Int
        get() = viewBinding.inputText.inputType
        set(value) { viewBinding.inputText.inputType = value }

    init {
        viewBinding = ChecklistNoteBinding.inflate(LayoutInflater.from(context), this, true)

        // Attributes left out of the XML fall back to plain text input, empty strings and
        // editable. The typed array is recycled once all values are read.
        with (context.obtainStyledAttributes(attrs, ChecklistStyleable.BannerInputLayout , defStyleAttr, 0)) {
            inputType = getInt(ChecklistStyleable.BannerInputLayout_android_inputType, InputType.TYPE_CLASS_TEXT)
            title = getString(ChecklistStyleable.BannerInputLayout_title) ?: ""
            text = getString(ChecklistStyleable.BannerInputLayout_android_text) ?: ""
            hint = getString(ChecklistStyleable.BannerInputLayout_android_hint) ?: ""
            setEditable(getBoolean(ChecklistStyleable.BannerInputLayout_editable, true))
            recycle()
        }
    }

    /**
     * The field stays clickable either way. Passing false only removes focusability, so the text
     * cannot be focused for typing while taps are still delivered.
     */
    fun setEditable(editable: Boolean) {
        viewBinding.inputText.isClickable = true
        viewBinding.inputText.isFocusable = editable
    }

}
