/*
 * Fetches the real-wedding share data from RealWeddingApi and maps it to a ShareRealWeddingEntity;
 * subscribeOn moves the network subscription to the io scheduler, and the mapping runs downstream
 * of it.
 */
package net.wellavik.domain.homescreen.sharewedding.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.RealWeddingApi
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity
import net.wellavik.domain.homescreen.sharewedding.toEntity

internal class ShareRealWeddingUseCaseImpl(
    private val service: RealWeddingApi
) : ShareRealWeddingUseCase {

    override fun execute(): Single<ShareRealWeddingEntity> {
        return service.fetchRealWedding()
            .subscribeOn(Schedulers.io())
            .map { data -> data.toEntity }
    }

}
