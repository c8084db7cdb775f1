/*
 * Mixes list paging into an adapter that owns itemList and the two notify callbacks. It adds or
 * removes the Loading and Retry footer rows and reports each change by index.
 */
package com.bravatec.android.lib.base.interfaces.pagination

interface Pagination {

    val itemList: MutableList<PaginationItem>
    val onRunPagination: () -> Unit

    /**
     * Fires only when position equals lastPosition exactly, so a caller passing the last bound
     * index triggers one load per bind of that row.
     */
    fun runPagination(position: Int, lastPosition: Int) {
        if (position == lastPosition) {
            onRunPagination()
        }
    }

    fun insertLoading() {
        itemList.add(PaginationItem.Loading)
        notifyItemInserted(itemList.lastIndex)
    }

    fun removeLoading() {
        // The index is read before removal because it can't be found afterwards; if the row is
        // absent, remove returns false and nothing is notified.
        val position = itemList.indexOf(PaginationItem.Loading)
        val removed = itemList.remove(PaginationItem.Loading)
        if (removed) {
            notifyItemRemoved(position)
        }
    }

    fun insertRetry() {
        itemList.add(PaginationItem.Retry)
        notifyItemInserted(itemList.lastIndex)
    }

    fun removeRetry() {
        val position = itemList.indexOf(PaginationItem.Retry)
        val removed = itemList.remove(PaginationItem.Retry)
        if (removed) {
            notifyItemRemoved(position)
        }
    }

    fun notifyItemInserted(position: Int)

    fun notifyItemRemoved(position: Int)
}
