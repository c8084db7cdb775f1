/*
 * The multi-lead vendor search box: a title, its link and one image URL.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteSearchMultileadVendorsEntity(
    val title: String?,
    val link: RemoteImageOrButtonEntity?,
    val imageUrl: String?
)
