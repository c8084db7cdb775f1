/*
 * Holds one link row of the settings list. The adapter sets its title text and sends clicks on the
 * link view to a callback the caller supplies.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.databinding.GuestListLinkBinding

class ButtonViewHolder(private val view: GuestListLinkBinding) : RecyclerView.ViewHolder(view.root) {
    private var onActionClick : (() -> Unit)? = null

    fun setTitle(value: String){
        view.linkView.text = value
    }

    fun setOnActionClick(onClick: (() -> Unit)?){
        onActionClick = onClick
        // A null callback still installs a listener, so a click then does nothing.
        view.linkView.setSafeOnClickListener { onClick?.invoke() }
    }
}
