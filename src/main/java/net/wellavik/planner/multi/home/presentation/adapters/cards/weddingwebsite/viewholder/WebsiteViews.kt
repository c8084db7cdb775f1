/*
 * Fills the three website card layouts of the home screen. ExpandedWebsiteViewHolder and
 * WebsiteViewHolder share showImage, which lays a WebsiteImage over two image views.
 * WebsiteListViewHolder instead shows template names in a horizontal list. Every holder finds its
 * child views with requireViewById, which throws IllegalArgumentException when an id is absent.
 * Most lookups run on each setter call, not once.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.weddingwebsite.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.planner.multi.home.ViewIds

/** Shows a WebsiteImage in the two image views of a website layout. */
private fun View.showImage(image: WebsiteImage) {
    // All three lookups run before the branch. A layout lacking any of these ids throws even for
    // Single, which never touches the row.
    val first = requireViewById<ImageView>(ViewIds.websiteFirstImage)
    val second = requireViewById<ImageView>(ViewIds.websiteSecondImage)
    val row = requireViewById<LinearLayout>(ViewIds.websiteImages)
    when (image) {
        is WebsiteImage.Single -> {
            // Single leaves the row's orientation as an earlier Horizontal or Vertical call set
            // it.
            first.loadUrl(image.url)
            second.visibleOrGone(false)
        }
        is WebsiteImage.Horizontal -> {
            row.orientation = LinearLayout.HORIZONTAL
            // A null URL skips loading, so this code leaves that image view showing whatever it
            // had before.
            image.desktop?.let { first.loadUrl(it) }
            image.mobile?.let { second.loadUrl(it) }
            // Shown again here because a Single shown earlier on the same view hides it.
            second.visibleOrGone(true)
        }
        is WebsiteImage.Vertical -> {
            row.orientation = LinearLayout.VERTICAL
            image.desktop?.let { first.loadUrl(it) }
            image.mobile?.let { second.loadUrl(it) }
            second.visibleOrGone(true)
        }
    }
}

/** The created website: its address, an edit link and a share link (website_created). */
internal class ExpandedWebsiteViewHolder(private val view: View) {
    fun setDescription(text: String?) { view.requireViewById<TextView>(ViewIds.websiteDescription).text = text }
    fun setImage(image: WebsiteImage) = view.showImage(image)
    fun setWebsiteUrl(text: String?) { view.requireViewById<TextView>(ViewIds.websiteUrl).text = text }
    fun setEditText(text: String?) { view.requireViewById<TextView>(ViewIds.websiteEdit).text = text }
    fun setOnEditClick(action: () -> Unit) = view.requireViewById<View>(ViewIds.websiteEdit).setSafeOnClickListener { action() }
    fun setShareText(text: String?) { view.requireViewById<TextView>(ViewIds.websiteShare).text = text }
    fun setOnShareClick(action: () -> Unit) = view.requireViewById<View>(ViewIds.websiteShare).setSafeOnClickListener { action() }
}

/** A website still being customised: its preview and one button (website_customization). */
internal class WebsiteViewHolder(private val view: View) {
    fun setDescription(text: String?) { view.requireViewById<TextView>(ViewIds.websiteDescription).text = text }
    fun setImage(image: WebsiteImage) = view.showImage(image)
    fun setButtonText(text: String?) { view.requireViewById<TextView>(ViewIds.websiteButton).text = text }
    fun setOnButtonClick(action: () -> Unit) = view.requireViewById<View>(ViewIds.websiteButton).setSafeOnClickListener { action() }
}

/** No website yet: the templates to start from, each one tappable, and one button (website_empty). */
internal class WebsiteListViewHolder(private val view: View) {
    /**
     * Read only when a row is clicked, so a listener set after setItems still takes effect.
     */
    private var itemClick: ((WebsiteItemEntity) -> Unit)? = null
    /**
     * Unlike the other views, the list is looked up once, at construction. It scrolls horizontally
     * and is not reversed.
     */
    private val list = view.requireViewById<RecyclerView>(ViewIds.websiteList).apply {
        layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
    }

    fun setDescription(text: String?) { view.requireViewById<TextView>(ViewIds.websiteDescription).text = text }
    /**
     * Sets the text of the websiteButton view, the same view setOnButtonClick listens on.
     */
    fun setTitle(text: String?) { view.requireViewById<TextView>(ViewIds.websiteButton).text = text }
    fun setOnButtonClick(action: () -> Unit) = view.requireViewById<View>(ViewIds.websiteButton).setSafeOnClickListener { action() }
    fun setItemClickListener(listener: (WebsiteItemEntity) -> Unit) { itemClick = listener }

    fun setItems(items: List<WebsiteItemEntity?>) {
        // Null entries are dropped before counting. For example, [a, null, b] gives two rows, with
        // b at position 1.
        val templates = items.filterNotNull()
        // Each call builds a new adapter that replaces the previous one, and rows are bare
        // TextViews created in code.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = templates.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = templates[position]
                (holder.itemView as TextView).text = item.name
                holder.itemView.setSafeOnClickListener { itemClick?.invoke(item) }
            }
        }
    }
}
