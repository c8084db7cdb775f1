/*
 * A custom linear layout that inflates its own list view, attaches a GuestsAppAlbumAdapter to the
 * recycler, and exposes text and click hooks for the card holder. Items come in through set, which
 * replaces the adapter's list and then refreshes it. Taps on the title view run buttonAction. The
 * layout tags itself with LayoutIds.guestsAppAlbum when it is created.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.launcher.presentation.AppResources
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.databinding.FilterListBinding

class GuestsAppAlbumLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    val adapter by lazy { GuestsAppAlbumAdapter() }

    private val binding = FilterListBinding.inflate(LayoutInflater.from(context), this, true)

    var buttonAction: (() -> Unit)? = null

    /**
     * The value lives in the binding's title view, not in a separate button. Reading it back
     * returns the view's text, so a null that was set reads back as an empty string.
     */
    var buttonTitle: String?
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var subtitle: String?
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.text = value
        }

    /**
     * The title text is shown in the footer view.
     */
    var title: String?
        get() = binding.footer.text.toString()
        set(value) {
            binding.footer.text = value
        }

    init {
        tag = LayoutIds.guestsAppAlbum

        binding.title.setOnClickListener(::onButtonClicked)

        binding.recyclerView.apply {
            // The lazy adapter is first created here, during init, so it exists before any set
            // call.
            setupRecycler(this@GuestsAppAlbumLayout.adapter)
        }
    }

    fun loadLogo(url: String) {
        binding.image.loadUrl(url)
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun set(items: List<GuestsAppItemEntity>) {
        adapter.replaceItems(items)
        refreshAdapter()
    }

    /**
     * Listeners
     */

    private fun onButtonClicked(view: View) {
        buttonAction?.invoke()
    }

    /**
     * Adapter & RecyclerView
     */

    private fun RecyclerView.setupRecycler(adapter: GuestsAppAlbumAdapter) {
        setAdapter(adapter)
        // The spacing between items comes from the spaceBetweenItems dimension resource, converted
        // to pixels.
        addSpaceBetweenItems(context.resources.getDimensionPixelSize(AppResources.spaceBetweenItems))
    }
}
