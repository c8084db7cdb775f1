/*
 * Holds the seven colors of a classic survey theme as packed Int colors. Only overlay is nullable,
 * and its NullableHexColor qualifier pairs it with the adapter whose read and write methods carry
 * the same annotation.
 */
package com.talsano.surveys.entities.survey.theme

import Na.g_2
import com.talsano.surveys.infrastructure.serialization.HexColor
import com.talsano.surveys.infrastructure.serialization.NullableHexColor

data class ClassicColorScheme(
    @g_2(name = "bg_primary") @HexColor val backgroundPrimary: Int,
    @g_2(name = "bg_secondary") @HexColor val backgroundSecondary: Int,
    @g_2(name = "accent") @HexColor val accent: Int,
    @g_2(name = "text_primary") @HexColor val textPrimary: Int,
    @g_2(name = "text_secondary") @HexColor val textSecondary: Int,
    @g_2(name = "text_accent") @HexColor val textAccent: Int,
    @g_2(name = "overlay") @NullableHexColor val overlay: Int?
) : ColorScheme() {
    /**
     * Colors print as signed decimal Ints, so opaque white shows as -1.
     */
    override fun toString(): String =
        "ClassicColorScheme{backgroundPrimary=$backgroundPrimary, backgroundSecondary=$backgroundSecondary, " +
            "accent=$accent, textPrimary=$textPrimary, textSecondary=$textSecondary, textAccent=$textAccent, " +
            "overlay=$overlay}"
}
