/*
 * Models one titled group of tasks within a remote task-list response.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

import com.google.gson.annotations.SerializedName

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskItemEntity

/**
 * Gson fills items from the JSON key "tasks"; the other fields use their own names as keys.
 */
data class RemoteTaskGroupEntity(
    val toast: String?,
    val title: String?,
    val subtitle: String?,
    @SerializedName("tasks") val items: List<RemoteTaskItemEntity>?
)
