/*
 * Holder with no bind step that only shows the progress frame layout. Its factory inflates that
 * layout unattached to the parent so that RecyclerView can attach it, and callers build the holder
 * from a parent ViewGroup.
 */
package net.wellavik.planner.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ProgressFrameBinding

class EmptyViewHolder(viewBinding: ProgressFrameBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    companion object EmptyViewHolderFactory {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val viewBinding =
                ProgressFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(viewBinding = viewBinding)
        }
    }

}
