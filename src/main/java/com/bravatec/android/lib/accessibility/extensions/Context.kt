package com.bravatec.android.lib.accessibility.extensions

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * @return `true` if there is an accessibility system service and [AccessibilityManager.isEnabled]
 */
val Context.isAccessibilityEnabled: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true
