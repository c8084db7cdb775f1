/*
 * Holds date pattern strings in SimpleDateFormat syntax; lowercase yyyy is the calendar year, HH
 * is the 24-hour clock and MMMM the full month name.
 */
package com.bravatec.android.lib.base.objects

import android.annotation.SuppressLint

@SuppressLint("SimpleDateFormat")
object DateFormat {
    const val EEEEMMMMDD = "EEEE, MMMM dd"
    const val YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val YYYYMMDD = "yyyy-MM-dd"
    const val DDMMYYYY = "dd/MM/yyyy"
    const val MMDDYYYY = "MM/dd/yyyy"
    const val DDMMMYYYY = "d MMM, yyyy"
    const val MMMMDDYYYY = "MMMM dd, yyyy"
}
