/*
 * Distinguishes the placeholder layout from the image layout in the dress adapter.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses

enum class DressCardType {
    NEW_DRESS,
    DRESS,
}
