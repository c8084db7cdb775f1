package com.bravatec.android.lib.android.classes

import android.content.DialogInterface

/**
 * Class that defines the items shown in a dialog
 *
 * @param items list of Items to be displayed in the dialog
 * @param listener Event listener of clickable items
 */
data class AlertDialogItems(val items: List<CharSequence>, val listener: DialogInterface.OnClickListener)
