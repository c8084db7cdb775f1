/*
 * Zero-argument function object that forwards each invocation to the recommended vendors card view
 * model's get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel

internal class RefreshRecommendedVendorsAction(private val viewModel: RecommendedVendorsCardViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.get()
}
