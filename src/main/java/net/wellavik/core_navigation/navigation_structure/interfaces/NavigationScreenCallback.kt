package net.wellavik.core_navigation.navigation_structure.interfaces

/**
 * A navigation screen that takes the deep navigation callbacks.
 */
interface NavigationScreenCallback
