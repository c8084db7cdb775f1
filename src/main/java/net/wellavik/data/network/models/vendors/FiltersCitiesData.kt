/*
 * Non-null envelope around city results and raw tracking JSON, returned by fetchCities.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.JsonElement

data class FiltersCitiesData(val response: Response) {
    data class Response(val results: List<FilterCitiesData>?, val trackingInfo: JsonElement?)
}
