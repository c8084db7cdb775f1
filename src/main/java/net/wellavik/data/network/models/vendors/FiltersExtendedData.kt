/*
 * Extended filter reply: response holds nullable results, which hold filters, each with a type,
 * title, new flag and option items.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.JsonElement

data class FiltersExtendedData(val response: Response) {
    data class Response(val results: Results?, val trackingInfo: JsonElement?)

    data class Results(val filters: List<Filter>?)

    data class Filter(
        val type: String?,
        val title: String?,
        val isNew: Boolean?,
        val items: List<FilterExtendedItemData>?
    )
}
