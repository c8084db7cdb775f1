/*
 * Module-internal Koin definition for the websites card view model.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import org.koin.core.scope.Scope

internal object WebsitesViewModelDefinition: Function2<Scope, ParametersHolder, WebsitesCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WebsitesCardViewModelImpl {
        // Both arguments come from the scope by inferred type; the parameters holder is unused.
        return WebsitesCardViewModelImpl(p1.get(), p1.get())
    }
}
