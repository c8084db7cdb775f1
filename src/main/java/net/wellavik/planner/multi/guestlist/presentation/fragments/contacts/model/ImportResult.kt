/*
 * Defines the two outcomes the contacts screen reports: contacts loaded, or import succeeded.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

sealed class ImportResult {
    object ContactsLoaded : ImportResult()
    object ImportSucceeded : ImportResult()
}
