/*
 * Applies thumb and track tints to a SwitchCompat from two optional XML attributes, reading them
 * once during construction. Each attribute's color resource becomes a color state list, and the
 * matching default tint is used when the attribute is absent.
 */
package net.wellavik.libraries.lib_design_system.views.gpswitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import net.wellavik.libraries.lib_design_system.R
import net.wellavik.libraries.lib_design_system.extension.defaultThumbTint
import net.wellavik.libraries.lib_design_system.extension.defaultTrackTint

class GPSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    /**
     * Both ids stay -1 when the attribute is missing or no XML attributes were passed.
     */
    private var thumbTintResId: Int = -1
    private var trackTintResId: Int = -1

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.GPSwitch).apply {
                setCustomThumbTint(getResourceId(R.styleable.GPSwitch_customThumbTint, -1))
                setCustomTrackTint(getResourceId(R.styleable.GPSwitch_customTrackTint, -1))
                recycle()
            }
        }
    }

    private fun setCustomThumbTint(thumbTintResId: Int) {
        this.thumbTintResId = thumbTintResId
        // -1 is the fallback given to getResourceId, so it marks an unset attribute and skips the
        // color lookup.
        val color = if (thumbTintResId == -1) null else ContextCompat.getColorStateList(context, thumbTintResId)
        thumbTintList = color ?: defaultThumbTint
    }

    private fun setCustomTrackTint(trackResId: Int) {
        this.trackTintResId = trackResId
        val color = if (trackResId == -1) null else ContextCompat.getColorStateList(context, trackResId)
        trackTintList = color ?: defaultTrackTint
    }
}
