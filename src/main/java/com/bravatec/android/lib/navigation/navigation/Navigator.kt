/*
 * Declares a single operation that implementers receive with a path string and an integer
 * position.
 */
package com.bravatec.android.lib.navigation.navigation

interface Navigator {
  fun createWebViewFragmentInNativePart(path: String, position: Int)
}
