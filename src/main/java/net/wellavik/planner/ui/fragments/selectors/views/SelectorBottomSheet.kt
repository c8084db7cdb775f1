/*
 * Bottom sheet that lists SelectorItem rows through an injected SelectorsAdapter and hands the
 * tapped row back to the caller. create puts the title, selected id and items into the arguments,
 * and keeps the header view, the dismiss callback and the click handler on the instance.
 * onViewCreated binds the layout and shows either the custom header or the title caption. It then
 * fills the adapter from the arguments. Closing the sheet by a row tap, the close icon, the sheet
 * callbacks or hiding goes through dismiss, so the dismissed callback runs via onDismiss. When the
 * caption is shown, SheetStateCallback makes the divider follow the sheet's expansion.
 */
package net.wellavik.planner.ui.fragments.selectors.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.databinding.HomeListBinding
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorsAdapter
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem
import org.koin.android.ext.android.inject

open class SelectorBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun create(
            header: View? = null,
            title: String,
            selectedId: Int? = null,
            items: List<SelectorItem>? = null,
            itemClick: ((SelectorItem) -> Unit)? = null,
            dismissed: (() -> Unit)? = null
        ) : SelectorBottomSheet {
            // Title, selected id and items go in the arguments Bundle, so a sheet the system
            // re-creates keeps them; the header view and the callbacks live only in fields, on the
            // instance built here.
            val dialog = SelectorBottomSheet()
            dialog.header = header
            // The items are copied into an ArrayList so the Bundle holds a Serializable list. Null
            // items, or a null selectedId, are stored as null.
            dialog.arguments = bundleOf("title" to title, "selectedId" to selectedId, "items" to items?.let { ArrayList(it) })
            dialog.onDismiss = dismissed
            // The sheet dismisses itself first and then calls itemClick with the tapped row.
            dialog.adapter.onItemClick = { item ->
                dialog.dismiss()
                itemClick?.invoke(item)
            }
            return dialog
        }
    }

    /**
     * Koin resolves the adapter lazily on first access, which create already triggers when it sets
     * onItemClick.
     */
    private val adapter : SelectorsAdapter by inject()

    private var binding: HomeListBinding? = null
    private var header: View? = null
    private val title by lazy { arguments?.getString("title") }
    /**
     * A missing or null selectedId yields null rather than throwing.
     */
    private val selectedId by lazy { arguments?.get("selectedId") as? Int }
    /**
     * The list comes back through an unchecked cast. A missing key yields null, and onViewCreated
     * then skips filling the adapter.
     */
    private val items by lazy { arguments?.getSerializable("items") as? List<SelectorItem> }
    private var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, SelectorTheme.bottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return HomeListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            bindViews(it)
        }
        // bindViews runs first, so the recycler already has this adapter when the rows are
        // replaced.
        items?.let {
            adapter.replace(it)
        }
    }

    private fun bindViews(binding: HomeListBinding) = binding.run {
        // Posting defers the sheet setup until after the current pass on the root view. Both the
        // collapsed callback and the trailing callback dismiss the sheet.
        root.post {
            this@SelectorBottomSheet.prepareBottomSheet(root, 4, -1, onStateCollapsed = { dismiss() }) { dismiss() }
        }
        setupHeader(binding)
        recyclerView.adapter = adapter
        icon.setOnClickListener { dismiss() }
    }

    private fun setupHeader(binding: HomeListBinding) = binding.run {
        val customHeader = this@SelectorBottomSheet.header
        // The custom header and the caption are mutually exclusive; exactly one is visible.
        container.visibleOrGone(customHeader != null)
        caption.visibleOrGone(customHeader == null)
        if (customHeader != null) {
            // A View can have only one parent, so the header passed to create must not already be
            // attached elsewhere.
            container.addView(customHeader)
        } else {
            caption.text = title
            // The BottomSheetBehavior belongs to the parent of the inflated root, not to the root
            // itself.
            BottomSheetBehavior.from(root.parent as View).run {
                // SheetStateCallback is only created when no custom header is shown, so the divider
                // follows sheet state only in that case.
                addBottomSheetCallback(SheetStateCallback(binding, this@SelectorBottomSheet))
            }
        }
    }

    private class SheetStateCallback(private val binding: HomeListBinding,
                                     private val dialog: DialogFragment
    ): BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The divider shows only at an offset of exactly 1, meaning fully expanded; an offset
            // such as 0.99 hides it.
            binding.divider.visibleOrInvisible(slideOffset == 1F)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.divider.visible()
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // A sheet swiped out of view also dismisses the fragment, which in turn runs
                    // the dismissed callback.
                    dialog.dismiss()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.divider.invisible()
                }
            }
        }

    }

}
