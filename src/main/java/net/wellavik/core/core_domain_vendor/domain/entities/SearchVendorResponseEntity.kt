/*
 * Search result: items is never null but can be empty, and link falls back to a default
 * LinkEntity.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class SearchVendorResponseEntity(val items: List<SearchVendorItemEntity>, val link: LinkEntity)
