/*
 * Binds the generic UseCase contract to ShareRealWeddingEntity and declares no members.
 */
package net.wellavik.domain.homescreen.sharewedding.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity

interface ShareRealWeddingUseCase : UseCase<ShareRealWeddingEntity>
