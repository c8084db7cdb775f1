/*
 * Marks a card as selected or not by setting the selected state of the inner card view.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

fun SpecialOfferCardView.setSelectedState(selected: Boolean) {
    bindings.card.isSelected = selected
}
