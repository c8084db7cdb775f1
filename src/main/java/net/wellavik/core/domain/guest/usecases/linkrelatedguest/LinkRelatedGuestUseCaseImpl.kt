/*
 * Declares a LinkRelatedGuestUseCase implementation that holds a GuestRepository; this class body
 * adds no members.
 */
package net.wellavik.core.domain.guest.usecases.linkrelatedguest

import com.bravatec.android.lib.base.interfaces.Converter

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class LinkRelatedGuestUseCaseImpl(private val guestRepository: GuestRepository) : LinkRelatedGuestUseCase, Converter
