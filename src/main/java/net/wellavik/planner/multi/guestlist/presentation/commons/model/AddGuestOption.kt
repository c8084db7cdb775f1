package net.wellavik.planner.multi.guestlist.presentation.commons.model

/**
 * The ways of adding guests offered by the guest list.
 */
enum class AddGuestOption {
    MANUALLY,
    IMPORT_CONTACT,
    SEND_LINK
}
