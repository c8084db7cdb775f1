/*
 * Search result entry in which idEmpresa and nombreEmpresa must be non-null and only
 * nombrePoblacion may be absent.
 */
package net.wellavik.data.network.models.homescreen

data class VendorSearchItemData(
    val idEmpresa: String,
    val nombreEmpresa: String,
    val nombrePoblacion: String?,
)
