/*
 * Home tab adding nothing; every argument passes unchanged to HomeTab, whose homeUri and patterns
 * decide URI matching.
 */
package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

class UriHomeTab(
    iconRes: Int,
    tabId: Int,
    titleRes: Int,
    homeRes: Int,
    titleProvider: (() -> String)?,
    pattern: Pattern,
    homePattern: Pattern,
    override val homeUri: Uri) :
    HomeTab(iconRes, tabId, titleRes, homeRes, titleProvider, pattern, homePattern, homeUri)
