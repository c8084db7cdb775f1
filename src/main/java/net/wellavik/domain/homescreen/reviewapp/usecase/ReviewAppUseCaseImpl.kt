package net.wellavik.domain.homescreen.reviewapp.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.t
import net.wellavik.data.network.service.homescreen.ReviewAppApi
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity
import net.wellavik.domain.homescreen.reviewapp.toEntity

class ReviewAppUseCaseImpl(private val service: ReviewAppApi) : ReviewAppUseCase {

    /**
     * Each ReviewAppData goes through toEntity, so subscribers get empty strings instead of nulls
     * for missing texts.
     */
    override fun getReviewApp(): t<ReviewAppEntity> =
        service
            .getReviewApp()
            .s(Schedulers.b())
            .k { data -> data.toEntity }
}
