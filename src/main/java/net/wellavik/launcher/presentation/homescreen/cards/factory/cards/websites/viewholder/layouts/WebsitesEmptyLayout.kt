/*
 * Renders the empty-state card for websites: a RecyclerView backed by WebsitesEmptyAdapter, with
 * title, subtitle and button texts. Item selection is not stored here but goes straight through to
 * the adapter's listener. The owner supplies the list through set, which replaces the adapter's
 * cards and refreshes the whole list.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.html
import net.wellavik.domain.homescreen.websites.WebsiteItemEntity
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.databinding.RecyclerCardBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.WebsitesEmptyAdapter

class WebsitesEmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding = RecyclerCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Although this is lazy, init uses it straight away in setupRecyclerView, so the adapter is
     * always created during construction.
     */
    val adapter: WebsitesEmptyAdapter by lazy {
        WebsitesEmptyAdapter()
    }

    var buttonAction: (() -> Unit)? = null
    /**
     * Reads and writes adapter.itemSelectedListener directly, so the adapter is the single place
     * where the listener is kept.
     */
    var onItemSelected: ((item: WebsiteItemEntity) -> Unit)?
        get() = adapter.itemSelectedListener
        set(value) {
            adapter.itemSelectedListener = value
        }
    var subtitle: String?
        get() = viewBinding.subtitle.text.toString()
        set(value) {
            viewBinding.subtitle.html(value)
        }
    /**
     * The title text lives in the footer view, and buttonTitle below writes the title view, which
     * is also the view that runs buttonAction.
     */
    var title: String?
        get() = viewBinding.footer.text.toString()
        set(value) {
            viewBinding.footer.text = value
        }
    var buttonTitle: String?
        get() = viewBinding.title.text.toString()
        set(value) {
            viewBinding.title.text = value
        }

    init {
        viewBinding.recyclerView.setupRecyclerView(adapter)
        viewBinding.title.setOnClickListener {
            buttonAction?.invoke()
        }
    }

    /**
     * This is declared as a member extension, so it can only be called with this layout in scope.
     * It attaches the adapter and adds item spacing taken from the AppResources.spaceBetweenItems
     * dimension.
     */
    fun RecyclerView.setupRecyclerView(adapter: WebsitesEmptyAdapter) {
        setAdapter(adapter)
        val spaceBetweenItems =
            context.resources.getDimensionPixelSize(AppResources.spaceBetweenItems)
        addSpaceBetweenItems(spaceBetweenItems)
    }

    fun set(items: List<WebsiteItemEntity>) {
        // notifyDataSetChanged redraws every row; no per-item diff is computed. An empty list
        // leaves the recycler with no rows.
        adapter.setCards(items)
        adapter.notifyDataSetChanged()
    }
}
