/*
 * Holds a header's title, optional count, edit flag and edit callback. Only the title can change
 * after the object is created.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items.header

data class HeaderExpandableData(
    private var title: String = "",
    private val count: Int = -1,
    private val canEdit: Boolean = false,
    private val onEditClick: (() -> Unit)? = null
) {
    fun getCanEdit() = canEdit
    fun getCount() = count
    fun getOnEditClick() = onEditClick
    fun getTitle() = title
    fun setTitle(title: String) {
        this.title = title
    }
}
