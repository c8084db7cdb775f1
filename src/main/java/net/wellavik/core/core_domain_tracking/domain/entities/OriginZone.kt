/*
 * Pairs each origin zone with a section label and numeric id.
 */
package net.wellavik.core.core_domain_tracking.domain.entities

enum class OriginZone(val section: String, val id: Int) {
    MENU("menu", 1250)
}
