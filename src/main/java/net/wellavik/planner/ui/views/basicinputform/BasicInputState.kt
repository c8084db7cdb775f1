package net.wellavik.planner.ui.views.basicinputform

/**
 * Outcomes the view model reports as content. LoadingState shows the loading view, and the other
 * three close the dialog and reach the result callback.
 */
sealed class BasicInputState {
    object LoadingState: BasicInputState()
    data class EntityAdded(val entityId: Int, val entityName: String): BasicInputState()
    data class EntityUpdated(val entityId: Int, val entityName: String): BasicInputState()
    data class EntityRemoved(val entityId: Int): BasicInputState()
}
