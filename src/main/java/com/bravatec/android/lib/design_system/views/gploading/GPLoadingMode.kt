package com.bravatec.android.lib.design_system.views.gploading

/**
 * value is the integer stored in the loadingMode XML attribute.
 */
enum class GPLoadingMode(internal val value: Int) {
    CONTENT(0),
    SCREEN(1);

    companion object {
        /**
         * Returns null for an integer that matches no entry.
         */
        fun valueOf(value: Int) = values().find { it.value == value }
    }
}
