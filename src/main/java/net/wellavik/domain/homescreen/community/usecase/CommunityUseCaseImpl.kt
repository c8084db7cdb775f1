package net.wellavik.domain.homescreen.community.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.CommunityApi
import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.domain.homescreen.community.toCommunityEntity

class CommunityUseCaseImpl(private val communityService: CommunityApi) : CommunityUseCase {

    override fun execute(): Single<CommunityEntity> {
        // Subscribing on the io scheduler keeps the network call off the caller's thread; toCommunityEntity
        // runs on the emitting thread.
        return communityService.fetchCommunity()
            .subscribeOn(Schedulers.io())
            .map { data -> data.toCommunityEntity() }
    }
}
