package net.wellavik.launcher.presentation.homescreen

/**
 * Countdown display state.
 *
 * @property days Days remaining.
 * @property hours Hours remaining.
 * @property minutes Minutes remaining.
 * @property seconds Seconds remaining.
 * @property state Countdown state.
 */
data class CountDown(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long,
    val state: HomeScreenState,
) {
    /** Formatted days text. */
    fun getDaysText(): String = days.formatPlain()

    /** Formatted hours with zero-padding (00-09). */
    fun getHoursText(): String = hours.formatPadded()

    /** Formatted minutes with zero-padding. */
    fun getMinutesText(): String = minutes.formatPadded()

    /** Formatted seconds with zero-padding. */
    fun getSecondsText(): String = seconds.formatPadded()

    /**
     * Pads only values 0 to 9, so 5 gives "05", 0 gives "00" and 12 gives "12", while negatives
     * are left unpadded.
     */
    fun Long.formatPadded(): String =
        if (this in 0..9) "0$this" else toString()

    /**
     * Days are never padded, so 3 days shows as "3", not "03".
     */
    fun Long.formatPlain(): String = toString()
}
