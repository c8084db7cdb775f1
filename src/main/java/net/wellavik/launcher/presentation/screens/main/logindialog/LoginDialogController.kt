/*
 * Declares how a screen opens, checks and closes the login dialog, passing login, close and cancel
 * callbacks and an autoclose flag.
 */
package net.wellavik.launcher.presentation.screens.main.logindialog

import android.content.DialogInterface

interface LoginDialogController {
  fun show(
    onUserHasLoggedListener: () -> Unit,
    onClosed: (() -> Unit)?,
    onCancelListener: DialogInterface.OnCancelListener?,
    autoclose: Boolean
  )

  fun isShowing(): Boolean
  fun dismiss()
}
