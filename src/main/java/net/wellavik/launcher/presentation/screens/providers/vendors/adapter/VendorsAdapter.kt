/*
 * Feeds a RecyclerView with a header row, one row per vendor from the VendorsView presenter, and a
 * pagination footer. The vendor list lives in the presenter, and this adapter only maps positions
 * onto it. Each holder builds its row logic lazily on first bind and keeps it when the holder is
 * recycled. Binding the last vendor row asks the presenter for the next page, so scrolling to the
 * end drives loading.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.databinding.ItemListVendorExpandedBinding
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.planner.ui.views.check.CheckView

class VendorsAdapter(
    private val vendorsPresenter: VendorsView,
    private val onHeartClick: (Int, CheckView) -> Unit,
    private val userProvider: UserSession,
    private val showHeart: Boolean,
    private val expandable: Boolean,
    private val preferencesProvider: PreferencesProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adds two rows: the header at position 0 and the footer at the end. With 5 vendors this
     * returns 7, the vendors occupy positions 1 to 5 and the footer sits at 6. With no vendors,
     * only the header and the footer remain.
     */
    override fun getItemCount(): Int {
        return vendorsPresenter.getCount() + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Vendor rows subtract one to skip the header, so adapter position 3 binds vendor index 2.
        when (getItemViewType(position)) {
            ITEM_HEADER -> {
                (holder as HeaderViewHolder).bind()
            }

            ITEM_FOOTER -> {
                (holder as PaginationViewHolder).bind()
            }

            else -> {
                (holder as VendorViewHolder).bind(position - 1)
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_HEADER -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_list_vendor_header_expanded, viewGroup, false)
                HeaderViewHolder(view)
            }

            ITEM_FOOTER -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.view_holder_pagination_loading, viewGroup, false)
                PaginationViewHolder(view)
            }

            else -> {
                val viewBinding = ItemListVendorExpandedBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                VendorViewHolder(viewBinding)
            }
        }
    }

    /**
     * Vendor rows use view type 1, which is separate from the header value 0 and the footer value
     * 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_HEADER
            this.itemCount - 1 -> ITEM_FOOTER
            else -> 1
        }
    }

    fun getVendor(index: Int) = vendorsPresenter.getVendor(index)

    /**
     * Rebinds only the footer, so its spinner visibility follows the presenter's refresh state.
     */
    fun refreshLoadingItem() {
        notifyItemChanged(this.itemCount - 1)
    }

    /**
     * Takes a vendor index, not an adapter position. Only the last loaded vendor triggers
     * loadNextPage, and it fires again each time that row is rebound.
     */
    fun loadMoreIfLast(position: Int) {
        if (position == (vendorsPresenter.getCount() - 1)) {
            vendorsPresenter.loadNextPage()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created on first access, so the header logic is built once per holder and reused when
         * the holder is recycled.
         */
        private val headerPresenterLazy: Lazy<VendorsHeaderViewHolder> =
            lazy {
                VendorsHeaderViewHolder(
                    vendorsPresenter,
                    itemView,
                    userProvider,
                    showHeart,
                    expandable,
                    preferencesProvider,
                )
            }

        val headerPresenter: VendorsHeaderViewHolder
            get() {
                return headerPresenterLazy.value
            }

        fun bind() {
            try {
                // Errors while binding the header are printed and swallowed, so the rest of the
                // list still renders.
                headerPresenter.bindResults(vendorsPresenter.getTotalItems())

            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    inner class PaginationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val paginationPresenterLazy: Lazy<PaginationLoadingHolder> =
            lazy {
                PaginationLoadingHolder(itemView)
            }

        val paginationPresenter: PaginationLoadingHolder
            get() {
                return paginationPresenterLazy.value
            }

        fun bind() {
            paginationPresenter.updateLoader(vendorsPresenter)
        }
    }

    inner class VendorViewHolder(val viewBinding: ItemListVendorExpandedBinding) :
        RecyclerView.ViewHolder(viewBinding.root),
        View.OnClickListener {

        private val vendorPresenterLazy: Lazy<VendorItemViewHolder> =
            lazy {
                VendorItemViewHolder(viewBinding)
            }

        val vendorPresenter: VendorItemViewHolder
            get() {
                return vendorPresenterLazy.value
            }

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Turns pull-to-refresh off before opening the vendor. The value passed is
         * adapterPosition, which counts the header row.
         */
        override fun onClick(view: View) {
            vendorsPresenter.setPullToRefresh(false)
            vendorsPresenter.openVendor(this.adapterPosition)
        }

        fun bind(index: Int) {
            val provider = getVendor(index)
            // Row taps and the item's own click callback both go through onClick. The heart
            // callback receives the vendor index, not the adapter position.
            vendorPresenter.bind(provider, vendorsPresenter, {
                this.onClick(viewBinding.root)
            }) {
                onHeartClick(index, it)
            }

            loadMoreIfLast(index)
        }
    }

    companion object {
        /**
         * Vendor rows use view type 1, which lies between these two values.
         */
        const val ITEM_HEADER = 0
        const val ITEM_FOOTER = 2
    }
}
