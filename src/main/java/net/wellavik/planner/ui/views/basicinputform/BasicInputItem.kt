package net.wellavik.planner.ui.views.basicinputform

import java.io.Serializable

/**
 * Item being edited. Its id is sent to update and remove calls. Serializable, so the input dialog
 * can keep it in its arguments.
 */
interface BasicInputItem : Serializable {
    val id: Int
    val name: String
}
