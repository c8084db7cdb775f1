/*
 * Wraps a nullable TaskResponse as the single response field of a payload.
 */
package net.wellavik.data.network.models.homescreen

data class TaskData(
    val response: TaskResponse?
)
