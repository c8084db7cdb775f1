/*
 * Binds the generic UseCase contract to ReviewAppEntity and adds no members.
 */
package net.wellavik.domain.homescreen.reviewapp.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity

interface ReviewAppUseCase : UseCase<ReviewAppEntity>
