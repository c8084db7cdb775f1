package com.bravatec.android.lib.android.classes

import android.content.DialogInterface

/**
 * Dialog Button whose title is a string
 *
 * @param title the title of the button
 * @param listener OnClickListener on the dialog button
 */
class AlertDialogButtonWithString(
    val title: String,
    listener: DialogInterface.OnClickListener? = null
) : AlertDialogButtonBase(listener)
