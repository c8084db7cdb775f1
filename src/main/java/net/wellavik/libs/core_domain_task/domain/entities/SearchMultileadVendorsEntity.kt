/*
 * Immutable value holding a title, a link entity and an image URL string, each taking its default
 * when omitted.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class SearchMultileadVendorsEntity(
    val title: String = "",
    val link: ImageOrButtonEntity = ImageOrButtonEntity(),
    val imageUrl: String = ""
)
