/*
 * Declares the dresses use case, a UseCase producing a DressesEntity.
 */
package net.wellavik.domain.homescreen.dresses.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.dresses.DressesEntity

interface DressesUseCase : UseCase<DressesEntity>
