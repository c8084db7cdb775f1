/*
 * Shows a list of Article items in a RecyclerView, one ChecklistPhotoBinding row per item.
 * onCreateViewHolder inflates the rows. onBindViewHolder fills each one through the bindArticle
 * extension and gives it a tap action that passes the article to onItemClick. replaceItems swaps
 * the whole backing list and redraws every row.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.multi.checklist.databinding.ChecklistPhotoBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Article
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.ArticleViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.bindArticle

class ArticleAdapter(
    private val articles: MutableList<Article> = mutableListOf()
) : RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * The property is read only when a tap happens, so it can be set or changed after rows are
     * bound. While it is null, a tap passes nothing on.
     */
    var onItemClick: ((Article) -> Unit)? = null

    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val artigle = articles[position]
        holder.bindArticle(artigle)
        holder.itemView.addAnimationWhenTapWithAction {
            onItemClick?.invoke(artigle)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleViewHolder {

        // The inflater is built from the first parent's context and reused for every later row.
        if (!::layoutInflater.isInitialized) layoutInflater =
            LayoutInflater.from(parent.context)
        val binding = ChecklistPhotoBinding.inflate(layoutInflater, parent, false)

        return ArticleViewHolder(binding)
    }

    fun replaceItems(items: List<Article>) {
        articles.clear()
        articles.addAll(items)
        notifyDataSetChanged()
    }
}
