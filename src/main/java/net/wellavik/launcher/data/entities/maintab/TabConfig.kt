package net.wellavik.launcher.data.entities.maintab

import android.net.Uri
import com.bravatec.android.lib.android.extensions.isEqual
import java.util.regex.Pattern

open class TabConfig(
    val iconRes: Int,
    val tabId: Int,
    val titleRes: Int,
    val titleProvider: (() -> String)? = null,
    private val pattern: Pattern = Pattern.compile("not_valid_pattern"),
    private val homePattern: Pattern = Pattern.compile("not_valid_pattern"),
    open val homeUri: Uri? =  null
) {
    /** The analytics event sent when the tab is picked; none unless the tab's builder sets one. */
    var trackingEvent: (() -> String?)? = null

    /**
     * A URI that matches the home URI or home pattern counts as a match even when pattern rejects
     * it.
     */
    fun matchesUri(uri: Uri): Boolean {
        return matchesHomeUri(uri) || pattern.matcher(uri.path ?: "").matches()
    }

    /**
     * With a null homeUri only homePattern decides, and a null path is tested as an empty string.
     */
    fun matchesHomeUri(uri: Uri) = homeUri?.isEqual(uri, true) == true || homePattern.matcher(uri.path ?: "").matches()
}
