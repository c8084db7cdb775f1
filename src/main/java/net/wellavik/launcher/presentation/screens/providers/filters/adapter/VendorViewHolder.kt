/*
 * Draws one vendor row in one of two modes. As content, it shows logo, company name and town, and
 * a tap reports the vendor to the presenter. As the no-results placeholder, it shows only its
 * text. The clickable flag chooses the mode. Each mode resets the listener and visibilities set by
 * the other, because a holder can be reused for rows of either kind.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.util.Patterns
import android.view.View
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.launcher.presentation.core.view.WWImageView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter

class VendorViewHolder(val presenter: FiltersPresenter, itemView: View) :
    ChildViewHolder(itemView) {

    var logoView: WWImageView? = null
    var nameText: TextView? = null
    var townText: TextView? = null
    var noResultsText: TextView? = null
    val itemRoot = itemView

    init {
        findViews()
    }


    fun setTown(town: String?) {
        townText?.text = town
    }

    fun showEmptyState() {
        // invisible, unlike gone, keeps the space of the hidden views in the layout.
        logoView?.invisible()
        nameText?.invisible()
        townText?.invisible()
        noResultsText?.visible()
    }

    fun showContent() {
        logoView?.visible()
        nameText?.visible()
        townText?.visible()
        noResultsText?.invisible()
    }

    fun bind(vendor: Provider.Vendor) {
        // A null clickable counts as false, so such a vendor is drawn as the placeholder.
        if (vendor.clickable == true) {
            setClickListener(vendor)
            loadLogo(vendor.logo)
            setName(vendor.companyName)
            setTown(vendor.townName)
            showContent()
        } else {
            // Clearing the listener stops a reused holder from still reporting the vendor it
            // showed before.
            itemRoot.setOnClickListener(null)
            noResultsText?.text = vendor.companyName
            showEmptyState()
        }
    }

    fun setClickListener(vendor: Provider.Vendor) {
        fun onVendorClicked(holder: VendorViewHolder, vendor: Provider.Vendor, v: View) {
            holder.presenter.onVendorSelected(vendor)
        }
        itemRoot.setOnClickListener { onVendorClicked(this, vendor, it) }
    }

    fun findViews() {
        itemView.apply {
            logoView = findViewById(R.id.item_vendor_iv_logo)
            nameText = findViewById(R.id.item_vendor_tv_name)
            townText = findViewById(R.id.item_vendor_tv_town)
            noResultsText = findViewById(R.id.tvNoResults)
        }
    }

    fun loadLogo(url: String?) {
        url?.let {
            // Only strings matching Android's WEB_URL pattern are loaded. A null or any other text
            // leaves the logo view as it is.
            if (Patterns.WEB_URL.matcher(it).matches())
                logoView?.loadImage(it)
        }
    }

    fun setName(it: String?) {
        nameText?.text = it
    }

}
