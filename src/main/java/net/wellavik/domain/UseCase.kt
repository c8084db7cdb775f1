package net.wellavik.domain

import io.reactivex.Single

/**
 * Loads one home-screen card.
 */
interface UseCase<T> {
    fun execute(): Single<T>
}
