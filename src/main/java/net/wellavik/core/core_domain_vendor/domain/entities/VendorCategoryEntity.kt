/*
 * Category with non-null fields; when mapped from the server, a categoryId of -1 means no id was
 * sent.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class VendorCategoryEntity(val categoryId: Int, val title: String, val iconName: String)
