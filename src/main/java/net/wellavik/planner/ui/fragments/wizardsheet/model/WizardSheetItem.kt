/*
 * Mutable contract the sheet adapter reads to lay out and route each card.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

interface WizardSheetItem {
    var isHorizontal: Boolean
    var bigImageUrl: String?
    var smallImageUrl: String?
    var route: String?
}
