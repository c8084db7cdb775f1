/*
 * Converts epoch timestamps to Date objects and formatted strings.
 */
package com.bravatec.android.lib.base.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The default unit is seconds, so 1L becomes Date(1000).
 */
inline fun Long.toDate(unit: TimeUnit = TimeUnit.SECONDS): Date = Date(unit.toMillis(this))

inline fun Long.toDateTime(
  format: String,
  locale: Locale = Locale.getDefault(),
  unit: TimeUnit = TimeUnit.SECONDS
): String = SimpleDateFormat(format, locale).format(this.toDate(unit))
