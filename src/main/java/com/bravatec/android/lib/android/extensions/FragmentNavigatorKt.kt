package com.bravatec.android.lib.android.extensions

import androidx.navigation.fragment.FragmentNavigator

/**
 * Creates a destination for the navigator.
 *
 * @param id id given to the destination
 * @param className class name given to the destination
 * @return Destination for the navigator.
 */
fun FragmentNavigator.createDestination(id: Int, className: String): FragmentNavigator.Destination {
    // navigateTo uses the id as the fallback tag, and the class name to instantiate and match
    // fragments.
    val destination = createDestination()
    destination.id = id
    destination.setClassName(className)
    return destination
}
