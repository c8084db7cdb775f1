/*
 * A single action called as a function, taking nothing and returning nothing.
 */
package net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion

interface AvoidShowOnCurrentVersionUseCase {
    operator fun invoke()
}
