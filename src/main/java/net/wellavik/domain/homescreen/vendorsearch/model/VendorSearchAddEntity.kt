/*
 * Domain result of the add-vendor call, holding only a nullable url.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchAddEntity(
    val url: String?)
