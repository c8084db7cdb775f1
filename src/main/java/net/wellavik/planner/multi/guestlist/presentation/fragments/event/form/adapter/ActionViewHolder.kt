/*
 * Binds a footer link row so that tapping the link runs the optional onClick callback; a null
 * callback makes the tap do nothing.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener

import net.wellavik.planner.multi.guestlist.databinding.GuestListFooterLinkBinding

class ActionViewHolder(view: GuestListFooterLinkBinding, private val onClick: (() -> Unit)?) :
    RecyclerView.ViewHolder(view.root) {

    init {
        // Drops any listener still on the link view before the safe listener is attached.
        view.linkView.setOnClickListener(null)

        view.linkView.setSafeOnClickListener {
            onClick?.invoke()
        }
    }
}
