/*
 * Title, URL and Gson tracking data; each instance gets its own fresh empty JsonObject by default.
 */
package com.bravatec.android.lib.base.classes

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class Link(
    val title: String = "",
    val url: String = "",
    val trackingParams : JsonElement = JsonObject()
)
