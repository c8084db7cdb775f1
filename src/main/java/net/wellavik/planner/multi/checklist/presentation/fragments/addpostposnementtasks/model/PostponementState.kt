/*
 * Content states: task info loaded for display, or tasks successfully added.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

internal sealed class PostponementState {
    class Loaded(val value: PostponementTaskInfoResponse) : PostponementState()
    object Added : PostponementState()
}
