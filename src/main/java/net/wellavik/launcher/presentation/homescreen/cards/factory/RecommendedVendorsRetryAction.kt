/*
 * Reloads the default recommended vendors list with get, leaving the state and the selected
 * category untouched, unlike RecommendedVendorsRetry.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel

class RecommendedVendorsRetryAction(
    private val viewModel: RecommendedVendorsCardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.get()
    }

}
