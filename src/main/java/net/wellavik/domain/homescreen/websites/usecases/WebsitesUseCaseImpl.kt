/*
 * Fetches the websites response from WebsitesApi and turns it into a WebsitesEntity. The fetch is
 * subscribed on the io scheduler, and toEntity is applied downstream of it.
 */
package net.wellavik.domain.homescreen.websites.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.WebsitesApi
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.domain.homescreen.websites.toEntity

class WebsitesUseCaseImpl(
    private val websitesService: WebsitesApi
) : WebsitesUseCase {

    override fun execute(): Single<WebsitesEntity> =
        websitesService.fetchWebsites()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity() }
}
