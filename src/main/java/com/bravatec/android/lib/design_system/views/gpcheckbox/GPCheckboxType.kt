/*
 * Maps an integer attribute value to a checkbox shape, giving null when none matches.
 */
package com.bravatec.android.lib.design_system.views.gpcheckbox

enum class GPCheckboxType(internal val value: Int) {
    SQUARE(0), RADIO(1);

    companion object {
        fun valueOf(value: Int): GPCheckboxType? {
            return values().find { it.value == value }
        }
    }
}
