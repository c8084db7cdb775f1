package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

/**
 * A loaded checklist: the progress header and its task groups.
 */
class HeaderTaskGroups(val header: Header, val taskGroups: List<TaskGroupHeaderItem>)
