/*
 * Models a full task-list response: header counts, ordered task groups, raw Gson tracking JSON and
 * an optional postponement banner.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

import com.google.gson.JsonElement

data class TaskListResponseEntity(
    val header: HeaderEntity,
    val postponementBanner: PostponementBannerEntity?,
    val taskGroups: List<TaskGroupEntity>,
    val trackingInfo: JsonElement,
) {
    /**
     * Referenced outside as TaskListResponseEntity.PostponementBannerEntity; the parent's field
     * may be null.
     */
    data class PostponementBannerEntity(
        val title: String,
        val buttonTitle: String
    )
}
