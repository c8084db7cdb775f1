/*
 * Keeps the show and click tracking parameters as raw Gson JsonElement values, so either can hold
 * any JSON shape.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

data class TrackingParamsData(
    val show: JsonElement?,
    val click: JsonElement?
)
