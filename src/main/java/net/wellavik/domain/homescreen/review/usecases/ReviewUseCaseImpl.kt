package net.wellavik.domain.homescreen.review.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.ReviewApi
import net.wellavik.domain.homescreen.review.ReviewEntity
import net.wellavik.domain.homescreen.review.toReviewEntity

class ReviewUseCaseImpl(private val service: ReviewApi) : ReviewUseCase {

    /**
     * The service result is mapped through toReviewEntity, so callers get a ReviewEntity and never the
     * network model.
     */
    override fun execute(): Single<ReviewEntity> =
        service
            .fetchReview()
            .subscribeOn(Schedulers.io())
            .map { it.toReviewEntity() }
}
