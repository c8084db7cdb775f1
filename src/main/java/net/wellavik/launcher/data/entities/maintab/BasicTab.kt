/*
 * Tab with only icon, id and title; URI matching uses TabConfig defaults.
 */
package net.wellavik.launcher.data.entities.maintab

class BasicTab(iconRes: Int, tabId: Int, titleRes: Int, titleProvider: (() -> String)?) : TabConfig(iconRes, tabId, titleRes, titleProvider)
