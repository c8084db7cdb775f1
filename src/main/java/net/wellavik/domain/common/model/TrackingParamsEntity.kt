/*
 * Pairs an unparsed JSON show payload with a typed click entity; equality and hashing compare
 * both, with nulls hashing as 0.
 */
package net.wellavik.domain.common.model

import com.google.gson.JsonElement

/**
 * show stays a raw JsonElement, so its equality is Gson's structural comparison of the JSON tree.
 */
class TrackingParamsEntity(val show: JsonElement?, val click: TrackClickEntity?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingParamsEntity) return false
        if (show != other.show) return false
        if (click != other.click) return false

        return true
    }

    override fun hashCode(): Int {
        var result = show?.hashCode() ?: 0
        result = 31 * result + (click?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackingParamsEntity(show=$show, click=$click)"
    }
}
