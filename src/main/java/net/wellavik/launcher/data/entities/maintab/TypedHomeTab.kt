/*
 * Home tab carrying a TabType, VENDORS or HOME; all other constructor values pass straight to
 * HomeTab, which handles URI matching.
 */
package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import java.util.regex.Pattern

class TypedHomeTab(
    iconRes: Int,
    tabId: Int, titleRes: Int,
    val type: TabType,
    homeRes: Int,
    titleProvider: (() -> String)?,
    pattern: Pattern,
    homePattern: Pattern,
    override val homeUri: Uri
) :
    HomeTab(
        iconRes,
        tabId,
        titleRes,
        homeRes,
        titleProvider, pattern, homePattern, homeUri
    ) {

    enum class TabType {
        VENDORS, HOME
    }
}
