/*
 * Binds the generic UseCase contract to RegistryEntity and adds no members.
 */
package net.wellavik.domain.homescreen.registry.usecases

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.registry.RegistryEntity

interface RegistryUseCase : UseCase<RegistryEntity>
