/*
 * Binds the generic UseCase contract to ContestEntity and adds no members.
 */
package net.wellavik.domain.homescreen.contest.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.contest.ContestEntity

interface ContestUseCase : UseCase<ContestEntity>
