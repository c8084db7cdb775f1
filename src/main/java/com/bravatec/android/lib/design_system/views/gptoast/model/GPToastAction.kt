/*
 * Holds the label text and the callback of a toast's action.
 */
package com.bravatec.android.lib.design_system.views.gptoast.model

class GPToastAction(
    val text: String,
    val onActionClicked: () -> Unit
)
