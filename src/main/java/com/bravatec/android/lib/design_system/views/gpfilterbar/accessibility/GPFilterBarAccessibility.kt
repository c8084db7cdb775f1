package com.bravatec.android.lib.design_system.views.gpfilterbar.accessibility

/**
 * The words read before each chip's title by accessibility services.
 */
interface GPFilterBarAccessibility {
    var itemAccessibilityPrefix: String
}
