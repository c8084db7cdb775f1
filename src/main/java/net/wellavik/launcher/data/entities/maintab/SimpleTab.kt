/*
 * Plain tab holding icon, id and title, with TabConfig's default patterns.
 */
package net.wellavik.launcher.data.entities.maintab

class SimpleTab(
    iconRes: Int,
    tabId: Int,
    titleRes: Int,
    titleProvider: (() -> String)?
) : TabConfig(iconRes, tabId, titleRes, titleProvider)
