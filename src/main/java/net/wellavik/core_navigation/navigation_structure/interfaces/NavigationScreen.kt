/*
 * Empty marker interface: implementing it adds no members or behaviour.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

interface NavigationScreen
