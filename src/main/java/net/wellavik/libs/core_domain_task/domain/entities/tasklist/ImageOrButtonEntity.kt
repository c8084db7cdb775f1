/*
 * Pairs a title and url with raw Gson tracking JSON; trackingParams defaults to a fresh empty
 * JsonObject for each instance.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class ImageOrButtonEntity(
    val title: String = "",
    val url: String = "",
    val trackingParams: JsonElement = JsonObject()
)
