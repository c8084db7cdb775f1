package com.bravatec.android.lib.base.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toString(
  format: String,
  locale: Locale = Locale.getDefault()
): String =
  SimpleDateFormat(format, locale).format(this)

/**
 * style is a DateFormat constant such as SHORT or LONG; formats the date only.
 */
fun Date.toString(
  style: Int,
  locale: Locale = Locale.getDefault()
): String =
  DateFormat.getDateInstance(style, locale).format(this)

/**
 * Reads this text in [format], the inverse of Date.toString(format); null when it doesn't parse.
 */
fun String.toDate(format: String, locale: Locale = Locale.getDefault()): Date? =
  runCatching { SimpleDateFormat(format, locale).parse(this) }.getOrNull()
