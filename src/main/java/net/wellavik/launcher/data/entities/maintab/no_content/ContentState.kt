/*
 * Sealed set of two singleton states: loading, or empty content.
 */
package net.wellavik.launcher.data.entities.maintab.no_content

sealed class ContentState {
    object LoadingState : ContentState()
    object EmptyState : ContentState()
}
