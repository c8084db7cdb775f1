/*
 * Declares the use case contract whose execution yields a WebsitesEntity.
 */
package net.wellavik.domain.homescreen.websites.usecases

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.websites.WebsitesEntity

interface WebsitesUseCase : UseCase<WebsitesEntity> {

}
