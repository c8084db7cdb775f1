/*
 * Adds a value of generic type T to a content tab; unlike its parent, it gives pattern no default,
 * so callers must pass one.
 */
package com.bravatec.android.lib.navigation.main_tabs

import java.util.regex.Pattern

class NativeMainTab<T>(
    position: Int,
    title: Int,
    icon: Int,
    color: Int,
    val type: T,
    indexInMainFragmentList: Int,
    tracking: String,
    pattern: Pattern
) : MainTabWithContent(position, title, icon, color, indexInMainFragmentList, tracking, pattern)
