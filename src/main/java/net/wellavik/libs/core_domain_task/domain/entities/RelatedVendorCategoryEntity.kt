/*
 * Immutable value grouping a related vendor category's texts, tracking name, icon name, link
 * entity and one nested vendor.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

/**
 * Every field has a default, so calling the constructor with no arguments gives empty strings,
 * zero and default-built nested entities.
 */
data class RelatedVendorCategoryEntity(
    val id: Int = 0,
    val title: String = "",
    val nameForTracking: String = "",
    val iconName: String = "",
    val buttonLink: ImageOrButtonEntity = ImageOrButtonEntity(),
    val linkTitle: String = "",
    val boxTitle: String = "",
    val boxSubtitle: String = "",
    val vendor: VendorEntity = VendorEntity()
)
