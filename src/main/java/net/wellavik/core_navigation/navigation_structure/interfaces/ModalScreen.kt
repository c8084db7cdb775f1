package net.wellavik.core_navigation.navigation_structure.interfaces

/**
 * A deep screen that opens as a modal in the planner stack; only one stands in the root tab.
 */
interface ModalScreen
