/*
 * Settings row that inflates a label and a switch into itself, takes its title and checked state
 * from XML attributes or code, and reports switch changes through an optional callback.
 */
package net.wellavik.planner.feature.user_settings.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.feature.user_settings.R
import net.wellavik.planner.feature.user_settings.databinding.UserSettingsSwitchBinding

class UserSettingCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**************
     * Properties *
     **************/

    private val binding = UserSettingsSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Backed by the label itself, so reading it returns whatever text is currently shown rather
     * than a stored copy.
     */
    var title: String?
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }
    var checked: Boolean = false
        set(value) {
            binding.settingsSwitch.isChecked = value
            field = value
        }

    var onChangeStatus: ((Boolean) -> Unit)? = null


    /********************
     * Object functions *
     ********************/

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.UserSettingCellView, defStyleAttr, 0).apply {
                title = getString(R.styleable.UserSettingCellView_title)
                checked = getBoolean(R.styleable.UserSettingCellView_checked, false)
                // Returns the typed array to the system and must stay after both reads.
                recycle()
            }
        }

        // Registered after the XML values are applied, so the initial checked state never reaches
        // the callback; later changes, including ones made through checked, are reported whenever
        // the switch value actually changes.
        binding.settingsSwitch.setOnCheckedChangeListener { compoundButton, b ->
            this.onChangeStatus?.invoke(compoundButton.isChecked)
        }
    }
}
