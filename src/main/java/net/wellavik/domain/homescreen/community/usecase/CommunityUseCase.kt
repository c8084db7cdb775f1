/*
 * Declares the community use case as a UseCase that yields a CommunityEntity.
 */
package net.wellavik.domain.homescreen.community.usecase

import io.reactivex.Single
import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.community.CommunityEntity

interface CommunityUseCase : UseCase<CommunityEntity>
