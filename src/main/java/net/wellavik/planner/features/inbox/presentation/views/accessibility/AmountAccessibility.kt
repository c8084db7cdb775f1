package net.wellavik.planner.features.inbox.presentation.views.accessibility

import net.wellavik.planner.features.inbox.databinding.InboxItemMergeBinding
import net.wellavik.planner.features.inbox.presentation.views.AmountCardView

interface AmountAccessibility {

    val binding: InboxItemMergeBinding

    fun AmountCardView.applyAccessibility(amount: String, action: String) {
        // The description is set on the content layout, e.g. amount "120" and action "Pay" give "120
        // Pay".
        binding.contentLayout.contentDescription = "$amount $action"
    }
}
