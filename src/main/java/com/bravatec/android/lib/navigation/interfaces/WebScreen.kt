/*
 * Requires implementers to report whether a backward step exists and to perform it, each returning
 * a Boolean.
 */
package com.bravatec.android.lib.navigation.interfaces

interface WebScreen {
  fun canGoBack(): Boolean
  fun goBack(): Boolean
}
