/*
 * Search hit whose fields are never null; missing values arrive as empty strings.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class SearchVendorItemEntity(val companyId: String, val name: String, val location: String)
