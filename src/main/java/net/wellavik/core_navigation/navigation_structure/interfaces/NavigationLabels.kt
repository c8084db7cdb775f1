/*
 * Supplies title, subtitle and button text strings for navigation labels.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

interface NavigationLabels {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getButtonText(): String
}
