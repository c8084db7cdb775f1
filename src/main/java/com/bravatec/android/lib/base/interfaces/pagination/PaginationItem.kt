/*
 * Marker type for list rows, with Loading and Retry as singleton footer rows.
 */
package com.bravatec.android.lib.base.interfaces.pagination

interface PaginationItem {
    object Loading : PaginationItem
    object Retry : PaginationItem
}
