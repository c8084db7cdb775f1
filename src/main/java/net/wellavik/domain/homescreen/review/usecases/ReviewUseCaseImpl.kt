package net.wellavik.domain.homescreen.review.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.ReviewApi
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.toEntity

class ReviewUseCaseImpl(private val service: ReviewApi) : ReviewUseCase {

    /**
     * The service result is mapped through toEntity, so callers get a ReviewEntity and never the
     * network model.
     */
    override fun getReview(): Single<ReviewEntity> =
        service
            .getReview()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
}
