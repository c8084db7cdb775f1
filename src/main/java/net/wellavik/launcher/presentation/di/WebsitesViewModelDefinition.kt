package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import org.koin.core.scope.Scope

object WebsitesViewModelDefinition: Function2<Scope, org.koin.core.parameter.a, WebsitesCardViewModelImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): WebsitesCardViewModelImpl {
        // Both arguments are resolved from p1, so a missing registration fails when this is
        // created.
        return WebsitesCardViewModelImpl(p1.get(), p1.get())
    }
}
