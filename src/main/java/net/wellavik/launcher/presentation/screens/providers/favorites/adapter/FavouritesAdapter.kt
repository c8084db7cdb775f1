/*
 * Feeds a RecyclerView from a FavouritesView, which supplies the count and the entries by
 * position. Every row inflates the same layout, and FavouriteItemBinder decides whether it appears
 * as a header, a card or a footer. A click on a card forwards that entry's url to the view's
 * showMessage.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup

internal class FavouritesAdapter(
    private val view: FavouritesView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With no view, the list is empty.
     */
    override fun getItemCount(): Int = view?.getCount() ?: 0

    private fun getItemAt(position: Int): FavouriteGroup.Favourite? {
        return view?.getFavourite(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavouriteViewHolder){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_list_directory_favourite, viewGroup, false)
        return FavouriteViewHolder(view)
    }

    inner class FavouriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * The position recorded at the last bind; it is null until then, which ignores clicks.
         */
        private var position: Int? = null
        /**
         * Each holder has its own binder, so the width cache is computed once per holder.
         */
        private val binder = FavouriteItemBinder(this.itemView)

        init {
            this.itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Header and footer entries are not clickable
            if (position != null && position!! > 0 && position!! < itemCount - 1) {
                // With an itemCount of 5, only positions 1 to 3 reach this call.
                this@FavouritesAdapter.view?.showMessage(getItemAt(position!!)?.url)
            }
        }

        fun bind(position: Int) {
            this.position = position
            // itemCount lets the binder recognise the last position as the footer.
            binder.bindItem(getItemAt(position), position, itemCount, this@FavouritesAdapter.view)
        }
    }
}
