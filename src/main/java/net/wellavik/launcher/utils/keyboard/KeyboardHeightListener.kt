package net.wellavik.launcher.utils.keyboard

/**
 * The [KeyboardHeightListener] is a listener for keyboard height changes.
 */
interface KeyboardHeightListener {

    /**
     * Called when the height of the keyboard changes.
     *
     * @param height - The new height of the keyboard.
     */
    fun onKeyboardHeightChanged(height: Int)
}
