/*
 * Top-level task-list response: header counts, an optional postponement banner, task groups and
 * raw JSON tracking info.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

import com.google.gson.JsonElement

data class RemoteTaskListResponseEntity(
    val header: RemoteHeaderEntity?,
    val postponementBanner: RemotePostponementBannerEntity?,
    val taskGroups: List<RemoteTaskGroupEntity>?,
    val trackingInfo: JsonElement?
) {
    /**
     * Banner data nested here for postponementBanner; either text may be missing.
     */
    data class RemotePostponementBannerEntity(
        val title: String?,
        val buttonTitle: String?
    )
}
