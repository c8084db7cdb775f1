/*
 * Handles a toolbar view callback by opening search only under two conditions.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.view.View
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding

class InboxHomeFragmentToolbarListener(
	private val toolbarBinding: InboxToolbarBinding,
	private val inboxHomeFragment: InboxHomeFragment
) : Function1<View, Unit> {
	override fun invoke(view: View) {
		// height minus bottom equals minus top, so this passes only when the toolbar's top is not
		// 0; height 56 with bottom 56 is ignored.
		if (toolbarBinding.toolbar.height - toolbarBinding.toolbar.bottom != 0) {
			// A missing menu or search item counts as not visible.
			if (toolbarBinding.toolbar.menu?.findItem(R.id.search)?.isVisible == true) {
				inboxHomeFragment.showSearch()
			}
		}
	}
}
