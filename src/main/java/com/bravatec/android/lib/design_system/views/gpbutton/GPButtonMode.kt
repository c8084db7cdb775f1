/*
 * Button size modes keyed by integer; valueOf returns null for unmatched values.
 */
package com.bravatec.android.lib.design_system.views.gpbutton

internal enum class GPButtonMode(internal val value: Int) {
    REGULAR(0),
    SMALL(1);

    companion object {
        fun valueOf(value: Int) =
            values().firstOrNull { it.value == value }
    }
}
