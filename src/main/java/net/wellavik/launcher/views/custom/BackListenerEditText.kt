/*
 * An edit text that reports the back key to an optional callback before the input method handles
 * it.
 */
package net.wellavik.launcher.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.appsflyer.R

class BackListenerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    var onBackPressedWhenKeyboardIsShown: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        super.onKeyPreIme(keyCode, event)
        // Key down and key up both pass through here, so one press of back calls the callback
        // twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) onBackPressedWhenKeyboardIsShown?.invoke()
        // Returning false leaves the event unconsumed, so the keyboard still closes as usual.
        return false
    }

}
