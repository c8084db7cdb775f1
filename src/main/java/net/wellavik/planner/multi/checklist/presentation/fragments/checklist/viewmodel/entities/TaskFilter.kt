/*
 * Enumerates three task filter values, with no behavior attached here.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

enum class TaskFilter {
    TODO, DONE, ALL
}
