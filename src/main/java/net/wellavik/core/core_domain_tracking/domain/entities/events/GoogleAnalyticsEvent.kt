/*
 * Turns a set of tracking attributes into a call to the page's ga_trackEventAll function. Gson
 * fills each field from its hyphenated data-track key or from either listed alternate name. The
 * getter emits the call when areParamsValid passes, and an empty string otherwise.
 */
package net.wellavik.core.core_domain_tracking.domain.entities.events

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class GoogleAnalyticsEvent(
    @SerializedName(alternate = ["dataTrackC", "category"], value = "data-track-c")
    val category: String?,
    @SerializedName(alternate = ["dataTrackA", "action"], value = "data-track-a")
    val action: String?,
    @SerializedName(alternate = ["dataTrackL", "label"], value = "data-track-l")
    val label: String?,
    @SerializedName(alternate = ["dataTrackV", "value"], value = "data-track-v")
    val value: Int?,
    @SerializedName(alternate = ["dataTrackNi", "nonInteraction"], value = "data-track-ni")
    val nonInteraction: Int?
) : TrackingEvent {

    /**
     * Note that nonInteraction comes before value: category "menu", action "open", label "home",
     * value 1 and nonInteraction 0 give ga_trackEventAll("menu", "open", "home", 0, 1);
     */
    override val javascript: String
        get() = if (areParamsValid()) "ga_trackEventAll(${jsString(category)}, ${jsString(action)}, ${jsString(label)}, $nonInteraction, $value);" else ""

    private fun jsString(text: String?): String = Gson().toJson(text ?: "")

    private fun areParamsValid(): Boolean = !(category.isNullOrEmpty() ||
            action.isNullOrEmpty() ||
            label.isNullOrEmpty() ||
            nonInteraction == null ||
            value == null)
}
