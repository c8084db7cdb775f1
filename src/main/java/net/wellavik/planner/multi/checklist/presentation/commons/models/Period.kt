/*
 * Data holder for a period's id and text.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Period(
    val id: Int,
    val text: String
) {
    /**
     * String conversion returns text alone.
     */
    override fun toString() = text
}
