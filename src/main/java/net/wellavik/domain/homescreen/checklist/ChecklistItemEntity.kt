/*
 * One checklist task. The date, overdue and category fields default to null, and
 * mapUpdatedTaskToItem never sets them.
 */
package net.wellavik.domain.homescreen.checklist

data class ChecklistItemEntity(
    val id: Int,
    val name: String,
    val date: Long? = null,
    val overdue: Boolean? = null,
    val category: String? = null,
    var completed: Boolean,
    val period: String,
    val url: String
)
