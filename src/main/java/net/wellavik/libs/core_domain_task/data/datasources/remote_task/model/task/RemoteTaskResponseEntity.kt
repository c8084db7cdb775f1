/*
 * Wraps one task item in a response; task is nullable, so callers check it first.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskItemEntity

data class RemoteTaskResponseEntity(val task: RemoteTaskItemEntity?)
