/*
 * Lists the failures that can occur while adding a table, each with an optional underlying cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class TableError : ErrorResponse() {
    data class TableNotSaved(override val cause: Throwable? = null) : TableError()
    data class TableNotDeleted(override val cause: Throwable? = null) : TableError()
    data class TableInfoNotFound(override val cause: Throwable? = null) : TableError()
    data class InvalidTableName(override val cause: Throwable? = null) : TableError()
    /**
     * Carries both the guest count and the table size, so whoever handles the error can report the
     * two numbers that conflict.
     */
    data class InvalidTableSize(
        val numGuests: Int,
        val tableSize: Int,
        override val cause: Throwable? = null
    ) : TableError()
}
