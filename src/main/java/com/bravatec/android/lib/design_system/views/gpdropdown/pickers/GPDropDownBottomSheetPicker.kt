/*
 * Shows DropDownItem rows in a bottom sheet dialog and reports the tapped one through
 * onItemSelected. createInstance fills the fields before the sheet is shown. onCreateView inflates
 * the binding, and onViewCreated then runs prepareUI, which sets the title, wires the sheet
 * callbacks and close button, and attaches a GPDropDownAdapter.
 */
package com.bravatec.android.lib.design_system.views.gpdropdown.pickers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.design_system.databinding.GpDropDownBottomSheetPickerBinding
import com.bravatec.android.lib.design_system.extension.invisible
import com.bravatec.android.lib.design_system.extension.prepareBottomSheet
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.extension.visible
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.extension.visibleOrInvisible
import com.bravatec.android.lib.design_system.views.gpdropdown.adapters.GPDropDownAdapter
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem

class GPDropDownBottomSheetPicker : BottomSheetDialogFragment() {

    private val itemHeight: Int by lazy { 60.toPx }
    private var viewBinding: GpDropDownBottomSheetPickerBinding? = null
    private var title: String? = null
    private var actionText: String? = null
    private var itemTextAlignCenter: Boolean = false
    private var selectedItemId: String? = null
    /**
     * This is null until createInstance sets it, in which case prepareItems falls back to an empty
     * list and the sheet has no rows.
     */
    private var items: List<DropDownItem>? = null

    /**
     * It is read at click time rather than when the adapter is built, so it may be assigned any
     * time before the user taps a row.
     */
    var onItemSelected: ((dropDownItem: DropDownItem) -> Unit)? = null

    private fun prepareTitle(viewBinding: GpDropDownBottomSheetPickerBinding) {
        viewBinding.title.apply {
            // This passes false when no title was given. The text is still assigned, so a null
            // title leaves the view empty.
            visibleOrGone(title != null)
            text = title
        }
    }

    private fun prepareUI(viewBinding: GpDropDownBottomSheetPickerBinding) {
        prepareTitle(viewBinding)
        // The top divider follows the sheet state. It is shown when the sheet is expanded, hidden
        // when collapsed, and while sliding it is shown only when the offset is exactly 1F.
        // Reaching the hidden state dismisses the fragment.
        prepareBottomSheet(
            viewBinding.root,
            4,
            -1,
            onStateExpanded = {
                viewBinding.topDivider.visible()
            },
            onStateCollapsed = {
                viewBinding.topDivider.invisible()
            },
            onStateHidden = { dismiss() },
            onSlide = { offset ->
                viewBinding.topDivider.visibleOrInvisible(offset == 1F)
            }
        )

        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }
        prepareItems(viewBinding)
    }

    private fun prepareItems(viewBinding: GpDropDownBottomSheetPickerBinding) {
        viewBinding.rvItems.adapter = GPDropDownAdapter(
            selectedItemId = selectedItemId,
            items = items.orEmpty(),
            itemTextAlignCenter = itemTextAlignCenter,
            onItemClick = {
                dismiss()
                onItemSelected?.invoke(it)
            }
        )
    }

    /**
     * The dialog is a BottomSheetDialog styled with BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), com.bravatec.android.lib.design_system.R.style.BottomSheetDialogTheme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = GpDropDownBottomSheetPickerBinding.inflate(inflater, container, false)
        return viewBinding?.root as View
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the torn-down view is no longer referenced. onViewCreated's let skips setup
        // while it is null.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { prepareUI(it) }
    }

    companion object {
        /**
         * The values are assigned straight to the new instance's fields, so a picker built with
         * the bare constructor has no items and no title.
         */
        fun createInstance(
            title: String? = null,
            selectedItemId: String? = null,
            items: List<DropDownItem>,
            actionText: String? = null,
            itemTextAlignCenter: Boolean,
        ): GPDropDownBottomSheetPicker {
            return GPDropDownBottomSheetPicker().apply {
                this.title = title
                this.selectedItemId = selectedItemId
                this.items = items
                this.actionText = actionText
                this.itemTextAlignCenter = itemTextAlignCenter
            }
        }
    }
}
