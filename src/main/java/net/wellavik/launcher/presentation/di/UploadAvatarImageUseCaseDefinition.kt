/*
 * Builds the avatar upload use case for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import org.koin.core.definition.Definition

/**
 * Each invocation constructs a new mapper here instead of resolving one from Koin.
 */
val uploadAvatarImageUseCaseDefinition: Definition<UploadAvatarImageUseCase> =
    { _ ->
        UploadAvatarImageUseCase(
            service = get(),
            mapper = ProfileAvatarImageMapper()
        )
    }
