/*
 * Drives the pagination footer row. updateLoader tints the spinner's indeterminate drawable with
 * the primary color using SRC_IN blending, then shows the whole row only while the presenter
 * reports no refresh in progress.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.launcher.presentation.screens.providers.VendorsView

class PaginationLoadingHolder(val itemView: View) {

    /**
     * The non-null assertion means the bound layout must contain paginationLoading, otherwise
     * construction throws.
     */
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.paginationLoading)!!

    fun updateLoader(presenter: VendorsView) {
        try {
            progressBar.indeterminateDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    itemView.context.color(R.color.color_primary),
                    BlendModeCompat.SRC_IN
                )

            itemView.visibleOrGone(!presenter.isRefreshing())

        } catch (t: Throwable) {
            // Any failure is printed and swallowed; if tinting fails, the visibility update is
            // skipped and the row keeps its previous state.
            t.printStackTrace()
        }
    }
}
