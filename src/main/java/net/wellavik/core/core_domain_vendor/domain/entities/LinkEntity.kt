/*
 * Link whose fields default to empty strings; this default is used when a search response has no
 * link.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class LinkEntity(val title: String = "", val url: String = "")
