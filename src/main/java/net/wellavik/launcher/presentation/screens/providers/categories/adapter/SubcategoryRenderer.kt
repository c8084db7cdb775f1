/*
 * Fills one subcategory row. It sets the title, colors it with the primary color only when
 * `highlighted` is true (false or null give grey4), and moves a 66 dp indent between the row's
 * start padding and the title's start margin depending on whether the row is the last one. A click
 * reports the subcategory's title, group and sector to the screen.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersSubcategoryItem

class SubcategoryRenderer(private val screen: ProvidersView?, private val itemView: View?) {

    private var subtitleView: TextView? = itemView?.findViewById(R.id.tvSubtitle)

    fun bind(subcategory: ProvidersSubcategoryItem, isLastItem: Boolean) {
        subtitleView?.text = subcategory.categoryTitle
        when (subcategory.highlighted) {
            true -> subtitleView?.context?.let { subtitleView?.setTextColor(it.color(R.color.color_primary)) }
            else -> subtitleView?.context?.let { subtitleView?.setTextColor(it.color(R.color.color_grey4)) }
        }

        itemView?.let {
            // Both the padding and the margin are set on every bind, so a recycled row never keeps
            // the indent from its previous position.
            it.setPadding(if (isLastItem) 0 else dpToPx(66), it.paddingTop, it.paddingRight, it.paddingBottom)
        }

        (subtitleView?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = if (isLastItem) dpToPx(66) else 0
            subtitleView?.layoutParams = this
        }

        itemView?.setOnClickListener {
            with(subcategory) {
                screen?.trackSearch(categoryTitle, "", groupId, sectorId)
            }
        }
    }

    /**
     * Scales by the system display density and truncates. For example, 66 at density 2.625 gives
     * 173.25, which becomes 173.
     */
    private fun dpToPx(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

}
