package com.bravatec.android.lib.accessibility.extensions

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Add a title that will be read by TalkBack.
 *
 * @param title String. A title that will be read by TalkBack.
 */
fun BottomSheetDialogFragment.addAccessibilityTitle(title: String) {
  // Nothing is added unless an accessibility service is on and the fragment has a context.
  context?.takeIf(Context::isAccessibilityEnabled)?.let { ctx ->
    view?.let {
      if (it is ViewGroup) {
        val text = TextView(ctx)

        text.text = title
        text.contentDescription = null
        text.disableForAccessibility()
        // Zero width and height keep the label from taking visible space.
        text.width = 0
        text.height = 0

        // Index 0 makes the label the first child. Each call inserts another one.
        it.addView(text, 0)
      }
    }
  }
}
