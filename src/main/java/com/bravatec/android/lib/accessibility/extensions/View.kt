package com.bravatec.android.lib.accessibility.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Modify accessibility properties for a view
 *
 * @param clickAction action name
 * @param longClickAction action name
 * @param roleDescription change the role name
 * @param removeClickAction removes click action
 * @param removeLongClickAction removes long click action
 * @param isClickable makes element clickable for accessibility
 * @param isLongClickable makes element long clickable for accessibility
 * @param getClickAction provides the click action name each time the node info is built
 * ```
 * view?.changeAccessibilityInfo(
 *  clickAction = "Go to site"
 * )
 * ```
 * ```
 * view?.changeAccessibilityInfo(
 *  removeClickAction = true
 * )
 * ```
 */
fun View.changeAccessibilityInfo(
  clickAction: String? = null,
  longClickAction: String? = null,
  roleDescription: String? = null,
  removeClickAction: Boolean? = null,
  removeLongClickAction: Boolean? = null,
  isClickable: Boolean? = null,
  isLongClickable: Boolean? = null,
  getClickAction: (() -> String?)? = null,
) {
  // This replaces any delegate already on the view, so settings from an earlier call are lost.
  ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
      // Super fills in the default node info first, so the changes below adjust it instead of
      // being overwritten.
      super.onInitializeAccessibilityNodeInfo(host, info)
      clickAction?.let {
        info.addAction(
          AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, it)
        )
      }
      longClickAction?.let {
        info.addAction(
          AccessibilityNodeInfoCompat.AccessibilityActionCompat(32, it)
        )
      }
      // Null arguments leave the matching default untouched.
      roleDescription?.let { info.setRoleDescription(it) }
      if (removeClickAction == true) info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
      if (removeLongClickAction == true) info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK)
      isClickable?.let { info.setClickable(it) }
      isLongClickable?.let { info.setLongClickable(it) }
      // The lambda runs each time the node info is built, so the label can change between reads.
      getClickAction?.let {
        info.addAction(
          AccessibilityNodeInfoCompat.AccessibilityActionCompat(
            16,
            it()
          )
        )
      }
    }
  })
}

/**
 * Sets importantForAccessibility to [View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS] if [force] is `true` to hide all the hierarchy
 * for accessibility or [View.IMPORTANT_FOR_ACCESSIBILITY_NO] otherwise to hide only this view and keep its descendants available
 *
 * @param force if `true` it will hide all the elements otherwise not
 * ```
 * view.disableForAccessibility() // hides only this view for accessibility
 * ```
 * or
 * ```
 * view.disableForAccessibility(true) // hides all the hierarchy for accessibility
 * ```
 */
fun View.disableForAccessibility(force: Boolean = false) {
  // Force hides this view and its descendants. Otherwise the descendants stay reachable.
  importantForAccessibility =
    if (force) {
      View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    } else {
      View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}

/**
 * Sets the importantForAccessibility to [View.IMPORTANT_FOR_ACCESSIBILITY_YES]
 *
 * ```
 * view.enableForAccessibility()
 * ```
 */
fun View.enableForAccessibility() {
  importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

/**
 * @see [enableForAccessibility]
 * @see [View.sendAccessibilityEvent]
 *
 * ```
 * accessibilitnyLabel.focusForAccessibility()
 * ```
 */
fun View.focusForAccessibility() {
  // The view is made important first, so services can reach it when the focus event arrives.
  enableForAccessibility()
  sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

/**
 * Reads a custom string or the contentDescription through TalkBack
 *
 * @param announcement string to be read
 *
 * ```
 * view.playAccessibilitySpeaker("alarm triggered")
 * ```
 */
fun View.playAccessibilitySpeaker(announcement: String? = null) {
  // Posting defers the announcement until the view's queued UI work has run.
  post {
    announceForAccessibility(announcement ?: contentDescription)
  }
}
