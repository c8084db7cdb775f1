/*
 * Plain holder of an id and a title; both have defaults.
 */
package net.wellavik.core.domain.guest.domain.entities.vendor

class VendorCategoryEntity(
    val id: Int = 0,
    val title: String = String()
)
