/*
 * Feeds a RecyclerView with community posts, inflating one AvatarCardBinding row per post and
 * handing the row's filling to CommunityItemViewHolder. The adapter owns the backing list, and
 * setItems replaces its whole content before redrawing every row. A tap on a row passes that
 * post's url to itemClickListener, which is read at tap time, so a listener assigned after binding
 * still receives taps.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.community.PostsEntity
import net.wellavik.planner.multi.home.databinding.AvatarCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.community.viewholder.CommunityItemViewHolder

class CommunityCardAdapter(private val communityItems: MutableList<PostsEntity> = mutableListOf()) :
    RecyclerView.Adapter<CommunityItemViewHolder>() {
    /**
     * Receives the tapped post's url; a post whose url is null triggers no callback.
     */
    var itemClickListener: ((String) -> Unit)? = null
    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int = communityItems.size

    override fun onBindViewHolder(holder: CommunityItemViewHolder, position: Int) {
        val element = communityItems[position]
        holder.bind(element)
        // The tap action captures this position's element, so each rebind points a recycled row at
        // its new post.
        holder.itemView.addAnimationWhenTapWithAction {
            element.url?.let { itemClickListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityItemViewHolder {
        // The inflater is taken from the first parent's context and reused for every later row.
        if (!::layoutInflater.isInitialized)
            layoutInflater = LayoutInflater.from(parent.context)
        val inflater = AvatarCardBinding.inflate(layoutInflater, parent, false)
        return CommunityItemViewHolder(inflater)
    }

    fun setItems(items: List<PostsEntity>) {
        // Clear-then-add keeps the same list instance, so a list passed to the constructor is
        // changed in place.
        communityItems.clear()
        communityItems.addAll(items)
        notifyDataSetChanged()
    }
}
