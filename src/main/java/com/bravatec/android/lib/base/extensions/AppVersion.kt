/*
 * Names the outcome of an integer comparison.
 */
package com.bravatec.android.lib.base.extensions

enum class AppVersion(private val value: Int) {
  MINOR(-1), EQUALS(0), MAJOR(1);

  companion object {
    /**
     * Any value other than -1 or 0, such as 2 or -5, yields MAJOR.
     */
    fun valueOf(value: Int) = when (value) {
      -1 -> MINOR
      0 -> EQUALS
      else -> MAJOR
    }
  }
}
