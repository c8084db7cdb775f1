/*
 * A full-screen dialog fragment that hosts child fragments in a container view, with an app bar
 * and a toolbar set up through FullScreenDialog. The view binding is assigned in onCreateView and
 * cleared in onDestroyView. Because appBar and containerView read it on each access, they return
 * null outside the view's lifetime. Back presses go through the custom Dialog: they are ignored
 * while blocked, otherwise they pop the child back stack, and only when that is empty do they
 * dismiss the dialog. The toolbar's navigation click is routed into the same back handling.
 */
package net.wellavik.planner.ui.fragments.containersheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.databinding.FragmentHostBinding
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment

open class ContainerSheetDialogFragment : BaseFullScreenDialogFragment() {
    /**
     * Read from the current binding on each access, so it follows the latest view.
     */
    private val appBar get() = binding?.appBar
    private val containerView get() = binding?.fragmentContainer
    /**
     * False here means appBarTitle skips the app bar height recalculation, and a title click
     * collapses the bar rather than expanding it.
     */
    override val isBackDismissible: Boolean = false
    private var binding: FragmentHostBinding? = null
    /**
     * Only changed through setBackPressBlocked. While true, both the system back press and the
     * toolbar navigation click do nothing.
     */
    private var backPressBlocked = false
    /**
     * Subclasses override this to hide the app bar. It is read once, in prepareUI, when the view
     * is created.
     */
    open fun isAppBarVisible() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                when {
                    isBackPressBlocked() -> Unit
                    // Child fragments are popped one entry at a time before the dialog itself can
                    // be dismissed.
                    childFragmentManager.backStackEntryCount > 0 -> childFragmentManager.popBackStack()
                    else -> super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentHostBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.prepareUI()
        }
        childFragmentManager.prepare()
    }

    override fun getAppBarLayout() = appBar

    fun getContainerView(): View? = containerView
    fun isBackPressBlocked(): Boolean = backPressBlocked

    fun FragmentHostBinding.prepareUI() {
        appBar.visibleOrGone(isAppBarVisible())
        toolbar.prepareDefault(
            onNavigationClick = { dialog?.onBackPressed() }
        )
    }

    // Resumes the first child fragment whenever the back stack changes
    fun FragmentManager.prepare() {
        addOnBackStackChangedListener {
            fragments.first().onResume()
        }
    }

    fun setBackPressBlocked(blocked: Boolean) {
        backPressBlocked = blocked
    }

    fun updateTitle(title: String?) {
        // Delegates to FullScreenDialog.appBarTitle. A null title leaves the current title in
        // place.
        appBarTitle(title)
    }
}
