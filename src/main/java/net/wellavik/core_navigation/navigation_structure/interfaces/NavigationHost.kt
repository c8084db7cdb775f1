/*
 * Abstracts a navigation host: backward navigation plus its FragmentManager.
 */
package net.wellavik.core_navigation.navigation_structure.interfaces

import androidx.fragment.app.FragmentManager

interface NavigationHost {
    fun navigateBack()

    val hostFragmentManager: FragmentManager
}
