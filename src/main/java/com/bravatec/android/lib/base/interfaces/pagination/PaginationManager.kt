/*
 * Tracks page numbers: nextPage starts at initPage, advances after each non-empty page, and stops
 * paging once a page is empty.
 */
package com.bravatec.android.lib.base.interfaces.pagination

interface PaginationManager {

    val initPage: Int
    var nextPage: Int
    var hasMoreItems: Boolean

    fun isFirstPage(): Boolean = nextPage == initPage

    fun resetPagination() {
        nextPage = initPage
        hasMoreItems = true
    }

    fun <T> increaseNextPage(list: List<T>?) {
        // A null list counts as empty, so it also ends paging without advancing nextPage.
        if (list.isNullOrEmpty()) {
            hasMoreItems = false
        } else {
            nextPage++
        }
    }
}
