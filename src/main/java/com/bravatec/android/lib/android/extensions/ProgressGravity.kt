/*
 * Named progress positions, each carrying an integer code.
 */
package com.bravatec.android.lib.android.extensions

enum class ProgressGravity(val value: Int) {
    TEXT_START(value = 0),
    TEXT_END(value = 1),
    CENTER(value = 2),
    DEFAULT(value = -1)
}
