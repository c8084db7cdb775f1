/*
 * Koin definition that returns a new VendorFilterMapper on every invoke.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.vendors.filters.VendorFilterMapper
import org.koin.core.scope.Scope

object VendorFilterMapperDefinition : Function2<Scope, ParametersHolder, VendorFilterMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VendorFilterMapper {
        // No dependencies: both the scope and the parameters are ignored.
        return VendorFilterMapper()
    }
}
