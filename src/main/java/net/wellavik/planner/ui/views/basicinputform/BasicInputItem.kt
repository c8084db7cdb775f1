package net.wellavik.planner.ui.views.basicinputform

/**
 * Item being edited. Its id is sent to update and remove calls.
 */
interface BasicInputItem {
    val id: Int
    val name: String
}
