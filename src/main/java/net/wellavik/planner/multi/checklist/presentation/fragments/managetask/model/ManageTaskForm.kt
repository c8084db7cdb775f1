/*
 * Pairs the period list with the category list; @Keep stops code shrinkers from removing or
 * renaming the class.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period

@Keep
data class ManageTaskForm(val periods: List<Period>, val categories: List<Category>)
