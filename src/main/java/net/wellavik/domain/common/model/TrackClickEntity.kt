/*
 * Holds click-tracking attributes parsed by Gson and turns them into a JavaScript ga_trackEventAll
 * call string when the required ones are present. Each field accepts a dashed, camelCase or plain
 * JSON key. isValid gates toGaTrackEvent, and equals, hashCode and toString cover all nine fields.
 */
package net.wellavik.domain.common.model

import com.google.gson.annotations.SerializedName

class TrackClickEntity {
    /**
     * No code here assigns these private fields; Gson sets them by reflection from the value name
     * or any alternate name.
     */
    @SerializedName(value = "data-track-c", alternate = ["dataTrackC", "category"])
    private var category: String? = null

    @SerializedName(value = "data-track-a", alternate = ["dataTrackA", "action"])
    private var action: String? = null

    @SerializedName(value = "data-track-l", alternate = ["dataTrackL", "label"])
    private var label: String? = null

    @SerializedName(value = "data-track-v", alternate = ["dataTrackV", "value"])
    private var value: Int? = null

    @SerializedName(value = "data-track-ni", alternate = ["dataTrackNi", "nonInteraction"])
    private var nonInteraction: Int? = null

    @SerializedName(value = "data-vendor-id", alternate = ["dataVendorId", "vendorId"])
    private var vendorId: String? = null

    @SerializedName(value = "data-href", alternate = ["dataHref", "href"])
    private var href: String? = null

    @SerializedName(value = "data-thumb-id", alternate = ["dataThumbId", "thumbId"])
    private var thumbId: String? = null

    @SerializedName(value = "data-origin-zone", alternate = ["dataOriginZone", "originZone"])
    private var originZone: String? = null

    /**
     * vendorId, href, thumbId and originZone are not required; an empty or null category, action
     * or label, or a null value or nonInteraction, makes the entity invalid.
     */
    val isValid
        get() = !category.isNullOrEmpty() && !action.isNullOrEmpty() && !label.isNullOrEmpty() && nonInteraction != null && value != null

    /**
     * Example: category menu, action tap, label home, nonInteraction 1 and value 0 give
     * ga_trackEventAll('menu', 'tap', 'home', 1, 0); an invalid entity gives null. Strings are
     * quoted, the two numbers are not.
     */
    fun toGaTrackEvent(): String? {
        return if (isValid) {
            "ga_trackEventAll('$category', '$action', '$label', $nonInteraction, $value);"
        } else {
            null
        }
    }

    /**
     * originZone is the only field exposed outside the class besides isValid and the event string.
     */
    fun getOriginZone() = originZone

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackClickEntity) return false
        if (category != other.category) return false
        if (action != other.action) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (nonInteraction != other.nonInteraction) return false
        if (vendorId != other.vendorId) return false
        if (href != other.href) return false
        if (thumbId != other.thumbId) return false
        if (originZone != other.originZone) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0 and fields combine in the same order equals compares them, so equal
        // entities hash alike.
        var result = category?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (nonInteraction?.hashCode() ?: 0)
        result = 31 * result + (vendorId?.hashCode() ?: 0)
        result = 31 * result + (href?.hashCode() ?: 0)
        result = 31 * result + (thumbId?.hashCode() ?: 0)
        result = 31 * result + (originZone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackClickEntity(category=$category, action=$action, label=$label, value=$value, nonInteraction=$nonInteraction, vendorId=$vendorId, href=$href, thumbId=$thumbId, originZone=$originZone)"
    }
}
