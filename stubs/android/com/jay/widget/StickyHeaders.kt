// Stand-in for the sticky-headers layout manager library's adapter interface (com.jay.widget, served by no
// registry): the adapter tells which rows are headers.
package com.jay.widget

interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
