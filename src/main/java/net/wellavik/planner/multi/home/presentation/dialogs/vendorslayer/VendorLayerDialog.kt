/*
 * Shows a bottom sheet that fills four text views from a VendorLayer and makes three of them
 * clickable: a search link, a found vendor and an ask-later link. newInstance puts the data and
 * callbacks into fields, onCreateView stores the binding, onViewCreated wires it through
 * setupViews, and onDestroyView clears it.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.vendorslayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorInfo
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.planner.multi.home.databinding.PlannerCardBinding

class VendorLayerDialog : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    private var binding: PlannerCardBinding? = null
    private var vendorLayer: VendorLayer? = null
    private var onSearchClick: ((String) -> Unit)? = null
    private var onVendorSelected: ((VendorInfo) -> Unit)? = null
    private var onAskLater: (() -> Unit)? = null

    companion object {
        /**
         * Sets the layer and callbacks straight on the new instance, not through fragment
         * arguments. Any callback may be null, and its click still dismisses the sheet when that
         * click's data is present.
         */
        fun newInstance(
            vendorLayer: VendorLayer,
            onSearchClick: ((String) -> Unit)?,
            onVendorSelected: ((VendorInfo) -> Unit)?,
            onAskLater: (() -> Unit)?
        ): VendorLayerDialog = VendorLayerDialog().apply {
            this.vendorLayer = vendorLayer
            this.onSearchClick = onSearchClick
            this.onVendorSelected = onVendorSelected
            this.onAskLater = onAskLater
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PlannerCardBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has stored the binding, so the safe call finds it set.
        binding?.setupViews()
    }

    fun PlannerCardBinding.setupViews() {
        caption.setText(vendorLayer?.title)
        label.setText(vendorLayer?.options?.search?.title)
        subtitle.setText(vendorLayer?.options?.found?.title)
        title.setText(vendorLayer?.link?.title)

        secondaryCard.setSafeOnClickListener {
            // Only a non-empty search URL is forwarded
            vendorLayer?.options?.search?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                onSearchClick?.invoke(url)
                // Dismissal sits inside the let, so a null or empty URL does nothing and the sheet
                // stays open.
                dismiss()
            }
        }

        card.setSafeOnClickListener {
            // With no found vendor the click is ignored and the sheet stays open.
            vendorLayer?.options?.found?.vendor?.let {
                onVendorSelected?.invoke(it)
                dismiss()
            }
        }

        // Needs no data, so this click always dismisses, even when onAskLater is null.
        title.setSafeOnClickListener {
            onAskLater?.invoke()
            dismiss()
        }
    }
}
