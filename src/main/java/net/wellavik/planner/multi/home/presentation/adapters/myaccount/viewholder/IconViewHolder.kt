/*
 * Binds an icon row: an optional leading drawable, a separately toggled image view, and the row
 * text. Each part has its own bind method, so a caller sets only what changed.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.home.databinding.IconImageBinding

class IconViewHolder(private val viewBinding: IconImageBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindIcon(drawable: Drawable?) {
        viewBinding.icon.let {
            // Visibility is set from whether a drawable was given, and the drawable is still
            // assigned, so a null clears any image left from a recycled row.
            it.visibleOrGone(drawable != null)
            it.setImageDrawable(drawable)
        }
    }

    fun bindIconVisibility(visible: Boolean) {
        // Toggles the navigation icon (image), a separate view from icon.
        viewBinding.image.visibleOrGone(visible)
    }

    //Text
    fun bindText(text: String) {
        viewBinding.text.apply {
            setText(text)
        }
    }
}
