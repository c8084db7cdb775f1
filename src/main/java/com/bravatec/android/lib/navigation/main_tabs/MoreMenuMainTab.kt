/*
 * Builds a MainTab with no tracking string and the base class's default pattern.
 */
package com.bravatec.android.lib.navigation.main_tabs

class MoreMenuMainTab(
    position: Int,
    title: Int,
    icon: Int,
    color: Int
) : MainTab(position, title, icon, color)
