/*
 * Koin definition for UploadCoverImageUseCase.
 */
package net.wellavik.launcher.presentation.di

import org.koin.core.parameter.ParametersHolder
import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import org.koin.core.scope.Scope

object UploadCoverImageUseCaseDefinition: Function2<Scope, ParametersHolder, UploadCoverImageUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UploadCoverImageUseCase {
        // The first argument is resolved from the scope; ProfileCoverImageMapper is instantiated
        // directly, so each use case gets its own mapper.
        return UploadCoverImageUseCase(p1.get(), ProfileCoverImageMapper())
    }
}
