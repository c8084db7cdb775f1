/*
 * Models a budget card with estimated and final costs, a background and a button, as a CardData.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class BudgetResponse(
    val title: String?,
    val estimatedCost: Cost?,
    val finalCost: Cost?,
    val background: BackgroundData?,
    val button: LinkData?
) : CardData() {
    /**
     * A cost's value deserializes from the key num or from its alternate, value.
     */
    data class Cost(
        val title: String?,
        @SerializedName(value = "num", alternate = ["value"])
        val value: String?
    )
}
