/*
 * Declares no members, so it only serves as a type marker.
 */
package net.wellavik.core.domain.guest.usecases.linkrelatedguest

interface LinkRelatedGuestUseCase
