/*
 * Adds a path string to a content tab; pattern has no default here, so every caller must supply
 * one explicitly.
 */
package com.bravatec.android.lib.navigation.main_tabs

import java.util.regex.Pattern

class WebMainTab(
    position: Int,
    title: Int,
    icon: Int,
    color: Int,
    val path: String,
    indexInMainFragmentList: Int,
    tracking: String,
    pattern: Pattern
) : MainTabWithContent(position, title, icon, color, indexInMainFragmentList, tracking, pattern)
