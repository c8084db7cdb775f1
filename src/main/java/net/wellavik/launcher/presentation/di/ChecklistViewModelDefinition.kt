/*
 * Koin definition that builds the checklist card view model from the scope.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import org.koin.core.scope.Scope

object ChecklistViewModelDefinition: Function2<Scope, ParametersHolder, CheckListCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckListCardViewModelImpl {
        // Each get() resolves one constructor argument by its inferred type; the parameters holder
        // p2 is unused.
        return CheckListCardViewModelImpl(p1.get(), p1.get(), p1.get())
    }
}
