package net.wellavik.domain.homescreen.inbox.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.inbox.InboxEntity

/**
 * Use case whose execute yields the home screen inbox as InboxEntity.
 */
interface InboxUseCase : UseCase<InboxEntity>
