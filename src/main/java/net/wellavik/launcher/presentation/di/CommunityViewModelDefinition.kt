/*
 * Builds the community card view model for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.community.CommunityCardViewModelImpl
import org.koin.core.definition.Definition

/**
 * Both arguments resolve from the scope by type, and call-time parameters are ignored.
 */
internal val communityViewModelDefinition: Definition<CommunityCardViewModelImpl> = { _ ->
    CommunityCardViewModelImpl(get(), get())
}
