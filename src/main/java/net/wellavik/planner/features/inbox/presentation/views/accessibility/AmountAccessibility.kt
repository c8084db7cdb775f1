package net.wellavik.planner.features.inbox.presentation.views.accessibility

import net.wellavik.planner.features.inbox.presentation.views.AmountCardView

internal interface AmountAccessibility {

    fun AmountCardView.applyAccessibility(amount: String, action: String) {
        // The description is set on the barrier, e.g. amount "120" and action "Pay" give "120
        // Pay".
        binding.barrier.contentDescription = "$amount $action"
    }
}
