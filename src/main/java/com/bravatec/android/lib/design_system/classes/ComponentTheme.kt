/*
 * Maps design themes to fixed integer codes 0 to 3.
 */
package com.bravatec.android.lib.design_system.classes

enum class ComponentTheme(private val value: Int) {

    ACCENT(0),
    PRIMARY(1),
    SECONDARY(2),
    SOCIAL(3);

    companion object {

        /**
         * Looks up the code given as an Int and returns null when no constant matches, for example
         * 7.
         */
        fun valueOf(value: Int): ComponentTheme? {
            return ComponentTheme.values().firstOrNull { it.value == value }
        }
    }
}
