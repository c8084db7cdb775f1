/*
 * Shows a WizardSheetSection as a bottom-sheet dialog with a header, an optional subtitle, a
 * horizontal carousel of items and an optional bottom action button. newInstance supplies the
 * content and a dismiss callback, and onViewCreated binds each view from that content, hiding any
 * part whose data is null or empty. Picking a carousel item or the bottom action sets
 * dismissResult to false, dismisses the sheet and posts the chosen url as a ConsumableEvent on the
 * injected EventsStore's subtitleText. onDismiss then reports dismissResult to the listener, so
 * closing with the close icon reports true.
 */
package net.wellavik.planner.ui.fragments.wizardsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.databinding.ButtonListBinding
import net.wellavik.planner.ui.fragments.wizardsheet.adapter.WizardSheetAdapter
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetItemData
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection.SectionItem
import org.koin.android.ext.android.inject
import kotlin.math.roundToInt

class WizardSheetFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so bind code reaches it through a safe
     * call.
     */
    private var binding: ButtonListBinding? = null

    /**
     * Set only by newInstance; each bind method reads it with safe calls, so null content hides
     * the optional parts and leaves the header empty.
     */
    private var content: WizardSheetSection? = null

    /**
     * Called from onDismiss with dismissResult.
     */
    private var dismissListener: ((result: Boolean) -> Unit)? = null

    // Passed to the dismiss listener; becomes false once the user picks an option
    private var dismissResult: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, SelectorTheme.bottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonListBinding.inflateWithParent(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, with true unless a selection has already cleared the flag.
        dismissListener?.invoke(dismissResult)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's root view, and
        // BottomSheetBehavior.from needs that container. Setting STATE_EXPANDED on every start
        // shows the full sheet instead of a partly collapsed one.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindViews(it) }
    }

    /**
     * Koin resolves this lazily, on first use inside a click handler.
     */
    private val eventsProvider by inject<EventsStore>()

    private fun bindCloseButton(view: ImageView) {
        view.setSafeOnClickListener {
            dismiss()
        }
    }

    private fun bindLayerSubtitle(view: TextView) {
        val text = content?.subtitle
        // An empty subtitle is treated the same as a missing one.
        if (text.isNullOrEmpty()) {
            view.gone()
        } else {
            view.visible()
            view.text = text
        }
    }

    private fun bindCarouselTitle(view: TextView) {
        val title = content?.group?.title
        val items = content?.group?.items
        // Also hidden when there are no items, so the title never sits above a hidden carousel;
        // this matches the check in bindCarousel.
        if (title.isNullOrEmpty() || items.isNullOrEmpty()) {
            view.gone()
        } else {
            view.visible()
            view.text = title
        }
    }

    private fun bindCarousel(view: RecyclerView) {
        val items = content?.group?.items
        if (items.isNullOrEmpty()) {
            view.gone()
        } else {
            view.visible()
            view.setHasFixedSize(true)
            view.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // description becomes the big image url and footer the small one; isHorizontal is true
            // only for HORIZONTAL, so any other type gives false.
            val data = items.map {
                WizardSheetItemData(
                    route = it.link?.url,
                    bigImageUrl = it.description,
                    smallImageUrl = it.footer,
                    isHorizontal = (it.type == SectionItem.DisplayType.HORIZONTAL)
                )
            }
            // The flag is cleared before dismiss so onDismiss reports false, and the url from the
            // adapter is then posted as an event.
            view.adapter = WizardSheetAdapter(data) { url ->
                dismissResult = false
                dismiss()
                eventsProvider.subtitleText.value = ConsumableEvent(url)
            }

            // The spacing dimension is rounded to whole pixels, e.g. 12.6 becomes 13.
            view.addSpaceBetweenItems(
                view.resources.getDimension(DimenResources.spaceBetweenItems).roundToInt()
            )
        }
    }

    private fun bindBottomAction(button: MaterialButton) {
        val text = content?.link?.title
        if (text.isNullOrEmpty()) {
            button.gone()
        } else {
            button.visible()
            button.text = text
            button.setSafeOnClickListener {
                val url = content?.link?.url
                // With a null or empty url the click does nothing and the sheet stays open; the
                // non-null assertion below depends on this check.
                if (url.isNullOrEmpty().not()) {
                    dismissResult = false
                    dismiss()
                    eventsProvider.subtitleText.value = ConsumableEvent(url!!)
                }
            }
        }
    }

    private fun bindViews(binding: ButtonListBinding) = with(binding) {
        bindCloseButton(icon)
        // The header is never hidden; a null title leaves it empty.
        headerText.text = content?.title
        bindLayerSubtitle(primaryText)
        bindCarouselTitle(secondaryText)
        bindCarousel(buttonRecycler)
        bindBottomAction(button)
    }

    companion object {
        /**
         * isCancelable false means the back button and taps outside the sheet do not close it, so
         * only the close icon or a selection dismisses it.
         */
        fun newInstance(
            content: WizardSheetSection?,
            dismissListener: ((result: Boolean) -> Unit)?
        ): WizardSheetFragment {
            return WizardSheetFragment().apply {
                isCancelable = false
                this.content = content
                this.dismissListener = dismissListener
            }
        }
    }
}
