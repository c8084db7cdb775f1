/*
 * Holds one article row built from the photo binding, and fills its image and text views through
 * separate bind calls that do not depend on each other.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.multi.checklist.databinding.ChecklistPhotoBinding

class ArticleViewHolder(
    private val binding: ChecklistPhotoBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var imageUrl: String? = null

    fun bindImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        binding.imageView.loadUrl(this.imageUrl)
    }

    fun bindTitle(title: String?) {
        // The title is written into the subtitle text view, while the category fills the title
        // text view.
        binding.subtitleText.text = title
    }

    fun bindCategory(category: String?) {
        binding.titleText.text = category
    }
}
