/*
 * Link style modes keyed by an XML int; an unknown int gives null.
 */
package com.bravatec.android.lib.design_system.views.gplink

enum class GPLinkMode(internal val value: Int) {
    NORMAL(0),
    DESTRUCTIVE(1);

    companion object {
        fun valueOf(value: Int) = values().find { it.value == value }
    }
}
