/*
 * Gives EditText focus and asks for the soft keyboard.
 */
package com.bravatec.android.lib.design_system.extension

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showKeyboard() {
    // The keyboard is requested only if focus was granted, and SHOW_IMPLICIT makes the request a
    // hint the input method may decline.
    if (this.requestFocus()) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
