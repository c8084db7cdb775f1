/*
 * Fetches the contest card from ContestApi and emits it as a ContestEntity through a Single.
 */
package net.wellavik.domain.homescreen.contest.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ContestApi
import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.domain.homescreen.contest.toEntity

class ContestUseCaseImpl(private val contestService: ContestApi) : ContestUseCase {

    /**
     * The fetch is subscribed on the io scheduler, and the mapping runs on whichever thread emits.
     */
    override fun execute(): Single<ContestEntity> =
        contestService.fetchContest()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
}
