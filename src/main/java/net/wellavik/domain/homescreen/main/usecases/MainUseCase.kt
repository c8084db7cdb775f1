/*
 * Fetches main data from MainApi with the given query and maps the response to a MainEntity.
 */
package net.wellavik.domain.homescreen.main.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.MainApi
import net.wellavik.domain.homescreen.main.MainEntityMapper
import net.wellavik.domain.homescreen.main.model.MainEntity

class MainUseCase constructor(private val mainService: MainApi,
                              private val mapper: MainEntityMapper) {

    fun execute(query: Map<String, Any>): Single<MainEntity> {
        // subscribeOn moves the request to the IO scheduler, and with no observeOn after it the
        // mapping also runs there.
        return mainService.fetchMain(query)
            .subscribeOn(Schedulers.io())
            .map { mapper.mapFrom(it) }
    }
}
