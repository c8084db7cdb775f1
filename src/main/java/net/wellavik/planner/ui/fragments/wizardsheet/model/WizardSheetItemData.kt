/*
 * Plain mutable WizardSheetItem whose constructor sets every field, with route coming first.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

class WizardSheetItemData(
    override var route: String?,
    override var bigImageUrl: String?,
    override var smallImageUrl: String?,
    override var isHorizontal: Boolean
) :
    WizardSheetItem
