/*
 * Event name strings that the adapter passes to card view holders as it builds them; the
 * tools-stats card takes summaryClick plus the five summary names, and two cards share
 * recommendationClick.
 */
package net.wellavik.launcher.presentation.homescreen.cards

internal data class TrackingEvents(
    val downloadGuestApp: String,
    val registry: String,
    val dealOptIn: String,
    val dressesList: String,
    val dressClick: String,
    val recommendationClick: String,
    val completeChecklist: String,
    val checklist: String,
    val weddingWebsite: String,
    val summaryClick: String,
    val vendorsSummary: String,
    val budgetSummary: String,
    val checklistSummary: String,
    val guestsSummary: String,
    val websiteSummary: String,
    val rewards: String
)
