/*
 * Declares the use case that yields the home-screen budget entity.
 */
package net.wellavik.domain.homescreen.budget.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.budget.BudgetEntity

interface BudgetUseCase : UseCase<BudgetEntity>
