/*
 * Full-screen dialog with a toolbar and a confirm button that reports through onDismiss whether
 * the user confirmed. newInstance stores the two callbacks. onCreateView inflates the binding, and
 * onViewCreated wires the toolbar navigation and the button, then calls onReady. Both the
 * navigation click and the button end in dismiss, which passes the confirmed flag to onDismiss
 * before the base dismissal. Only the button sets that flag to true.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.databinding.GuestlistToolbarBinding
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment

class ManageGuestDialog : BaseFullScreenDialogFragment() {

    private var binding: GuestlistToolbarBinding? = null
    private var onDismiss: ((Boolean) -> Unit)? = null
    private var onReady: (() -> Unit)? = null
    override val isBackDismissible: Boolean = false
    override fun getAppBarLayout(): AppBarLayout? = run { binding?.appBar }
    private var confirmed: Boolean = false

    private fun setupToolbar(binding: GuestlistToolbarBinding) = with(binding) {
        toolbar.prepareDefault(onNavigationClick = { dismiss() })
    }

    private fun setupActions(binding: GuestlistToolbarBinding) {
        setupToolbar(binding)

        binding.button.setSafeOnClickListener {
            confirmed = true
            dismiss()
        }
    }

    override fun dismiss() {
        // onDismiss runs before super.dismiss. The flag is still false here unless the button was
        // tapped.
        onDismiss?.invoke(confirmed)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = GuestlistToolbarBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupActions(it) }

        // onReady runs only after the toolbar and button are wired, so callers can act on a view
        // that is already set up.
        onReady?.invoke()
    }

    companion object {
        fun newInstance(
            onDismiss: (Boolean) -> Unit,
            onReady: (() -> Unit)? = null
        ) = ManageGuestDialog().apply {
            this.onDismiss = onDismiss
            this.onReady = onReady
        }
    }
}
