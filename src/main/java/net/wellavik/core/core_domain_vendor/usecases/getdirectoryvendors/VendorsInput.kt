/*
 * Nullable page, text query and category, converted into the repository's metadata input.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

class VendorsInput(
    val page: Int?,
    val query: String?,
    val category: String?
)
