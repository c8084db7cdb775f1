/*
 * Holds a link title and URL, both defaulting to empty strings.
 */
package net.wellavik.launcher.models

import androidx.annotation.Keep

@Keep
class Link (val title:String = "", val url:String = "")
