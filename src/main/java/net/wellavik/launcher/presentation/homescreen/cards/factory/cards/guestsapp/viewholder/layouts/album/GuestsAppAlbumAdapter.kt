/*
 * Backs the album RecyclerView with a mutable list of GuestsAppItemEntity that replaceItems
 * replaces as a whole. Each bound row gets two tap routes into itemClickListener. The inflater is
 * created from the first parent it sees and is then reused.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.databinding.ImageItemBinding

data class GuestsAppAlbumAdapter(
    private val items: MutableList<GuestsAppItemEntity> = mutableListOf()
) :
    RecyclerView.Adapter<GuestsAppAlbumItemViewHolder>() {

    lateinit var layoutInflater: LayoutInflater

    var itemClickListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(holder: GuestsAppAlbumItemViewHolder, position: Int) {
        val item = items[position]
        // The image's own click listener reports appLink, while a tap on the whole row, through
        // addAnimationWhenTapWithAction, reports url. itemClickListener is read at tap time, so a
        // listener assigned later still applies.
        holder.bindItem(item) {
            itemClickListener?.invoke(item.appLink)
        }
        holder.itemView.addAnimationWhenTapWithAction {
            itemClickListener?.invoke(item.url)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuestsAppAlbumItemViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ImageItemBinding.inflate(layoutInflater)
        return GuestsAppAlbumItemViewHolder(binding)
    }

    /**
     * Does not notify the adapter; callers must refresh afterwards, as GuestsAppAlbumLayout.set
     * does.
     */
    fun replaceItems(items: List<GuestsAppItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
