/*
 * Zero-argument function object that forwards each invocation to the dresses card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel

internal class RefreshDressesAction(private val viewModel: DressesCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
