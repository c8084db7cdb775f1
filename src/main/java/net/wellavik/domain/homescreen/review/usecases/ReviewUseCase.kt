/*
 * Binds the generic UseCase contract to ReviewEntity and adds no members.
 */
package net.wellavik.domain.homescreen.review.usecases

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.review.ReviewEntity

interface ReviewUseCase : UseCase<ReviewEntity>
