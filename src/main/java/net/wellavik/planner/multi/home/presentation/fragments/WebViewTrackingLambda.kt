/*
 * When called with true, it saves the layer-closed date through the view model and sends a close
 * tracking script to the web view; false does nothing.
 */
package net.wellavik.planner.multi.home.presentation.fragments

class WebViewTrackingLambda(private val homeFragment: HomeFragment) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1) {
            homeFragment.viewModel.saveWWSLayerClosedDate()
            homeFragment.analyticsUtils.trackInWebView(
                "ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-close+native', 0, 1);"
            )
        }
    }
}
