/*
 * Budget card contract: ResettableCard for BudgetEntity plus get(), which starts loading the card.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel

import net.wellavik.domain.homescreen.budget.BudgetEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface BudgetCardContract: ResettableCard<BudgetEntity> {

    fun get()
}
