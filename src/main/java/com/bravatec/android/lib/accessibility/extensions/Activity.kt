package com.bravatec.android.lib.accessibility.extensions

import android.app.Activity

/**
 * Sets the activity accessibilityLabel
 *
 * @param label the new label to set
 */
fun Activity.accessibilityLabel(label: String) {
  // The activity title doubles as the window label that accessibility services announce.
  title = label
}
