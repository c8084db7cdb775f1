/*
 * Fetches the inbox through InboxApi on the IO scheduler and converts it to an InboxEntity.
 */
package net.wellavik.domain.homescreen.inbox.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.InboxApi
import net.wellavik.domain.homescreen.inbox.InboxEntity
import net.wellavik.domain.homescreen.inbox.toInboxEntity

internal class InboxUseCaseImpl(private val inboxCardService: InboxApi) : InboxUseCase {

    /**
     * Each call builds a new Single that subscribes on Schedulers.io(), and a fetch error skips
     * the mapping.
     */
    override fun execute(): Single<InboxEntity> =
        inboxCardService.fetchInbox()
            .subscribeOn(Schedulers.io())
            .map { it.toInboxEntity() }
}
