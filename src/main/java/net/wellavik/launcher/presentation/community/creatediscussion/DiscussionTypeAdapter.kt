/*
 * Shows each DiscussionType as a button whose label, background color and click action come from
 * the item, and a click passes the item's url and tracking value to callback. replaceItems swaps
 * the list contents without notifying RecyclerView, so the caller must signal the change
 * afterwards.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import net.wellavik.launcher.presentation.databinding.ButtonLayoutBinding

class DiscussionTypeAdapter(private val items: ArrayList<DiscussionType> = arrayListOf(),
                            val callback: (url: String, tracking: String?) -> Unit) : RecyclerView.Adapter<DiscussionTypeAdapter.ItemViewHolder>() {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) { holder.bind(items[position]) }

    fun replaceItems(newItems: List<DiscussionType>) {
        items.clear()
        items.addAll(newItems)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder {
        if (!(::layoutInflater.isInitialized)) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ButtonLayoutBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: ButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DiscussionType) {
            binding.button.apply {
                text = item.text
                // Color.parseColor throws IllegalArgumentException when the string cannot be
                // parsed, so each item needs a valid color.
                setBackgroundColor(Color.parseColor(item.color))
                setOnClickListener {
                    callback(item.url, item.tracking)
                }
            }
        }
    }
}
