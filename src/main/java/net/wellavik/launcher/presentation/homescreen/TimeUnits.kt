/*
 * Conversion factors read from TimeUnit: 24 hours a day, 60 minutes an hour, 60 seconds a minute.
 */
package net.wellavik.launcher.presentation.homescreen

import java.util.concurrent.TimeUnit

object TimeUnits {
    val hoursPerDay = TimeUnit.DAYS.toHours(1)

    val minutesPerHour = TimeUnit.HOURS.toMinutes(1)

    val secondsPerMinute = TimeUnit.MINUTES.toSeconds(1)
}
