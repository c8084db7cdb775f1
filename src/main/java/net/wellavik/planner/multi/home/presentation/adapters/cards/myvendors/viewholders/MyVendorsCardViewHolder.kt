/*
 * Builds the "my vendors" home card: a header with booked/total progress, a three-column snapping
 * list of vendor rows, a call-to-action button and an optional contest banner. The constructor
 * wires the search icon and the list once, so the adapter and layout are shared by every later
 * bind. Each bind refreshes the header, the button, the list items and the banner from one
 * VendorTeamEntity. Row clicks, plus taps and browse taps go straight to the VendorsAdapter, while
 * banner and button taps leave through onClickBanner and browseCallback.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.vendorteam.ContestVendorsEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.ExtendedCardBinding
import net.wellavik.planner.multi.home.databinding.LoadingCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.VendorsAdapter

class MyVendorsCardViewHolder(
    private val viewBinding: ExtendedCardBinding,
    private val searchAction: () -> Unit,
    private val onItemSelected: ((VendorTeamItemEntity) -> Unit),
    private val onPlusAction: ((VendorTeamItemEntity) -> Unit),
    private val onBrowseAction: (browseUrl: String) -> Unit,
    private val onClickBanner: (linkUrl: String?) -> Unit
) : CardViewHolder(viewBinding.root, viewBinding.content, viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.skeletonMinHeight)) {

    private val spanCount = 3

    /**
     * Created lazily on first use, which is the init block. If resources or display metrics are
     * null, the item width falls back to 0.
     */
    val adapter: VendorsAdapter by lazy {
        val screenWidth = viewBinding.root.resources?.displayMetrics?.widthPixels ?: 0
        VendorsAdapter(
            itemWidth = screenWidth,
            onItemSelected = onItemSelected,
            onPlusAction = onPlusAction,
            onBrowseAction = onBrowseAction
        )
    }

    init {
        viewBinding.header.image.setSafeOnClickListener { searchAction() }
        viewBinding.list.adapter = adapter
        (viewBinding.list.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        viewBinding.list.setHasFixedSize(true)
        // The snap helper makes horizontal flings settle on a single item.
        LinearSnapHelper().attachToRecyclerView(viewBinding.list)

        setTitle(viewBinding.root.context.getString(HomeStrings.myVendorsTitle))
    }

    /**
     * This callback is null until a caller assigns it, and while it is null the button click does
     * nothing.
     */
    var browseCallback: ((browseUrl: String) -> Unit)? = null

    fun bind(myVendors: VendorTeamEntity) {
        bindHeader(
            viewBinding.header,
            myVendors.title,
            myVendors.bookedVendorCount,
            myVendors.totalVendorCount
        )

        viewBinding.button.text = myVendors.ctlButtonTitle
        viewBinding.button.setSafeOnClickListener {
            browseCallback?.invoke(myVendors.ctlButtonUrl)
        }

        // An empty item list leaves the adapter's current vendors in place instead of clearing
        // them.
        if (myVendors.items.isNotEmpty())
            adapter.updateVendors(myVendors.items)

        // The banner counts as present only when there is a contest and its text is non-empty. A
        // null contest or null text hides the card.
        val hasBanner = myVendors.contest?.text.isNullOrEmpty().not()
        viewBinding.card.visibleOrGone(hasBanner)

        if (hasBanner) {
            bindContest(myVendors.contest)
            viewBinding.card.setSafeOnClickListener {
                onClickBanner(myVendors.contest?.link?.url)
            }
        }
    }

    fun bindHeader(header: LoadingCardBinding, title: String?, bookedCount: Int, totalCount: Int) {
        title?.let { setTitle(it) }
        val countText = header.root.resources.getString(HomeStrings.vendorsCountFormat, bookedCount, totalCount)
        // With no bookings the count text gets a prefix. For example, 0 of 12 shows the prefix
        // followed by the formatted count, while 3 of 12 shows only the formatted count.
        header.text.text = when(bookedCount) {
            0 -> "${header.root.resources.getString(HomeStrings.vendorsCountPrefix)} $countText"
            else -> countText
        }
        // max is set before progress, so the bar reads as booked out of total; 4 of 10 fills 40
        // percent.
        with(header.progress) {
            max = totalCount
            progress = bookedCount
        }
    }

    fun bindContest(contest: ContestVendorsEntity?) {
        with(viewBinding.title) {
            contest?.let {
                // The banner text and the link title are joined with a space and rendered as HTML.
                html("${it.text} ${it.link?.title}")
            }
        }
    }
}
