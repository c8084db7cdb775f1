/*
 * Holds small helpers for adding items to lists and running blocks only when values are non-null.
 */
package com.bravatec.android.lib.base.extensions

inline fun <T : Any> T.addTo(list: MutableList<T>) { list.add(this) }

/**
 * Each candidate is checked against the current receiver, including items added earlier in this
 * loop, so matching duplicates inside the input are skipped too.
 */
fun <T> MutableList<T>.addNonExistingItems(list: Collection<T>, predicate: (T, T) -> Boolean) {
  list.forEach { if (none { l -> predicate(it, l) }) this.add(it) }
}

inline fun <T> List<T>.addTo(list: MutableList<T>) { list.addAll(this) }

inline fun <T> isNull(value: T?, block: () -> Unit) { if (value == null) block() }

/**
 * Returns null without calling the block if any param is null; otherwise the block gets all params
 * in order.
 */
inline fun <T : Any> multiLet(vararg params: T?, safeParams: (List<T>) -> Unit) =
  if (params.all { it != null }) safeParams(params.filterNotNull()) else null

suspend inline fun <T : Any> suspendMultiLet(vararg params: T?, safeParams: suspend (List<T>) -> Unit) =
  if (params.all { it != null }) safeParams(params.filterNotNull()) else null
