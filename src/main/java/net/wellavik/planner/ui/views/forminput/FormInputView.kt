/*
 * A form field that shows either an editable EditText or a read-only, clickable description line.
 * Around it are a title, a divider that turns to the error color, a caption or error subtitle
 * below, and an optional right icon that can act as a password visibility toggle. The init block
 * reads the XML attributes in a fixed order, then attaches a text watcher in input mode or a click
 * listener in description mode. Most properties keep no state of their own and read from or write
 * to the bound child views directly.
 */
package net.wellavik.planner.ui.views.forminput

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.AltViewIds
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DrawableResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.FormWithEmojiBinding

class FormInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
     * and the public binding lets callers reach them.
     */
    val viewBinding = FormWithEmojiBinding.inflate(LayoutInflater.from(context), this, true)

    // region Properties

    var onValueClick: (() -> Unit)? = null
    /**
     * Called only in input mode, from the text watcher, with the whole current text. The watcher
     * is attached after the attributes are read, so the initial text attribute does not trigger
     * it.
     */
    var onTextChanged: ((String) -> Unit)? = null

    var topLabel: String? = null
        set(value) {
            field = value
            viewBinding.title.text = value
        }

    var placeHolder: String? = null
        set(value) {
            field = value
            // In input mode this becomes the EditText hint. In description mode it is drawn in
            // gray in place of the missing text.
            if (enableInput) viewBinding.input.hint = value
            else if (getText().isEmpty()) {
                viewBinding.description.setTextColor(grayColor)
                viewBinding.description.text = placeHolder
            }
        }

    var rightIcon: Drawable?
        get() = viewBinding.icon.drawable
        set(value) {
            // While the password toggle is on, the icon belongs to the toggle and new drawables
            // are ignored.
            if (!passwordToggleEnabled) {
                viewBinding.icon.setImageDrawable(value)
                viewBinding.icon.visibleOrGone(value != null)
            }
        }

    var error: String? = null
        set(value) {
            field = value
            viewBinding.subtitle.text = value
            // Null or empty counts as valid. The divider turns gray and the caption shows again
            // only if the bottomLabel attribute enabled it. Any text turns the divider to the
            // error color and hides the caption so the subtitle stands alone.
            val enable = value.isNullOrEmpty()
            viewBinding.divider.setBackgroundColor(if (enable) grayColor else errorColor)
            enableBottomLabel = enable && bottomLabelEnabled
        }

    private var inputType: Int
        get() = viewBinding.input.inputType
        set(value) {
            viewBinding.input.inputType = value
        }

    /**
     * Only set from the attributes in init. It decides which of the input and description views is
     * visible.
     */
    private var enableInput = false
        set(value) {
            field = value
            viewBinding.input.visibleOrGone(value)
            viewBinding.description.visibleOrGone(!value)
        }

    private var bottomLabel: String? = null
        set(value) {
            field = value
            viewBinding.caption.text = value
        }

    private var passwordToggleEnabled = false
        set(value) {
            field = value
            // Turning the toggle off hides the icon entirely. Turning it on starts from the
            // hidden-password image, which matches passwordVisible being false.
            viewBinding.icon.visibleOrGone(value)
            if (value) {
                viewBinding.icon.setImageResource(DrawableResources.icPasswordHidden)
            }
        }

    private var enableTopLabel: Boolean
        get() = viewBinding.title.isVisible
        set(value) {
            viewBinding.title.visibleOrInvisible(value)
        }

    private var enableBottomLabel: Boolean
        get() = viewBinding.caption.isVisible
        set(value) {
            viewBinding.caption.visibleOrInvisible(value)
        }

    private var enableLine: Boolean
        get() = viewBinding.divider.isVisible
        set(value) {
            viewBinding.divider.visibleOrInvisible(value)
        }

    private var passwordVisible = false

    /**
     * Remembers the attribute value so that clearing an error can bring the caption back.
     */
    private var bottomLabelEnabled = true

    private var imeOptions: Int
        get() = viewBinding.input.imeOptions
        set(value) {
            viewBinding.input.imeOptions = value
        }

    private var nextFocusDown: Int
        get() = viewBinding.input.nextFocusDownId
        set(value) {
            viewBinding.input.nextFocusDownId = value
        }

    private var nextFocusForward: Int
        get() = viewBinding.input.nextFocusForwardId
        set(value) {
            viewBinding.input.nextFocusForwardId = value
        }

    private var maxLength: Int
        get() {
            // Reads the first LengthFilter on the input. Zero means no limit was set.
            val filter = viewBinding.input.filters?.filterIsInstance<InputFilter.LengthFilter>()?.firstOrNull()
            return filter?.max ?: 0
        }
        set(value) {
            // A positive value appends a new filter to the existing ones, for example 20 adds
            // LengthFilter(20). Zero or a negative value changes nothing.
            if (value > 0) {
                viewBinding.input.filters = viewBinding.input.filters + InputFilter.LengthFilter(value)
            }
        }

    // endregion

    // region Initialization

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.FormInputView, defStyle, 0)
            enableLine = ta.getBoolean(StyleableAttrs.FormInputView_enableLine, false)
            enableTopLabel = ta.getBoolean(StyleableAttrs.FormInputView_enableTopLabel, false)
            // Set before error below, because the error setter reads bottomLabelEnabled.
            bottomLabelEnabled = ta.getBoolean(StyleableAttrs.FormInputView_enableBottomLabel, false)
            enableBottomLabel = bottomLabelEnabled
            // The mode must be known before setText and placeHolder, which both branch on it. In
            // description mode, setText(null) first shows the still-null placeholder. The
            // placeHolder setter then fills it in gray because the text is still empty.
            enableInput = ta.getBoolean(StyleableAttrs.FormInputView_enableInput, false)
            setText(ta.getString(StyleableAttrs.FormInputView_text))
            placeHolder = ta.getString(StyleableAttrs.FormInputView_placeHolder)
            topLabel = ta.getString(StyleableAttrs.FormInputView_topLabel)
            bottomLabel = ta.getString(StyleableAttrs.FormInputView_bottomLabel)
            error = ta.getString(StyleableAttrs.FormInputView_error)
            // Defaults to the current value, so a missing attribute keeps whatever the layout
            // already had.
            inputType = ta.getInt(StyleableAttrs.FormInputView_inputType, inputType)
            passwordToggleEnabled = ta.getBoolean(StyleableAttrs.FormInputView_passwordToggleEnabled, false)
            // Read after passwordToggleEnabled, so with the toggle on this attribute has no
            // effect.
            rightIcon = ta.getDrawable(StyleableAttrs.FormInputView_rightIcon)
            imeOptions = ta.getInt(StyleableAttrs.FormInputView_imeOptions, imeOptions)
            autofillHintsText = ta.getString(StyleableAttrs.FormInputView_autofillHints)
            maxLength = ta.getInt(StyleableAttrs.FormInputView_maxLength, maxLength)
            nextFocusDown = ta.getInt(StyleableAttrs.FormInputView_nextFocusDown, 0)
            nextFocusForward = ta.getInt(StyleableAttrs.FormInputView_nextFocusForward, 0)
            // A TypedArray must be recycled after reading.
            ta.recycle()
        }

        // Listeners are chosen only here, so the mode cannot change after construction.
        if (enableInput) {
            viewBinding.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    /* NOP */
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    this@FormInputView.onTextChanged?.invoke(text.toString())
                    // Any edit clears the error, which turns the line gray again and shows the
                    // bottom label if it is enabled.
                    error = null
                }

                override fun afterTextChanged(s: Editable) {
                    /* NOP */
                }
            })
        } else viewBinding.description.setSafeOnClickListener { onValueClick?.invoke() }

        if (passwordToggleEnabled) {
            // Starts with the characters masked, which matches passwordVisible being false.
            viewBinding.input.transformationMethod = PasswordTransformationMethod()
            viewBinding.icon.setOnClickListener { togglePasswordVisibility() }
        }

        applyInputStyle()
    }

    // endregion

    // region Private methods

    private fun togglePasswordVisibility() {
        if (!passwordVisible) {
            viewBinding.icon.setImageResource(DrawableResources.icPasswordVisible)
            // Switches to the visible-password variation and removes the masking transformation,
            // so the characters show.
            viewBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            viewBinding.input.transformationMethod = null
        } else {
            viewBinding.icon.setImageResource(DrawableResources.icPasswordHidden)
            viewBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            viewBinding.input.transformationMethod = PasswordTransformationMethod()
        }
        // Changing an EditText's inputType can change its typeface, so the font and size are
        // applied again.
        applyInputStyle()
        // Moves the cursor to the end, because the input type change can reset the selection.
        viewBinding.input.setSelection(viewBinding.input.text?.length ?: 0)
        // Flipped last, so the branch above reads the state from before the tap.
        passwordVisible = !passwordVisible
    }

    // endregion

    // region Style

    fun applyInputStyle() {
        viewBinding.input.apply {
            typeface = ResourcesCompat.getFont(context, AltViewIds.inputFont)
            // The float overload of setTextSize uses sp units.
            textSize = 18f
        }
    }

    // endregion

    // region Public methods

    override fun clearFocus() {
        // Only the inner EditText loses focus. The container's own focus handling is not called.
        viewBinding.input.clearFocus()
    }

    /**
     * Null in description mode, where no editable field is shown.
     */
    fun getInput(): EditText? = if (enableInput) viewBinding.input else null

    /**
     * In description mode this returns whatever the description shows, which can be the
     * placeholder text.
     */
    fun getText(): String = if (enableInput) viewBinding.input.text.toString() else viewBinding.description.text.toString()

    /**
     * Also resets the error look on the views directly, without changing the error property or the
     * caption visibility.
     */
    fun setText(text: String?) {
        if (enableInput) {
            // Once the watcher is attached, this fires onTextChanged and clears error.
            viewBinding.input.setText(text)
        } else {
            if (text.isNullOrEmpty()) {
                viewBinding.description.setTextColor(grayColor)
                viewBinding.description.text = placeHolder
            } else {
                viewBinding.description.setTextColor(textColor)
                viewBinding.description.text = text
            }
        }
        viewBinding.divider.setBackgroundColor(grayColor)
        viewBinding.subtitle.text = null
    }

    // endregion

    // region Accessors

    private var autofillHintsText: String?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) viewBinding.input.autofillHints?.firstOrNull() else null
        set(value) {
            // Autofill hints need API 26 (O) or later. Null or empty values leave the existing
            // hints unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !value.isNullOrEmpty()) {
                viewBinding.input.setAutofillHints(value)
            }
        }

    /**
     * Resolved from the context on every access, not cached.
     */
    private val errorColor get() = context.color(ColorResources.error)
    private val grayColor get() = context.color(ColorResources.gray)
    private val textColor get() = context.color(ColorResources.text)

    // endregion
}
