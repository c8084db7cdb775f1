/*
 * Shows a bottom sheet whose only action shares a link through the system share flow. The link
 * arrives in the fragment arguments and is read lazily when the share intent is built. Once the
 * view exists, the button is wired to launch the share activity for a result, and the view model
 * is asked to load tracking info. The sheet dismisses itself when that activity returns, or when
 * it is dragged to the hidden or collapsed state. The binding is held only between onCreateView
 * and onDestroyView.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.android.extensions.prepareBottomSheet
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.GuestlistStyleIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistItemBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SendLinkFragment : BottomSheetDialogFragment() {

    // ViewBinding
    private var binding: GuestlistItemBinding? = null

    // ViewModel
    private val viewModel: SendLinkViewModel by viewModel<SendLinkViewModel>()

    // Scoped Info
    private val linkToSend: String? by lazy { arguments?.getString("linkToSend") }

    companion object {
        // Request code used when launching the share activity
        private const val sendLinkActivityRequestCode = 20000

        fun newInstance(linkToSend: String) = SendLinkFragment().apply {
            // Kept in the fragment arguments, so a sheet the system re-creates still has it.
            arguments = bundleOf("linkToSend" to linkToSend)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment's normal style, so only the theme is replaced.
        setStyle(0, GuestlistStyleIds.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GuestlistItemBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so the forced unwrap cannot fail here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs only while the binding is present, which it is after onCreateView.
        binding?.let(::setupViews)
        viewModel.loadTrackingInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so any result, including a cancelled share, closes the
        // sheet.
        this.takeIf { requestCode == sendLinkActivityRequestCode }?.dismiss()
    }

    override fun onDestroyView() {
        // Clearing the binding before super stops the fragment holding a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    private fun setupViews(binding: GuestlistItemBinding) {
        // The result comes back to onActivityResult under sendLinkActivityRequestCode, which is
        // what lets the sheet close itself.
        binding.button.setSafeOnClickListener { startActivityForResult(buildShareIntent(), sendLinkActivityRequestCode) }
        prepareBottomSheet(
            binding.root,
            onStateHidden = ::dismiss,
            onStateCollapsed = ::dismiss
        )
    }

    /**
     * Builds the Share Intent.
     */
    private fun buildShareIntent(): Intent = context?.let {
        // A detached fragment has no context, so it gets a bare Intent() with no action or text
        // instead.
        Intent().apply {
            action = Intent.ACTION_SEND
            // The shared text is the intentChooserTitle string, formatted with the link as its
            // argument.
            putExtra(
                Intent.EXTRA_TEXT,
                it.getString(GuestlistResourceIds.intentChooserTitle, linkToSend)
            )
            // The plain-text MIME type restricts the chooser to targets that accept text.
            type = "text/plain"
        }
    } ?: Intent()
}
