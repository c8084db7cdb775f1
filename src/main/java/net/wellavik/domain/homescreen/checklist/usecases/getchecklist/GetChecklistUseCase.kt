/*
 * Declares the checklist-loading use case as a UseCase that produces a ChecklistEntity.
 */
package net.wellavik.domain.homescreen.checklist.usecases.getchecklist

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.checklist.ChecklistEntity

interface GetChecklistUseCase : UseCase<ChecklistEntity>
