/*
 * Summarises a task list with pending, completed and total counts, the items, a message and a
 * button, and extends CardData.
 */
package net.wellavik.data.network.models.homescreen

data class TaskResponse(
    val title: String?,
    val link: LinkData?,
    val numPendingTasks: Int?,
    val numCompletedTasks: Int?,
    val numTotalTasks: Int?,
    val items: List<TaskItemData>?,
    val message: MessageData?,
    val button: ButtonData?
) : CardData()
