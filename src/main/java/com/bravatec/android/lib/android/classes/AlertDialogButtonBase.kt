package com.bravatec.android.lib.android.classes

import android.content.DialogInterface

/**
 * Abstract class for inheritance
 *
 * @param listener listener for the click
 */
abstract class AlertDialogButtonBase(
    val listener: DialogInterface.OnClickListener? = null
)
