/*
 * Describes an image or button by title and link, with tracking parameters kept as raw JSON of any
 * shape.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

import com.google.gson.JsonElement

data class RemoteImageOrButtonEntity(
    val title: String?,
    val url: String?,
    val trackingParams: JsonElement?
)
