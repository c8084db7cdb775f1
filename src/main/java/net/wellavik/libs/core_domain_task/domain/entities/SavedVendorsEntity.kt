/*
 * Immutable value holding a titled, linked list of vendors; every field has a default, and the
 * list defaults to empty.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class SavedVendorsEntity(
    val title: String = "",
    val link: ImageOrButtonEntity = ImageOrButtonEntity(),
    val vendors: List<VendorEntity> = emptyList()
)
