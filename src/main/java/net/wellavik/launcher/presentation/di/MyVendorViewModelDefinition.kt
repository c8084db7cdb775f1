/*
 * Builds the MyVendor card view model for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import org.koin.core.definition.Definition

/**
 * Both arguments resolve from the scope by type.
 */
internal val myVendorViewModelDefinition: Definition<MyVendorCardViewModelImpl> = { _ ->
    MyVendorCardViewModelImpl(get(), get())
}
