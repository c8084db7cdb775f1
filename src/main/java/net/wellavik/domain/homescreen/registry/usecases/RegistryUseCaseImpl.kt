/*
 * Fetches RegistryData on the io scheduler and converts it to a RegistryEntity through the
 * toEntity property.
 */
package net.wellavik.domain.homescreen.registry.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.RegistryApi
import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.domain.homescreen.registry.toEntity

class RegistryUseCaseImpl(
    private val service: RegistryApi
) : RegistryUseCase {

    override fun execute(): Single<RegistryEntity> = service
        .fetchRegistry()
        .subscribeOn(Schedulers.io())
        .map {
            // toEntity is a property access, not a call. Errors from fetchRegistry reach the
            // subscriber without being mapped.
            it.toEntity
        }
}
