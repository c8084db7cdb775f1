/*
 * Joins BasicInputViewModel and RetryListener into a single interface with no members of its own.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface MenuFormViewModel : BasicInputViewModel, RetryListener
