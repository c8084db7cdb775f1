package net.wellavik.launcher.utils.keyboard

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import co.com.matrimonio.launcher.R

/**
 * The [KeyboardPopup] monitors keyboard visibility changes.
 *
 */
class KeyboardPopup(private val activity: Activity?) : PopupWindow(activity) {
    /**
     * The listener notified about keyboard visibility changes.
     */
    private var observer: KeyboardVisibilityListener? = null

    /**
     * The layout containing the content view with which we will monitor the Keyboard.
     */
    private val popupView: View? = (activity?.getSystemService(
        Activity.LAYOUT_INFLATER_SERVICE
    ) as? LayoutInflater)?.inflate(R.layout.keyboard_helper, null, false)

    /**
     * View which contains our component. Used as the anchor to show the popup.
     */
    private val parentLayout: View? = activity?.findViewById(android.R.id.content)

    /**
     * Height of the keyboard in landscape mode.
     */
    private var landscapeKeyboardHeight = 0

    /**
     * Height of the keyboard in portrait mode.
     */
    private var portraitKeyboardHeight = 0

    /**
     * Current state of the keyboard visibility.
     */
    private var keyboardVisible = false

    /**
     * Caches the last height of the keyboard.
     */
    private var lastKeyboardHeight = 0

    /**
     * The popup is zero pixels wide but spans the full height, so it stays invisible while its
     * window still gets resized when the keyboard opens or closes.
     */
    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // With SOFT_INPUT_ADJUST_RESIZE this lets the keyboard resize the popup's window, so its
        // visible display frame shrinks by the keyboard height.
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Every layout pass, including the keyboard showing or hiding, measures the height again.
        popupView?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateKeyboardHeight()
        }
    }

    /**
     * Clears observer and dismiss the [KeyboardPopup]
     */
    fun release() {
        // The observer is cleared before dismissing so no visibility callback arrives during or
        // after dismissal.
        observer = null
        dismiss()
    }

    /**
     * Provides the [Configuration.orientation] value from the configuration of the Android
     * [Resources].
     */
    private val orientation: Int
        get() = activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

    /**
     * Measures the height of the keyboard by getting its height relative to the screen size.
     */
    private fun updateKeyboardHeight() {
        val screenSize = Point()

        activity?.windowManager?.defaultDisplay?.getSize(screenSize)

        val rectangle = Rect()

        popupView?.getWindowVisibleDisplayFrame(rectangle)

        val currentOrientation: Int = orientation
        // For example, a screen height of 2000 with a visible bottom of 1200 gives a keyboard
        // height of 800; a closed keyboard gives 0.
        val keyboardHeight = screenSize.y - rectangle.bottom

        // Zero is not stored, so each orientation keeps its last nonzero keyboard height.
        if (keyboardHeight != 0) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight
            } else {
                landscapeKeyboardHeight = keyboardHeight
            }
        }

        // Listeners hear only about changes, so repeated layout passes at the same height stay
        // silent.
        if (lastKeyboardHeight != keyboardHeight) {
            notifyKeyboardStateChanged(keyboardHeight, rectangle.bottom)
            lastKeyboardHeight = keyboardHeight
        }
    }

    /**
     * @return The state of the keyboard visibility
     */
    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    /**
     * Sets the state of the keyboard and notifies our listener (if it exists) about the change in
     * visibility.
     *
     * @param height        The value to set the keyboardHeight of.
     * @param keyboardYPosition The value to set the bottom y coordinate of visible area.
     */
    private fun notifyKeyboardStateChanged(height: Int, keyboardYPosition: Int) {
        var cachedHeight = height
        // Negative heights are clamped to 0 and reported as a closed keyboard.
        if (cachedHeight < 1) {
            cachedHeight = 0
        }
        keyboardVisible = cachedHeight >= 1
        observer?.onKeyboardVisibilityChanged(keyboardVisible, cachedHeight, keyboardYPosition)
    }

    /**
     * Sets the observer for the keyboard.
     *
     * @param observer - The observer which will change state according to keyboard visibility.
     */
    fun setObserver(observer: KeyboardVisibilityListener) {
        this.observer = observer
    }

    /**
     * Helper method to show the [KeyboardPopup] if it isn't already showing, when called.
     */
    fun show() {
        if (isShowing.not()) {
            // Without a window token the anchor is not attached yet and the popup is not shown, so
            // a later call is needed.
            parentLayout?.windowToken?.let {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                showAtLocation(parentLayout, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }
}
