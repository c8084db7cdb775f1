package net.wellavik.planner.ui.views.staticcounterinputview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.EditTextWithIconsBinding

/**
 * CounterInputView with a fixed title
 */
class StaticCounterInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated directly into this layout with attachToRoot set to true.
     */
    private val binding = EditTextWithIconsBinding.inflate(LayoutInflater.from(context), this, true)

    // region Public Attributes

    /** Title of the counter */
    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    /** Current counter value */
    var counter: Int
        get() = binding.input.text?.run {
            // An empty field reads as min rather than failing to parse; a number past Int reads
            // as max.
            if (isEmpty()) {
                min
            } else {
                toString().toIntOrNull() ?: max
            }
        } ?: min

        set(value) {
            // This setter does not clamp. The min and max setters and increment/decrement keep the
            // value in range.
            binding.input.setText(value.toString())
            updateButtonStates()
        }

    /** Min counter value */
    var min: Int = 0
        set(value) {
            field = value
            // Raising min pulls the counter up with it. For example, counter 1 with min 3 becomes
            // 3.
            if (counter < field) {
                counter = field
            }
            updateButtonStates()
        }

    /** Max counter value */
    var max: Int = Integer.MAX_VALUE
        set(value) {
            field = value
            // Lowering max pulls the counter down. For example, counter 5 with max 3 becomes 3.
            if (counter > field) {
                counter = field
            }
            updateButtonStates()
        }

    /** Counter is modifiable */
    var counterModifiable: Boolean = true
        set(value) {
            field = value
            binding.input.isEnabled = value
        }
    // endregion

    init {
        // Counter is set before min and max, so their setters clamp it. The XML max defaults to 3,
        // not Integer.MAX_VALUE.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.staticCounterInputView, defStyle, 0)

            // Get title value
            title = typedArray.getString(StyleableAttrs.staticCounterInputViewTitle)

            // Get initial count value
            counter = typedArray.getInt(StyleableAttrs.staticCounterInputViewCounter, 0)

            // Get min value
            min = typedArray.getInt(StyleableAttrs.staticCounterInputViewMin, 0)

            // Get max value
            max = typedArray.getInt(StyleableAttrs.staticCounterInputViewMax, 3)

            // Get title visibility
            setTitleVisible(typedArray.getBoolean(StyleableAttrs.staticCounterInputViewTitleVisible, true))

            // Get counter modifiable
            counterModifiable = typedArray.getBoolean(StyleableAttrs.staticCounterInputViewCounterModifiable, true)

            // Typed arrays are pooled and must be recycled after reading.
            typedArray.recycle()
        }

        // Set listeners
        binding.secondIcon.setOnClickListener { increment() }
        binding.firstIcon.setOnClickListener { decrement() }

        // Listeners to control min and max modifying the number manually
        binding.input.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // On losing focus, typed text is clamped into range and empty text resets to min.
                // Parsing as Long lets values beyond Int still compare against max.
                val number = (v as EditText).text?.takeIf { it.isNotEmpty() }?.toString()?.run { toLongOrNull() ?: Long.MAX_VALUE }
                    ?: run {
                        counter = min
                        min.toLong()
                    }
                if (number > max) {
                    counter = max
                }
                if (number < min) {
                    counter = min
                }
            }
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // unused
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // unused
            }

            override fun afterTextChanged(editable: Editable?) {
                val number =
                    editable?.takeIf { it.isNotEmpty() }?.toString()?.toLongOrNull() ?: run { min.toLong() }

                // While typing, the buttons follow the raw text with inclusive bounds, and their
                // alpha is left unchanged.
                binding.secondIcon.isEnabled = number <= max
                binding.firstIcon.isEnabled = number >= min
            }
        })
    }

    // region Public methods

    /**
     * Perform the increase of the value
     */
    fun increment() {
        // Goes through the counter setter, so the text and buttons refresh.
        if (counter < max) counter++
    }

    /**
     * Perform the decrease of the value
     */
    fun decrement() {
        if (counter > min) counter--
    }
    // endregion

    // region Private methods
    /**
     * Updates the state of the buttons (active or not) depending on the current value of the counter
     */
    private fun updateButtonStates() {
        // Plus disables at max and minus at min. Disabled buttons are dimmed to 25% opacity.
        binding.secondIcon.let {
            it.isEnabled = counter < max
            it.alpha = if (it.isEnabled) 1f else 0.25f
        }

        binding.firstIcon.let {
            it.isEnabled = counter > min
            it.alpha = if (it.isEnabled) 1f else 0.25f
        }
    }

    /**
     * Set title visibility
     */
    fun setTitleVisible(visible: Boolean) {
        binding.title.visibleOrGone(visible)
    }
    // endregion
}
