/*
 * Shows the planning tools in a bottom sheet dialog, using a three-column grid. newInstance stores
 * the content and callbacks in fields, and onViewCreated then builds the adapter and grid through
 * setupBottomSheet. Picking a tool or the concierge forwards to the caller's callback, sets
 * selectionMade and dismisses, so onDismiss reports true. Any other dismissal reports false. The
 * view binding is held only between onCreateView and onDestroyView.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import co.com.matrimonio.launcher.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import net.wellavik.launcher.databinding.BottomSheetPlanningToolsBinding
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

class ToolsBottomSheet : BottomSheetDialogFragment() {
    //region SetUpView
    private var _binding: BottomSheetPlanningToolsBinding? = null

    /**
     * Stays null unless newInstance set it; with null content no adapter is attached.
     */
    private var toolsContent: ToolsContent? = null

    private var openToolCallback: ((Int, String, String, String?) -> Unit)? =
        null
    private var openConciergeCallback: ((String?, String?) -> Unit)? = null
    private var onDismissListener: ((Boolean) -> Unit)? = null
    /**
     * Read and then reset in onDismiss, so only the dismissal caused by a selection reports true.
     */
    private var selectionMade: Boolean = false

    private fun setupToolsList(viewBinding: BottomSheetPlanningToolsBinding) {
        val toolsContent = toolsContent ?: return
        val adapter =
            ToolsAdapter(
                toolsContent,
                { titleRes, authUrl, unauthUrl, title ->
                    openToolCallback?.invoke(
                        titleRes,
                        authUrl,
                        unauthUrl,
                        title
                    )
                    // The flag is set before dismiss() because dismissing leads to onDismiss,
                    // which reads it.
                    selectionMade = true
                    dismiss()
                },
                { conciergeUrl, conciergeAuthUrl ->
                    openConciergeCallback?.invoke(
                        conciergeUrl,
                        conciergeAuthUrl
                    )
                    selectionMade = true
                    dismiss()
                }
            )

        GridLayoutManager(context, COLUMNS).apply {
            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // The header and, when enabled, the footer span all columns, while each tool
                    // takes one. For 5 tools with the footer, positions 0 and 6 span 3 and
                    // positions 1 to 5 fill a row of 3 and a row of 2.
                    override fun getSpanSize(position: Int): Int = if (
                        position == 0 || (toolsContent.isPusherEnabled && position == adapter.itemCount - 1)
                    ) {
                        COLUMNS
                    } else {
                        1
                    }
                }
        }
            .let { layoutManager ->
                viewBinding.tools.setHasFixedSize(true)
                viewBinding.tools.layoutManager = layoutManager
                viewBinding.tools.adapter = adapter
            }
    }

    private fun setupBottomSheet(viewBinding: BottomSheetPlanningToolsBinding) {
        // Builds the list before preparing the sheet.
        setupToolsList(viewBinding)

        // A collapsed or hidden sheet dismisses, so both paths go through onDismiss.
        prepareBottomSheet(
            viewBinding.root,
            onStateCollapsed = { dismiss() },
            onStateHidden = { dismiss() }
        )
    }
    //endregion

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the binding so onViewCreated can set up the sheet.
        return BottomSheetPlanningToolsBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports whether a selection closed the sheet, then clears the flag so a later dismissal
        // starts from false.
        onDismissListener?.invoke(selectionMade)
        selectionMade = false
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Drops the binding once the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView, so setup runs once the view exists.
        _binding?.let { safeBinding ->
            setupBottomSheet(safeBinding)
        }
    }
    //endregion

    companion object {
        private const val COLUMNS = 3

        /**
         * The class's simple name.
         */
        val TAG = ToolsBottomSheet::class.java.simpleName

        /**
         * Stores the content and the three callbacks on a new instance before it is shown.
         */
        fun newInstance(
            toolsContent: ToolsContent,
            openTool: (Int, String, String, String?) -> Unit,
            openConcierge: (String?, String?) -> Unit,
            onDismiss: (Boolean) -> Unit
        ): ToolsBottomSheet = ToolsBottomSheet().apply {
            this.toolsContent = toolsContent
            openToolCallback = openTool
            openConciergeCallback = openConcierge
            onDismissListener = onDismiss
        }
    }
}
