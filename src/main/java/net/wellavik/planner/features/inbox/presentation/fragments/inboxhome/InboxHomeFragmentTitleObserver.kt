/*
 * Routes a (flag, title) pair: true shows the title through showTitle, false through
 * showSelectedTitle; the title may be null.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

class InboxHomeFragmentTitleObserver(
	private val inboxHomeFragment: InboxHomeFragment
) : Function1<Pair<Boolean, String?>, Unit> {
	override fun invoke(pair: Pair<Boolean, String?>) {
		if (pair.first) {
			inboxHomeFragment.showTitle(pair.second)
		} else {
			inboxHomeFragment.showSelectedTitle(pair.second)
		}
	}
}
