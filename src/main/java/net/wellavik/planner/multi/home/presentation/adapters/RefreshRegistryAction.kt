/*
 * Zero-argument function object that forwards each invocation to the registry card view model's
 * get().
 */
package net.wellavik.planner.multi.home.presentation.adapters

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel

internal class RefreshRegistryAction(private val viewModel: RegistryCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.get()
}
