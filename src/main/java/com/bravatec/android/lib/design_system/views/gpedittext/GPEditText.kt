/*
 * A labelled text field built as a LinearLayout around an inflated layout that holds a box, an
 * EditText, top and bottom labels, an error row and a right icon. In init, styled attributes are
 * read into properties whose setters push values straight into the bound views. The prepare steps
 * then wire the top label, input, password and multi-line behavior in that order, so later steps
 * can override earlier settings. Error, focus and text share one rule set: any edit clears the
 * error, and the box background picks error first, then focus, then the default border. An
 * optional prefix, a password toggle and line-based height sizing all work on the same inner
 * EditText through watchers and listeners.
 */
package com.bravatec.android.lib.design_system.views.gpedittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpEditTextBinding
import com.bravatec.android.lib.design_system.extension.hideKeyboard
import com.bravatec.android.lib.design_system.extension.playAccessibilitySpeaker
import com.bravatec.android.lib.design_system.extension.setSafeOnClickListener
import com.bravatec.android.lib.design_system.extension.setTintColor
import com.bravatec.android.lib.design_system.extension.showKeyboard
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.extension.visibleOrGone

class GPEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    var fixedTopLabel: Boolean = false
        set(value) {
            field = value
            // This only sets visibility directly; refreshTopLabelVisibility later recomputes it
            // with this flag as one of three reasons to stay visible.
            viewBinding.topLabel.visibleOrGone(value)
        }

    var placeHolder: String? = null
        set(value) {
            field = value
            // Only the hint changes here; the top label falls back to the placeholder text just
            // once, in prepareTopLabel during init.
            viewBinding.input.hint = placeHolder
        }

    var topLabel: String? = null
        set(value) {
            field = value
            viewBinding.topLabel.text = value
        }

    var bottomLabel: String? = null
        set(value) {
            field = value
            viewBinding.bottomLabel.text = value
            // Null and empty both hide the label, so clearing it collapses the row.
            viewBinding.bottomLabel.visibleOrGone(!value.isNullOrEmpty())
        }

    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = value
            viewBinding.errorContainer.visibleOrGone(!value.isNullOrEmpty())
            // The bottom label reappears only when there is no error and it still has text, so
            // error and bottom label never show together.
            viewBinding.bottomLabel.visibleOrGone(value.isNullOrEmpty() && viewBinding.bottomLabel.text.isNotEmpty())
            // Background priority is error, then focus, then default; the focus listener in
            // prepareInput applies the same order.
            viewBinding.box.background = ContextCompat.getDrawable(
                context,
                when {
                    !value.isNullOrEmpty() -> R.drawable.prism_shape_rounded_border_error
                    viewBinding.input.hasFocus() -> R.drawable.prism_shape_rounded_border_focused
                    else -> R.drawable.prism_shape_rounded_border
                }
            )
        }

    var prefix: String? = null
        set(value) {
            if (value != null) {
                field = value
                // Each non-null assignment adds a watcher that keeps the prefix at the start of
                // the text.
                viewBinding.input.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        if (keepPrefix) {
                            val currentString = editable.toString()
                            // Example with prefix "$": deleting the "$" from "$12" leaves "12",
                            // which is rebuilt as "$12" and the cursor is moved to the end.
                            if (!currentString.startsWith(prefix ?: value)) {
                                // This setText fires the watcher again, but the new text starts
                                // with the prefix, so the second pass changes nothing.
                                viewBinding.input.setText(
                                    "${prefix}${viewBinding.input.text.toString().replace(value, "")}"
                                )
                                Selection.setSelection(
                                    viewBinding.input.text,
                                    viewBinding.input.text?.length ?: 0
                                )
                            }
                        }
                        // keepPrefix is reset after every change, so a false value suppresses only
                        // the one change that follows it (the blur clear in prepareInput).
                        keepPrefix = true
                    }
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}
                    override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {}
                })
            }
        }

    /**
     * Reports the first LengthFilter's max, or 0 when none is installed.
     */
    var maxLength: Int
         get() = viewBinding.input.filters?.filterIsInstance<InputFilter.LengthFilter>()
             ?.firstOrNull()?.max ?: 0
         set(value) {
            if (value > 0) {
                // Non-positive values are ignored, so reading an absent attribute with the current
                // value (0) as default adds no filter in init.
                viewBinding.input.filters += InputFilter.LengthFilter(value)
            }
         }

    val text: String
        get() = viewBinding.input.text.toString().trim()

    /**
     * Receives the raw, untrimmed text on every change, including programmatic setText calls.
     */
    var onTextChanged: ((String) -> Unit)? = null
    /**
     * Invoked only by the editor-action listener, which is installed for single-line fields.
     */
    var onDoneActionClick: (() -> Unit)? = null

    var maxLines: Int
        get() = viewBinding.input.maxLines
        set(value) {
            viewBinding.input.maxLines = value
        }

    var imeOptions: Int
        get() = viewBinding.input.imeOptions
        set(value) {
            viewBinding.input.imeOptions = value
        }

    var inputType: Int
        get() = viewBinding.input.inputType
        set(value) {
            viewBinding.input.inputType = value
        }

    private val lineHeight: Int by lazy { 24.toPx }
    private val singleLineBoxHeight: Int by lazy { 64.toPx }
    private val minNumMultiLines: Int by lazy { 2 }
    /**
     * The minimum multi-line box height is minNumMultiLines times 50.toPx; updateBoxHeightByLines
     * adds to it for each extra line.
     */
    private val minMultiLineBoxHeight: Int by lazy { 50.toPx * minNumMultiLines }

    /**
     * This is inflated and attached during property initialization, before init runs, so every
     * setter called while attributes are read can already touch the bound views.
     */
    val viewBinding: GpEditTextBinding = GpEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    ).also {
        // This copies this view's id onto the inner input.
        it.input.id = id
    }

    private val greyColor: Int by lazy {
        ContextCompat.getColor(context, R.color.color_grey_400)
    }

    var rightIcon: Drawable?
        get() = viewBinding.rightIcon.drawable
        set(value) {
            // While the password toggle is on, the eye icon keeps the slot, so any other drawable
            // is ignored; null hides the icon.
            if (!passwordToggleEnabled) {
                with(viewBinding.rightIcon) {
                    this.setImageDrawable(value)
                    this.visibleOrGone(value != null)
                }
            }
        }

    var rightIconTint: Int? = greyColor
        set(value) {
            // A null value leaves the current tint unchanged.
            if (value != null) viewBinding.rightIcon.setTintColor(value)
        }

    var passwordToggleEnabled: Boolean = false
        set(value) {
            field = value
            // Turning the toggle off only hides the icon; the masking and click handling set up by
            // preparePassword are not undone here.
            viewBinding.rightIcon.visibleOrGone(value)
            if (value) {
                viewBinding.rightIcon.setImageResource(R.drawable.prism_ic_eye)
            }
        }

    /**
     * Tracks whether the password is shown in clear text, and is flipped after each toggle so the
     * next click reverses it.
     */
    private var isPasswordVisible = false

    /**
     * One-shot flag read by the prefix watcher; see prepareInput's blur branch.
     */
    private var keepPrefix: Boolean = true

    init {
        var layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        var multiLineEnabled = false
        // 0 means the attribute is absent; prepareMultiLine treats 0 like any value below
        // minNumMultiLines.
        var heightInLines = 0
        attributeSet?.let {
            with(context.obtainStyledAttributes(
                attributeSet, R.styleable.GPEditText, defStyleAttr, 0
            )) {
                fixedTopLabel = getBoolean(R.styleable.GPEditText_fixedTopLabel, false)
                setText(getString(R.styleable.GPEditText_android_text))
                placeHolder = getString(R.styleable.GPEditText_placeHolder)
                topLabel = getString(R.styleable.GPEditText_topLabel)
                bottomLabel = getString(R.styleable.GPEditText_bottomLabel)
                inputType = getInt(R.styleable.GPEditText_android_inputType, inputType)
                // This is read before rightIcon so the rightIcon setter already knows whether to
                // ignore a custom drawable.
                passwordToggleEnabled = getBoolean(R.styleable.GPEditText_passwordToggleEnabled, false)
                rightIcon = getDrawable(R.styleable.GPEditText_rightIcon)
                rightIconTint = getInt(R.styleable.GPEditText_rightIconTint, greyColor)
                imeOptions = getInt(R.styleable.GPEditText_android_imeOptions, imeOptions)
                setAutofillHints(getString(R.styleable.GPEditText_android_autofillHints))
                maxLength = getInt(R.styleable.GPEditText_android_maxLength, maxLength)
                maxLines = getInt(R.styleable.GPEditText_android_maxLines, maxLines)
                isEnabled = getBoolean(R.styleable.GPEditText_android_enabled, true)
                multiLineEnabled = getBoolean(R.styleable.GPEditText_multiLineEnabled, false)
                heightInLines = getInt(R.styleable.GPEditText_heightInLines, 0)
                // The prefix is read last, so its watcher is registered before the text watcher
                // that prepareInput adds.
                prefix = getString(R.styleable.GPEditText_prefix)

                val height = attributeSet.getAttributeValue(
                    "http://schemas.android.com/apk/res/android",
                    "layout_height"
                )

                // A raw "-2" is the wrap_content value. Anything else is resolved to a pixel size
                // or a layout constant, and wrap_content remains the fallback.
                if (height != null && height != ViewGroup.LayoutParams.WRAP_CONTENT.toString()) {
                    context.obtainStyledAttributes(
                        attributeSet, intArrayOf(android.R.attr.layout_height)
                    ).also { heightArray ->
                        layoutHeight = heightArray.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // The secondary TypedArray is released here; the outer one is released
                        // after all attributes are read.
                        heightArray.recycle()
                    }
                }

                recycle()
            }
        }
        // These run after attribute parsing because they depend on the final label, placeholder,
        // password and multi-line values.
        prepareTopLabel(viewBinding)
        prepareInput(viewBinding)
        preparePassword(viewBinding)
        prepareMultiLine(viewBinding, multiLineEnabled, heightInLines, layoutHeight)

        // A tap anywhere on the component shows the keyboard for the inner input.
        setSafeOnClickListener { viewBinding.input.showKeyboard() }

        // Together with the content description, click action and class name overrides below, this
        // exposes the layout to accessibility services as a single edit field.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Turns the field into a tap target: the soft keyboard is suppressed, the key listener is
     * removed so typing is ignored, and taps on the box run the given callback instead.
     */
    fun onSafeClickWithoutKeyboard(onSafeClick: (View) -> Unit) {
        viewBinding.input.showSoftInputOnFocus = false
        viewBinding.input.keyListener = null
        viewBinding.input.movementMethod = null
        viewBinding.box.setSafeOnClickListener(onSafeClick)
    }

    override fun clearFocus() {
        // Focus is held by the inner EditText, so clearing it there is what drops the focused
        // state and refreshes the label and border through the focus listener.
        viewBinding.input.clearFocus()
    }

    override fun isEnabled(): Boolean {
        // Enabled state is read from the box, and setEnabled changes only the box and the input,
        // so the layout's own enabled flag is not the source of truth.
        return viewBinding.box.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        viewBinding.box.isEnabled = enabled
        viewBinding.input.isEnabled = enabled
    }

    private fun setOnEditorActionListener(binding: GpEditTextBinding) {
        // Every action id is consumed by returning true; only Done and Next have handlers.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The keyboard is hidden before the callback runs.
                    binding.input.context?.hideKeyboard(binding.input)
                    onDoneActionClick?.invoke()
                }
                EditorInfo.IME_ACTION_NEXT -> {
                    // Next moves focus to the nearest view below the input, and only if that view
                    // is focusable.
                    focusSearch(binding.input, FOCUS_DOWN)?.takeIf { it.isFocusable }?.requestFocus()
                }
            }
            true
        }
    }

    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        return "${topLabel ?: placeHolder ?: ""} ${viewBinding.input.text ?: ""}"
    }

    fun getAutofillHint(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofill hints exist only from API 26; below that, or with no hints set, this
            // returns null.
            viewBinding.input.autofillHints?.let { return it.firstOrNull() }
        }
        return null
    }

    fun setAutofillHints(value: String?) {
        // Null or empty values and pre-API-26 devices are skipped, so an absent XML attribute
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !value.isNullOrEmpty())
            viewBinding.input.setAutofillHints(value)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    override fun getAccessibilityClassName(): CharSequence {
        return EditText::class.java.name
    }

    fun setText(value: String?) {
        // Text is trimmed before it is set, and the error is cleared even when the text is the
        // same.
        viewBinding.input.setText(value?.trim())
        error = null
    }

    val inputView: EditText
        get() = viewBinding.input

    fun playAccessibilityError(errorSuffix: String) {
        // Example: topLabel "Email", suffix "invalid", error "Required" gives "Email invalid.
        // Required".
        viewBinding.input.playAccessibilitySpeaker("${topLabel ?: placeHolder ?: ""} $errorSuffix. $error")
    }

    /**
     * Restores the closed-eye icon and masking; only runs when the password toggle is on.
     */
    fun resetPasswordField() {
        if (passwordToggleEnabled) {
            viewBinding.rightIcon.setImageResource(R.drawable.prism_ic_eye)
            viewBinding.input.transformationMethod = PasswordTransformationMethod()
        }
    }

    private fun prepareFontStyle(binding: GpEditTextBinding) {
        // This is reapplied after each inputType change, because switching to a password variation
        // can replace the typeface.
        binding.input.typeface = ResourcesCompat.getFont(
            binding.input.context, R.font.proximanovaregular)
        binding.input.textSize = 16f
    }

    private fun prepareInput(binding: GpEditTextBinding) {
        // Clearing focus before the listeners are attached means the initial state is drawn as
        // unfocused.
        binding.input.clearFocus()
        binding.input.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged?.invoke(charSequence.toString())
                refreshTopLabelVisibility(viewBinding.topLabel)
                // Any edit clears the error, so an error must be set again after the text changes
                // if it should stay.
                error = null
            }
        })
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            refreshTopLabelVisibility(viewBinding.topLabel, hasFocus)
            // The placeholder is hidden while focused and restored on blur.
            binding.input.hint = if (placeHolder != null && hasFocus) {
                null
            } else {
                placeHolder
            }
            binding.box.background = ContextCompat.getDrawable(
                binding.input.context,
                when {
                    !error.isNullOrEmpty() -> R.drawable.prism_shape_rounded_border_error
                    hasFocus -> R.drawable.prism_shape_rounded_border_focused
                    else -> R.drawable.prism_shape_rounded_border
                }
            )
            prefix?.let {
                // On focus an empty field is seeded with the prefix. On blur, text that is only
                // the prefix is cleared. keepPrefix is set first so the watcher does not re-add the
                // prefix to the cleared field.
                if (hasFocus && binding.input.text.isNullOrEmpty())
                    // This setText runs with keepPrefix true, so the prefix watcher leaves the
                    // seeded text alone.
                    binding.input.setText(prefix)
                else if (!hasFocus && binding.input.text?.toString() == it) {
                    keepPrefix = false
                    binding.input.setText(null)
                }
            }
        }
        prepareFontStyle(binding)
    }

    private fun updateBoxHeightByLines(binding: GpEditTextBinding, lines: Int) {
        // Lines, minLines and maxLines are all set to the same count, so the input keeps a fixed
        // line count and scrolls beyond it.
        binding.input.setLines(lines)
        binding.input.minLines = lines
        binding.input.maxLines = lines

        // For lines = 4 this is minMultiLineBoxHeight + 2 * lineHeight + 9; for lines = 2 the last
        // term is -7.
        val boxHeight = minMultiLineBoxHeight +
                ((lines - minNumMultiLines) * lineHeight) +
                ((((lines - minNumMultiLines) - 1) * 8) + 1)
        binding.box.layoutParams.height = boxHeight
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun prepareMultiLine(
        binding: GpEditTextBinding,
        multiLineEnabled: Boolean,
        heightInLines: Int,
        layoutHeight: Int
    ) {
        // Multi-line mode applies when heightInLines is unset (0) or at least 2; a value of 1
        // falls to the single-line branch.
        if (multiLineEnabled && heightInLines != 1) {
            // Multi-line mode switches off the fixed label, password toggle and right icon,
            // overriding what was read from attributes.
            fixedTopLabel = false
            passwordToggleEnabled = false
            rightIcon = null
            inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE

            // The bottom and left constraints of the label and input are cleared inside the box,
            // so their position comes only from the remaining constraints.
            R.id.topLabel.also {
                val layoutParams = ConstraintSet()
                layoutParams.clone(binding.box)
                layoutParams.clear(it, ConstraintSet.BOTTOM)
                layoutParams.clear(it, ConstraintSet.LEFT)
                layoutParams.applyTo(binding.box)
            }
            R.id.input.also {
                val layoutParams = ConstraintSet()
                layoutParams.clone(binding.box)
                layoutParams.clear(it, ConstraintSet.BOTTOM)
                layoutParams.clear(it, ConstraintSet.LEFT)
                layoutParams.applyTo(binding.box)
            }

            // The box first wraps its content; the branches below then fix a height or set a
            // minimum.
            binding.box.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (heightInLines >= minNumMultiLines) {
                updateBoxHeightByLines(binding, heightInLines)
            } else {
                if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT)
                    // With wrap_content and no line count, the box can grow but never shrinks
                    // below the two-line minimum.
                    binding.box.minHeight = minMultiLineBoxHeight
                else {
                    // This is posted because this view's layoutParams are not assigned until the
                    // inflater adds it to a parent.
                    this.post {
                        this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Example with lineHeight 24 and minMultiLineBoxHeight 100: layoutHeight
                        // 300 gives boxHeight 252, and 252 / 24 = 10, so 10 + 2 - 1 = 11 lines.
                        val boxHeight = layoutHeight - (lineHeight * minNumMultiLines)
                        if (boxHeight <= minMultiLineBoxHeight)
                            updateBoxHeightByLines(binding, minNumMultiLines)
                        else {
                            updateBoxHeightByLines(binding, (
                                    (boxHeight / lineHeight) + minNumMultiLines
                                    ) - 1)
                        }
                    }
                }
            }

            // While focused, the parent is asked not to intercept touches, so drags scroll the
            // input's text instead of the surrounding container.
            binding.input.setOnTouchListener { view, event ->
                if (binding.input.hasFocus()) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    // A scroll event hands interception back to the parent and is consumed; every
                    // other event returns false so the EditText still handles it.
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
                false
            }
        } else {
            if (multiLineEnabled && heightInLines == 1) {
                // A forced single line resets inputType to plain text unless the password toggle
                // needs its own type.
                inputType = InputType.TYPE_CLASS_TEXT.takeIf { !passwordToggleEnabled } ?: inputType
                binding.box.layoutParams.height = singleLineBoxHeight
            }
            // The editor-action handler is installed only for single-line fields, so Done and Next
            // are not intercepted in multi-line mode.
            setOnEditorActionListener(binding)
        }
    }

    private fun preparePassword(binding: GpEditTextBinding) {
        val inputText = binding.input
        if (passwordToggleEnabled) {
            // Starts masked, matching the initial false value of isPasswordVisible and the
            // closed-eye icon.
            inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            inputText.transformationMethod = PasswordTransformationMethod()
            binding.rightIcon.setOnClickListener {
                with(binding.rightIcon) {
                    val transformationMethod: TransformationMethod?
                    if (!isPasswordVisible) {
                        this.setImageResource(R.drawable.prism_ic_eye_filled)
                        inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        transformationMethod = null
                    } else {
                        this.setImageResource(R.drawable.prism_ic_eye)
                        inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod()
                    }
                    inputText.transformationMethod = transformationMethod
                    prepareFontStyle(binding)
                    // The cursor is moved to the end because changing inputType and transformation
                    // can reset the selection.
                    inputText.setSelection(inputText.text?.length ?: 0)
                    isPasswordVisible = !isPasswordVisible
                }
            }
            prepareFontStyle(binding)
            inputText.setSelection(inputText.text?.length ?: 0)
        }
    }

    private fun prepareTopLabel(binding: GpEditTextBinding) {
        // The label shows the topLabel and falls back to the placeholder, so a field with only a
        // placeholder still has label text.
        binding.topLabel.text = topLabel ?: placeHolder
    }

    private fun refreshTopLabelVisibility(view: TextView, hasFocus: Boolean = viewBinding.input.isFocused) {
        // The label stays visible while it is fixed, focused, or holding non-blank text; the
        // default hasFocus is read at call time.
        view.visibleOrGone(fixedTopLabel || hasFocus || !text.isNullOrEmpty())
    }

}
