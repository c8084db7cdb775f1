/*
 * Binds one favourites row. Its inflated view holds a header, a default card and a footer
 * sublayout, and the binder makes exactly one of them visible and fills it from a
 * FavouriteGroup.Favourite. bindItem picks the sublayout from the position alone: 0 is the header,
 * size - 1 is the footer, and anything else is a card. This matches the list order built by
 * FavouritesPresenter. Card dimensions come from a two-column width that is computed once per
 * binder and then reused.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.getResourceIdFromMipmap
import net.wellavik.launcher.presentation.core.view.ImageViewCenterCropRoundedCorners
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup

internal class FavouriteItemBinder(private val itemView: View) {

    companion object {
        /**
         * Card height as a fraction of card width; a card 504 px wide is 327 px tall after
         * truncating 327.6.
         */
        private const val WIDTH_PERCENTAGE = 0.65F
        private const val TWO_COLUMNS = 2
    }

    private var headerLayout: ConstraintLayout? = null
    private var defaultLayout: ConstraintLayout? = null
    private var footerLayout: FrameLayout? = null
    /**
     * Cached card width in pixels; 0 means it has not been computed yet.
     */
    private var wCach: Int = 0

    fun bindItem(
        favourite: FavouriteGroup.Favourite?,
        position: Int,
        size: Int,
        view: FavouritesView?
    ) {
        try {
            // The sublayouts are looked up again on every bind, before any show or bind call uses
            // them.
            findViews()
            // First position is the header, last one the "view all" footer
            when
            {
                // The header case is checked first, so with a size of 1, position 0 still binds as
                // the header.
                position == 0 -> {
                    showHeader()
                    bindHeader(favourite)
                }
                position == size - 1 -> {
                    showFooter()
                    bindViewAll(favourite, view)
                }
                else -> {
                    showDefault()
                    bindDefault(favourite)
                }
            }
        } catch (e: Throwable) {
            // Any exception while binding is printed and swallowed, leaving the row only as far as
            // it had been bound.
            e.printStackTrace()
        }
    }

    private fun bindDefault(favourite: FavouriteGroup.Favourite?) {
        val container = defaultLayout?.findViewById<FrameLayout>(R.id.containerBackground)
        val background = defaultLayout?.findViewById<ImageView>(R.id.ivBackground)
        val image = defaultLayout?.findViewById<ImageViewCenterCropRoundedCorners>(R.id.ivImage)
        val tvTitle = defaultLayout?.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = defaultLayout?.findViewById<TextView>(R.id.tvDescription)
        val clBooked = defaultLayout?.findViewById<ConstraintLayout>(R.id.clBooked)

        val wFinal = getItemWidth()

        // The container and the image get the same size, so switching between them keeps the
        // card's footprint.
        container?.layoutParams?.width = wFinal
        container?.layoutParams?.height = (wFinal * WIDTH_PERCENTAGE).toInt()
        image?.layoutParams?.width = wFinal
        image?.layoutParams?.height = (wFinal * WIDTH_PERCENTAGE).toInt()

        // With an image URL, the container is hidden and the booked badge is set only after the
        // load finishes, on success or error. Without a URL, the badge is set at once and the
        // container shows the mipmap resource resolved from the favourite's icon.
        if(!favourite?.image.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            container?.visibility = View.INVISIBLE
            image?.apply {
                visibility = View.VISIBLE
                loadUrlWithCallbacks(
                    favourite?.image ?: "",
                    success = { setBookedVisibility(clBooked, favourite?.booked) },
                    error = { setBookedVisibility(clBooked, favourite?.booked) }
                )
            }
        } else {
            setBookedVisibility(clBooked, favourite?.booked)
            container?.visibility = View.VISIBLE
            image?.visibility = View.INVISIBLE
            background?.let {
                it.setImageResource(
                    it.context.getResourceIdFromMipmap(
                        favourite?.icon
                    )
                )
            }
        }

        tvTitle?.text = favourite?.title
        tvDescription?.text = favourite?.description
    }

    private fun bindViewAll(favourite: FavouriteGroup.Favourite?, view: FavouritesView?) {
        val btnViewAll = footerLayout?.findViewById<Button>(R.id.btnViewAll)
        btnViewAll?.text = favourite?.buttonTitle
        // The listener is replaced on every bind, so a click reports the buttonUrl of the entry
        // bound last.
        btnViewAll?.setOnClickListener { view?.showMessage(favourite?.buttonUrl) }
    }

    private fun bindHeader(favourite: FavouriteGroup.Favourite?) {
        val title = headerLayout?.findViewById<TextView>(R.id.tvTitle)
        val number = headerLayout?.findViewById<TextView>(R.id.tvCount)

        title?.text = favourite?.sectionTitle
        number?.text = favourite?.sectionNumber?.toString()
    }

    private fun getItemWidth(): Int {
        // Subtracts one spacing more than the column count before halving. For example, a 1080 px
        // screen with 24 px spacing gives 1080 - 72 = 1008, halved to 504.
        if (wCach == 0) {
            val widthScreen = itemView.resources.displayMetrics.widthPixels
            // getDimension returns the dimension already converted to pixels, as a float.
            val padding = itemView.resources.getDimension(R.dimen.vendors_favourites_item_decoration)
            val mWidth = (widthScreen - padding* (TWO_COLUMNS + 1)).toInt()
            wCach = (mWidth.toFloat() / TWO_COLUMNS).toInt()
        }
        return wCach
    }

    private fun findViews() {
        headerLayout = itemView.findViewById(R.id.itemHeader)
        defaultLayout = itemView.findViewById(R.id.itemDefault)
        footerLayout = itemView.findViewById(R.id.itemFooter)
    }

    private fun setBookedVisibility(clBooked: ConstraintLayout?, booked: Boolean?) {
        // A null or false booked value hides the badge; INVISIBLE keeps its space.
        clBooked?.visibility = if (booked == true) View.VISIBLE else View.INVISIBLE
    }

    private fun showDefault() {
        // Each show method makes exactly one sublayout visible and removes the other two with
        // GONE, so a recycled row never keeps its previous role's content on screen.
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.VISIBLE
        footerLayout?.visibility = View.GONE
    }

    private fun showFooter() {
        headerLayout?.visibility = View.GONE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.VISIBLE
    }

    private fun showHeader() {
        headerLayout?.visibility = View.VISIBLE
        defaultLayout?.visibility = View.GONE
        footerLayout?.visibility = View.GONE
    }
}
