/*
 * Builds a MainTab with a required tracking string and keeps the base class's default pattern.
 */
package com.bravatec.android.lib.navigation.main_tabs

class MyToolsMainTab(
    position: Int,
    title: Int,
    icon: Int,
    color: Int,
    tracking: String
) : MainTab(position, title, icon, color, tracking)
