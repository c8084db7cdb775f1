/*
 * Carries the optional category, search text and locale for a city lookup.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

class DirectoryCitiesRequest(
    val categoryId: Int?,
    val searchTerm: String?,
    val locale: String?
)
