/*
 * Inflates each guest-list row layout under Robolectric and passes the inflated root to the
 * generated binding's bind, which throws when a view id the binding requires is missing from the
 * layout. The pairs table ties each GuestlistLayouts id to the binding class expected to match it,
 * and the single test walks it in order. The two analytics views are then constructed, so their
 * own inflation runs too.
 */
package net.wellavik.planner.multi.guestlist

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.wellavik.planner.multi.guestlist.databinding.ButtonBarBinding
import net.wellavik.planner.multi.guestlist.databinding.CardEmojiBinding
import net.wellavik.planner.multi.guestlist.databinding.CardImageBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestCardBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestInputBinding
import net.wellavik.planner.multi.guestlist.databinding.GroupHeaderItemBinding
import net.wellavik.planner.multi.guestlist.databinding.ItemGuestParentLinkBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListSwitchRowBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistEmptyBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistHeaderBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistItemBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistRowBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestlistToolbarBinding
import net.wellavik.planner.multi.guestlist.databinding.ImagePairBinding
import net.wellavik.planner.multi.guestlist.databinding.ImageRowBinding
import net.wellavik.planner.multi.guestlist.databinding.ImageTitleRowBinding
import net.wellavik.planner.multi.guestlist.databinding.LinearListBinding
import net.wellavik.planner.multi.guestlist.databinding.LinkBinding
import net.wellavik.planner.multi.guestlist.databinding.ProgressCardBinding
import net.wellavik.planner.multi.guestlist.databinding.RecyclerListBinding
import net.wellavik.planner.multi.guestlist.databinding.SingleTextBinding
import net.wellavik.planner.multi.guestlist.databinding.SummaryCardBinding
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsHeaderView
import net.wellavik.planner.multi.guestlist.presentation.views.AnalyticsSectionView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rows of the guest list bind to the layouts their holders inflate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestListRowsTest {

    /**
     * The Material Components theme wrapper is needed because Material widgets refuse to inflate
     * against a context whose theme lacks their attributes, which the bare application context
     * would give.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * A throwaway FrameLayout is passed as parent with attachToRoot false, so the layout's root
     * params are resolved against a parent while the returned view is the layout's own root, the
     * view each bind expects.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    @Test
    fun `every row layout holds the views its binding looks up`() {
        // Each pair is a layout id and a reference to the matching binding's bind. Typing the
        // function as (View) -> Any lets bindings of different classes share one list. Several
        // layout and binding names differ, such as tableItem with GuestCardBinding or
        // tableHeaderRow with SingleTextBinding, so the pairing itself is what the test checks.
        val rows: List<Pair<Int, (View) -> Any>> = listOf(
            GuestlistLayouts.cardEmoji to CardEmojiBinding::bind,
            GuestlistLayouts.cardImage to CardImageBinding::bind,
            GuestlistLayouts.tableItem to GuestCardBinding::bind,
            GuestlistLayouts.item_guest_input to GuestInputBinding::bind,
            GuestlistLayouts.groupHeaderItem to GroupHeaderItemBinding::bind,
            GuestlistLayouts.item_guest_parent_link to ItemGuestParentLinkBinding::bind,
            GuestlistLayouts.item_guest_parent_button to ButtonBarBinding::bind,
            GuestlistLayouts.switchRow to GuestListSwitchRowBinding::bind,
            GuestlistLayouts.guestlistEmpty to GuestlistEmptyBinding::bind,
            GuestlistLayouts.header to GuestlistHeaderBinding::bind,
            GuestlistLayouts.guestlistItem to GuestlistItemBinding::bind,
            GuestlistLayouts.guestTableRow to GuestlistRowBinding::bind,
            GuestlistLayouts.guestlistToolbar to GuestlistToolbarBinding::bind,
            GuestlistLayouts.imagePairLayout to ImagePairBinding::bind,
            GuestlistLayouts.imageRow to ImageRowBinding::bind,
            GuestlistLayouts.pendingGuestsBannerItem to ImageTitleRowBinding::bind,
            GuestlistLayouts.item_guest_events to LinearListBinding::bind,
            GuestlistLayouts.link to LinkBinding::bind,
            GuestlistLayouts.progressCard to ProgressCardBinding::bind,
            GuestlistLayouts.recycler_list to RecyclerListBinding::bind,
            GuestlistLayouts.tableHeaderRow to SingleTextBinding::bind,
            GuestlistLayouts.item_event_detail_header to SummaryCardBinding::bind,
        )
        // The first mismatched pair throws and fails the test; the returned bindings are
        // discarded.
        rows.forEach { (layout, bind) -> bind(inflate(layout)) }
        // The analytics views inflate their rows into themselves.
        AnalyticsHeaderView(context)
        // No assertion follows: the test passes when every inflation and both constructors return
        // without throwing.
        AnalyticsSectionView(context)
    }
}
