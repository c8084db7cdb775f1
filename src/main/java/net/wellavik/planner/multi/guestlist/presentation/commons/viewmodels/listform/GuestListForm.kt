/*
 * Combines basic input handling and retry into one contract for a guest-list form.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface GuestListForm : BasicInputViewModel, RetryListener
