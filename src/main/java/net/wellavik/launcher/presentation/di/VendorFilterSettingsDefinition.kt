package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.VendorFilterMapper
import org.koin.core.scope.Scope

object VendorFilterSettingsDefinition : Function2<Scope, org.koin.core.parameter.a, VendorFilterMapper> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): VendorFilterMapper {
        // Nothing is taken from p1, so this definition needs no registered dependencies.
        return VendorFilterMapper()
    }
}
