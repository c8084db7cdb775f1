/*
 * Zero-argument function object that forwards each invocation to the review-app card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppCardViewModel

internal class RefreshReviewAppAction(private val viewModel: ReviewAppCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
