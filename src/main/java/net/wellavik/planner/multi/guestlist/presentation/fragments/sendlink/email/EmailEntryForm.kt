/*
 * Form contract for guest email entry, adding nothing to BasicInputViewModel.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel

internal interface EmailEntryForm : BasicInputViewModel
