/*
 * Callback that WizardSheetHandler hands to WizardSheetFragment. A true flag saves the layer
 * closed date and then sends a close tracking call; false does nothing.
 */
package net.wellavik.launcher.presentation.homescreen

internal class WizardSheetCloseHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    override fun invoke(protocolKey: Boolean) {
        if (protocolKey) {
            fragment.viewModel.saveWWSLayerClosedDate()
            fragment.analyticsUtils.trackInWebView(
                "ga_trackEventAll('Wedding Website', 'a-click', 'd-mobile_app+s-home_layer+o-close+native', 0, 1);"
            )
        }
    }
}
