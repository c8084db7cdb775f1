package com.bravatec.android.lib.accessibility.extensions

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Add a title that will be read by TalkBack.
 *
 * @param title String. A title that will be read by TalkBack.
 */
fun DialogFragment.addAccessibilityTitle(title: String) {
  // Only runs while accessibility is enabled. With no view, or a root that is not a ViewGroup,
  // nothing is added.
  context?.takeIf(Context::isAccessibilityEnabled)?.let { ctx ->
    view?.let {
      if (it is ViewGroup) {
        val text = TextView(ctx)

        text.text = title
        text.contentDescription = null
        text.disableForAccessibility()
        // A zero size keeps the text out of the visible layout.
        text.width = 0
        text.height = 0

        it.addView(text, 0)
      }
    }
  }
}
