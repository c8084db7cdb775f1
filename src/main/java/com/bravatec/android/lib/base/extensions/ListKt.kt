/*
 * List helpers: an insert-or-replace that returns a new list, and a nullable slash joiner.
 */
package com.bravatec.android.lib.base.extensions

fun <E> List<E>.addOrUpdate(element: E): List<E> {
    val newList = this.toMutableList()
    val index = newList.indexOf(element)
    // An equal element replaces the first match in place, so order is kept; otherwise it is
    // appended.
    if (index > -1) {
        newList[newList.indexOf(element)] = element
    } else {
        newList.add(element)
    }
    return newList
}

fun List<String>?.joinedStringBySlash(): String? {
    return this?.joinToString("/")
}
