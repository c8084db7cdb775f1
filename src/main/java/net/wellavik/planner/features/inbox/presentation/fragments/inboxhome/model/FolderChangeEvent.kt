/*
 * Describes a folder switch. By default it is marked handled and uses category 0, the value of
 * Category.ALL_ID.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

data class FolderChangeEvent constructor(
    val folder: InboxResponse.Folder,
    val handleEvent: Boolean = true,
    val categoryId: Int = 0
)
