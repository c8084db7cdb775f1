package net.wellavik.core.core_domain_vendor.domain.inputs

/**
 * A page of the vendor list addressed by its web URL (category) and the geo preference (query).
 */
class VendorMetadataInput(val page: Int?, val query: String?, val category: String?)
