/*
 * Holds a titled link with optional tracking parameters kept as an unparsed Gson tree.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class ImageOrButton(val title: String,
                         val url: String,
                         val trackingParams: JsonElement?)
