/*
 * Extends MainTab with an index into a list, and requires a non-null tracking string, which it
 * passes up to the base class.
 */
package com.bravatec.android.lib.navigation.main_tabs

import java.util.regex.Pattern

open class MainTabWithContent(
    position: Int,
    title: Int,
    icon: Int,
    color: Int,
    val indexInMainFragmentList: Int,
    tracking: String,
    pattern: Pattern = Pattern.compile("not_valid_pattern")
) : MainTab(position, title, icon, color, tracking, pattern)
