/*
 * Shows a list of DropDownItem values in a dialog, optionally full screen, and reports the tapped
 * item through onItemSelected after the dialog closes itself. createInstance stores the options in
 * fields. onCreate picks the full-screen style, and onCreateView inflates the binding.
 * onViewCreated fills the toolbar and the list, and onStart sizes the window. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.bravatec.android.lib.design_system.views.gpdropdown.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.databinding.GpDropDownDialogPickerBinding
import com.bravatec.android.lib.design_system.extension.getResizedIcon
import com.bravatec.android.lib.design_system.extension.toPx
import com.bravatec.android.lib.design_system.extension.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpdropdown.adapters.GPDropDownAdapter
import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem

class GPDropDownDialogPicker : DialogFragment() {
    /**
     * These options are set only by createInstance, as plain fields rather than from arguments. An
     * instance built with the bare constructor has no title, no items and no selection.
     */
    private var title: String? = null
    private var isFullScreen: Boolean = false
    private var selectedItemId: String? = null
    private var itemTextAlignCenter: Boolean = false
    private var items: List<DropDownItem>? = null

    /**
     * Runs after dismiss with the tapped item. When it is null, a tap only closes the dialog.
     */
    var onItemSelected: ((item: DropDownItem) -> Unit)? = null

    /**
     * Non-null only while the view exists. onDestroyView clears it so the fragment does not keep
     * views that have been torn down.
     */
    private var viewBinding: GpDropDownDialogPickerBinding? = null

    companion object {
        fun createInstance(
            title: String? = null,
            isFullScreen: Boolean = false,
            selectedItemId: String? = null,
            items: List<DropDownItem>,
            itemTextAlignCenter: Boolean
        ) = GPDropDownDialogPicker().apply {
            this.title = title
            this.isFullScreen = isFullScreen
            this.selectedItemId = selectedItemId
            this.items = items
            this.itemTextAlignCenter = itemTextAlignCenter
        }

        /**
         * Size for the close icon: 16 passed through toPx. It is computed once, when the companion
         * is first used.
         */
        val X_SIZE = 16.toPx
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the full-screen theme to
        // apply. Otherwise the default dialog style is kept.
        if (isFullScreen) {
            setStyle(STYLE_NORMAL, R.style.GPFullScreenDialogStyle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = GpDropDownDialogPickerBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so it is set up here. Full screen gets
        // an appearance animation. Otherwise the width spans the parent and the height wraps the
        // content.
        dialog?.window?.run {
            if (isFullScreen) {
                setWindowAnimations(R.style.GPFullScreenVerticalAppearance)
            } else {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run { prepareUI() }
    }

    private fun GpDropDownDialogPickerBinding.prepareUI() {
        prepareToolbar()
        prepareList()
    }

    private fun GpDropDownDialogPickerBinding.prepareToolbar() {
        // Hides the app bar when the title is null or empty. For example, a title of "" removes
        // the whole toolbar area.
        appBarLayout.visibleOrGone(!title.isNullOrEmpty())
        toolbar.run {
            setTitle(this@GPDropDownDialogPicker.title)
            setNavigationOnClickListener {
                dismiss()
            }
            // Tries a close icon resized to X_SIZE. If the context is null, resizing returns null,
            // or anything throws, the unresized close drawable is used instead.
            try {

                context?.let {
                    val icon = it.getResizedIcon(
                        id = R.drawable.prism_ic_close,
                        size = X_SIZE
                    )
                    if (icon != null) {
                        this.navigationIcon = icon
                    } else {
                        setNavigationIcon(R.drawable.prism_ic_close)
                    }
                } ?: setNavigationIcon(R.drawable.prism_ic_close)
            } catch (e: Throwable) {
                setNavigationIcon(R.drawable.prism_ic_close)
            }
        }
    }

    private fun GpDropDownDialogPickerBinding.prepareList() {
        rvItems.adapter = GPDropDownAdapter(
            selectedItemId = selectedItemId,
            items = items ?: listOf(),
            itemTextAlignCenter = itemTextAlignCenter
        ) {
            // The dialog is dismissed before the callback runs, so the callback sees a dialog that
            // is already closing.
            dismiss()
            onItemSelected?.invoke(it)
        }
    }
}
