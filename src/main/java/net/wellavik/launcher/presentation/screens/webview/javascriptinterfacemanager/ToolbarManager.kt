/*
 * Declares how toolbar texts and one button action are held: the setters store them, updateToolbar
 * draws them with a context, and clearState resets them.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager

import android.content.Context

interface ToolbarManager {
    val titleText: String?
    val subtitleText: String?
    val labelText: String?


    fun setTexts(titleText: String?, subtitleText: String?, labelText: String?)
    fun setAction(buttonType: String?, buttonAction: String?, iconName: String?)
    fun updateToolbar(context: Context, clearMenu: Boolean)
    fun clearState()
}
