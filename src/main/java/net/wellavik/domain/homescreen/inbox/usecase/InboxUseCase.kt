package net.wellavik.domain.homescreen.inbox.usecase

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.inbox.InboxEntity2

/**
 * Use case whose execute yields the home screen inbox as InboxEntity2.
 */
interface InboxUseCase : UseCase<InboxEntity2>
