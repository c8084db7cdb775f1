package com.bravatec.android.lib.android.extensions

import android.app.Dialog
import android.view.WindowManager

/**
 * Lets the dialog's window resize with the soft keyboard, so its inputs stay above it.
 */
@Suppress("DEPRECATION")
fun Dialog.adjustHeight() {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
