package com.bravatec.android.lib.tracking.extensions

import android.content.Context
import android.widget.Toast

// region Context
fun Context.showEventToast(event: String) =
    Toast.makeText(
        this,
        "Tracking to native: $event",
        Toast.LENGTH_LONG
    ).show()

// endregion
