/*
 * Rebinds the checklist card with the checklist it receives, but only when the fragment has a
 * binding, a recycler view and a checklist view holder can be found.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.checklist.ChecklistEntity

class ChecklistCardClickLambda(private val homeFragment: HomeFragment) : (ChecklistEntity) -> Unit {

    override fun invoke(checklist: ChecklistEntity) {
        // Each call builds a new post callback bound to this checklist.
        homeFragment.binding?.recyclerView?.let { rv ->
            (homeFragment.findChecklistViewHolder(rv))?.bindChecklist(checklist, ChecklistItemPostLambda(homeFragment, checklist))
        }
    }
}
