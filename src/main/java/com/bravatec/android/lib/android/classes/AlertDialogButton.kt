package com.bravatec.android.lib.android.classes

import android.content.DialogInterface

/**
 * Dialog Button whose title is a resource
 *
 * @param title the title of the button
 * @param listener OnClickListener on the dialog button
 */
class AlertDialogButton(
    val title: Int,
    listener: DialogInterface.OnClickListener? = null
) : AlertDialogButtonBase(listener)
