/*
 * Holder for a button bar whose button runs a retry callback. The create factory inflates the bar
 * unattached to the parent and passes the callback into the constructor.
 */
package net.wellavik.planner.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.databinding.ButtonBarBinding

class RetryViewHolder(viewBinding: ButtonBarBinding, onRetry: () -> Unit) :
    RecyclerView.ViewHolder(viewBinding.root) {

    companion object RetryViewHolderFactory {

        fun create(parent: ViewGroup, onRetry: () -> Unit): RecyclerView.ViewHolder {
            val viewBinding =
                ButtonBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RetryViewHolder(viewBinding, onRetry)
        }
    }

    /**
     * The listener is set once at construction, so the callback stays fixed for the holder's whole
     * life, and binding the holder to another position cannot replace it.
     */
    init {
        viewBinding.button.setSafeOnClickListener { onRetry() }
    }

}
