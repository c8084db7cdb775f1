/*
 * Joins the basic input form contract with retry handling, and keeps the inherited isNameValid
 * behaviour unchanged.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface GroupFormViewModelBinding : BasicInputViewModel, RetryListener {

    override fun isNameValid(entityName: String) = super.isNameValid(entityName)
}
