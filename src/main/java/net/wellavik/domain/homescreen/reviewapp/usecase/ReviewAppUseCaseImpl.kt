/*
 * Fetches review-app data from ReviewAppApi and maps it to a ReviewAppEntity inside a Single.
 */
package net.wellavik.domain.homescreen.reviewapp.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.ReviewAppApi
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.reviewapp.toEntity

class ReviewAppUseCaseImpl(private val service: ReviewAppApi) : ReviewAppUseCase {

    /**
     * subscribeOn starts the fetch on the io scheduler rather than on the subscribing thread.
     */
    override fun execute(): Single<ReviewAppEntity> =
        service
            .fetchReviewApp()
            .subscribeOn(Schedulers.io())
            .map { data -> data.toEntity }
}
