/*
 * Result of adding a vendor; url is never null and is empty when the server sent none.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class SearchVendorAddedEntity(val url: String)
