/*
 * Gson wrapper whose only field is a nullable BudgetResponse.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class BudgetData(
    @SerializedName("response")
    val response: BudgetResponse?
)
