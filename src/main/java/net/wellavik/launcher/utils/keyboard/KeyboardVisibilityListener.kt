package net.wellavik.launcher.utils.keyboard

/**
 * The [KeyboardVisibilityListener] is a listener for keyboard visibility changes.
 */
interface KeyboardVisibilityListener {

    /**
     * Called when the visibility of the keyboard changes.
     *
     * @param isOpen True when keyboard is showing
     * @param keyboardHeight The height of the keyboard. 0 if [isOpen] is false.
     * @param bottomYPosition The bottom y coordinate of visible area
     */
    fun onKeyboardVisibilityChanged(
        isOpen: Boolean,
        keyboardHeight: Int,
        bottomYPosition: Int
    )
}
