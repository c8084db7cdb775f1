/*
 * Renders the my-account list from a fixed list of items, with one row type per item subtype.
 * getItemViewType returns a layout id for each subtype. onCreateViewHolder turns that id into a
 * binding and a typed holder. onBindViewHolder checks both the holder type and the item type
 * before passing the pair to the matching bind helper. The items are given once at construction,
 * and apart from a cached inflater the adapter keeps no other state.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.home.HomeLayoutIds
import net.wellavik.planner.multi.home.databinding.AvatarNameBinding
import net.wellavik.planner.multi.home.databinding.IconImageBinding
import net.wellavik.planner.multi.home.databinding.TextOnlyBinding
import net.wellavik.planner.multi.home.databinding.TitleBinding
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.model.MyAccountItem
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder.AvatarViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder.IconViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder.LabelViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder.TextViewHolder
import net.wellavik.planner.ui.viewholders.PlainViewHolder

internal class MyAccountAdapter(
    private val items: List<MyAccountItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on the first onCreateViewHolder call from that parent's context, then reused for
     * every later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int = items.size

    /**
     * Layout resource ids double as view types, which keeps them distinct without separate
     * constants. The when is an expression with no else, so it must cover every item subtype.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is MyAccountItem.UserItem -> HomeLayoutIds.avatar_name
            is MyAccountItem.IconActionItem -> HomeLayoutIds.icon_image
            is MyAccountItem.TextItem -> HomeLayoutIds.text_only
            is MyAccountItem.LinkItem -> HomeLayoutIds.title
        }

    /**
     * Link items use a text row. The whole row is the click target and calls the item's onClick.
     */
    private fun bindActionHolder(holder: TextViewHolder, linkItem: MyAccountItem.LinkItem) {
        holder.bindText(linkItem.text)
        holder.itemView.setSafeOnClickListener {
            linkItem.onClick()
        }
    }

    /**
     * Binds the name, colour and image url. The avatar row gets no click listener.
     */
    private fun bindTitleHolder(holder: AvatarViewHolder, userItem: MyAccountItem.UserItem) {
        holder.bindName(userItem.userName)
        holder.bindColor(userItem.color)
        holder.bindImageUrl(userItem.imageUrl)
    }

    /**
     * The row's click listener is set whatever enabled holds. The flag goes only to
     * bindIconVisibility.
     */
    private fun bindLinkHolder(holder: IconViewHolder, iconItem: MyAccountItem.IconActionItem) {
        holder.bindIcon(iconItem.icon)
        holder.bindText(iconItem.text)
        holder.itemView.setSafeOnClickListener {
            iconItem.onClick()
        }
        holder.bindIconVisibility(iconItem.enabled)
    }

    /**
     * Text items show only their text and get no click listener.
     */
    private fun bindDateHolder(holder: LabelViewHolder, textItem: MyAccountItem.TextItem) {
        holder.bindText(textItem.text)
    }

    /**
     * The outer when matches the holder and the inner when matches the item at that position. If
     * they disagree, or the holder is a PlainViewHolder, the row is left unbound. While
     * getItemViewType and onCreateViewHolder stay in step, each holder meets the item subtype it
     * was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AvatarViewHolder -> {
                when (val item = items[position]) {
                    is MyAccountItem.UserItem -> bindTitleHolder(holder, item)
                    else -> Unit
                }
            }

            is LabelViewHolder -> {
                when (val item = items[position]) {
                    is MyAccountItem.TextItem -> bindDateHolder(holder, item)
                    else -> Unit
                }
            }

            is IconViewHolder -> {
                when (val item = items[position]) {
                    is MyAccountItem.IconActionItem -> bindLinkHolder(holder, item)
                    else -> Unit
                }
            }

            is TextViewHolder -> {
                when (val item = items[position]) {
                    is MyAccountItem.LinkItem -> bindActionHolder(holder, item)
                    else -> Unit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once, from the first parent seen, and later calls skip this
        // step.
        if (!this::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        // Each branch inflates with attachToParent false, because RecyclerView adds the row view
        // to the parent itself.
        return when (viewType) {
            HomeLayoutIds.avatar_name -> {
                val binding = AvatarNameBinding.inflate(layoutInflater, parent, false)
                AvatarViewHolder(binding)
            }
            HomeLayoutIds.text_only -> {
                val binding = TextOnlyBinding.inflate(layoutInflater, parent, false)
                LabelViewHolder(binding)
            }
            HomeLayoutIds.icon_image -> {
                val binding = IconImageBinding.inflate(layoutInflater, parent, false)
                IconViewHolder(binding)
            }
            HomeLayoutIds.title -> {
                val binding = TitleBinding.inflate(layoutInflater, parent, false)
                TextViewHolder(binding)
            }
            else -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                PlainViewHolder(view)
            }
        }
    }
}
