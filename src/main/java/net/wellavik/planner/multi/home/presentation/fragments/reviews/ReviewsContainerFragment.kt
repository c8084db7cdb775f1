/*
 * Bottom sheet host that puts a ReviewFormFragment into its container view and relays a successful
 * send to the onReady callback.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews

import android.os.Bundle
import android.view.View
import net.wellavik.planner.ui.fragments.containersheet.ContainerSheetDialogFragment

/**
 * Container that wraps the [ReviewFormFragment] so it can be displayed as a
 * [ContainerSheetDialogFragment].
 */
internal class ReviewsContainerFragment : ContainerSheetDialogFragment() {

    private var onReady: ((ReviewsContainerFragment) -> Unit)? = null

    private val isHandled = false

    /**
     * isHandled is a constant false, so the sheet's app bar is never shown.
     */
    override fun isAppBarVisible(): Boolean = isHandled

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager
            .beginTransaction()
            .apply {
                // Without a container view, an empty transaction is committed and no form is
                // added.
                getContainerView()?.let {
                    replace(
                        it.id,
                        ReviewFormFragment.newInstance {
                            // The container passes itself to onReady.
                            onReady?.invoke(this@ReviewsContainerFragment)
                        }
                    )
                }
            }
            .commit()
    }

    companion object ReviewsContainerFragmentFactory {

        /**
         * onReady may be null, in which case a successful send is not reported.
         */
        fun newInstance(
            onReady: ((ReviewsContainerFragment) -> Unit)?
        ): ReviewsContainerFragment {
            return ReviewsContainerFragment().apply {
                this.onReady = onReady
            }
        }
    }
}
