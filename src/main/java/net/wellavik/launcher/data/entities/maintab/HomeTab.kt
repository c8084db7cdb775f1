/*
 * Base for tabs with a home screen; its required homeUri and patterns drive TabConfig's matchesUri
 * and matchesHomeUri.
 */
package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

open class HomeTab(
    iconRes: Int,
    tabId: Int, titleRes: Int,
    val homeRes: Int,
    titleProvider: (() -> String)?,
    pattern: Pattern, homePattern: Pattern, override val homeUri: Uri) :
    TabConfig(iconRes, tabId, titleRes, titleProvider, pattern, homePattern, homeUri = homeUri)
