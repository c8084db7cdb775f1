/*
 * Retry callback for the keep-searching vendors card: it publishes a Shown view action in the view
 * model's state, then reloads data, using the view holder's selected category when one exists and
 * the default get otherwise.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class KeepSearchingRetry(
    private val viewModel: KeepSearchingVendorsCardViewModel,
    private val viewHolder: KeepSearchingVendorsViewHolder
) : () -> Unit {

    override fun invoke() {
        // Shown is set before the reload so it is published first.
        viewModel.state.value = ConsumableEvent(ViewAction.Shown)
        // Reload the selected category if there is one, otherwise the default list
        viewHolder.selectedCategory?.run {
            // Argument order: thumbId comes before categoryId.
            viewModel.get(thumbId, categoryId)
        } ?: viewModel.get()
    }

}
