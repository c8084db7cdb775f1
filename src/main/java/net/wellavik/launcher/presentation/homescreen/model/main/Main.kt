/*
 * Holds the data the home screen shows and turns the optional wedding date into display text.
 * daysToWedding() compares the date with the current time and builds a localized label: a "today"
 * string, an elapsed-days label, or a countdown label. prettyDate() and shortPrettyDate() format
 * the same date in long and medium style. Every formatter returns an empty string when weddingDate
 * is null, so callers never have to check for null first.
 */
package net.wellavik.launcher.presentation.homescreen.model.main

import android.content.Context
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.domain.homescreen.main.model.WebsiteEntity
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.PluralRes
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.avatar.Avatar
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.pendingmessage.PendingMessage
import net.wellavik.launcher.presentation.homescreen.model.preloadedcards.PreloadedCards
import net.wellavik.launcher.presentation.homescreen.model.userdata.UserData
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Most fields are nullable because the mapper passes through absent nested entities as null. Only
 * title, sections and the two layer flags are always present.
 */
data class Main(
    val title: String,
    val weddingDate: Calendar?,
    val backgroundPhoto: String?,
    val avatarOwner: Avatar?,
    val avatarPartner: Avatar?,
    val venueName: String?,
    val website: WebsiteEntity?,
    val menu: Menu?,
    val sections: List<String>,
    val userData: UserData?,
    val cards: PreloadedCards?,
    val deals: SpecialOffer?,
    val alerts: List<Alert>?,
    val pendingMessages: PendingMessage?,
    val trackingInfo: NativeDataTracking?,
    val hasToShowInitPlanner: Boolean,
    val showGuestLayer: Boolean,
    val whatsNewLayer: WizardSheetSection?,
    val vendorLayer: VendorLayer?
) {

    /**
     * Matches only the year, month and day-of-month fields, so any two instants on the same
     * calendar day count as equal. Each field is read in its own Calendar's time zone.
     */
    private fun isWeddingDay(firstDate: Calendar, secondDate: Calendar): Boolean {
        return firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) &&
            firstDate.get(Calendar.MONTH) == secondDate.get(Calendar.MONTH) &&
            firstDate.get(Calendar.DATE) == secondDate.get(Calendar.DATE)
    }

    /**
     * Builds a day-count label from the wedding date. Returns the "today" string on the same
     * calendar day, "N days ago" for a past date and "N days" for a future one.
     */
    fun daysToWedding(context: Context): String {
        return weddingDate?.run {
            val current = Calendar.getInstance()
            when {
                isWeddingDay(current, this) -> {
                    context.resources.getString(StringResources.hscTodayBigDay)
                }
                // This branch is reached only when the date is earlier than now and not on today's
                // calendar day.
                before(current) -> {
                    val diff = current.timeInMillis - timeInMillis
                    // toDays truncates the difference, so any gap under one day on a different
                    // date would give 0. The max raises it to 1, so a wedding 10 hours past but on
                    // yesterday's date reads "1 days ago"-style text rather than 0.
                    val days = max(TimeUnit.MILLISECONDS.toDays(diff).toInt(), 1)
                    val numDaysLabel = context.resources.getQuantityString(
                        PluralRes.days,
                        days,
                        days
                    )
                    "$days $numDaysLabel ${context.resources.getString(StringResources.hscAgo)}"
                }
                else -> {
                    val diff = timeInMillis - current.timeInMillis
                    // This uses the same truncation and the same floor of 1 as the past branch.
                    // For example, a gap of 47 hours gives 1 day, not 2.
                    val days = max(TimeUnit.MILLISECONDS.toDays(diff).toInt(), 1)
                    val numDaysLabel = context.resources.getQuantityString(
                        PluralRes.days,
                        days,
                        days
                    )
                    "$days $numDaysLabel"
                }
            }
        } ?: ""
    }

    /**
     * Uses the default locale's LONG date style, so the wording and the order of the parts depend
     * on the device settings.
     */
    fun prettyDate(): String {
        return weddingDate?.time?.let {
            DateFormat.getDateInstance(DateFormat.LONG).format(it)
        } ?: ""
    }

    /**
     * Uses the MEDIUM style, which is usually shorter than prettyDate() and often abbreviates the
     * month name.
     */
    fun shortPrettyDate(): String {
        return weddingDate?.time?.let {
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)
        } ?: ""
    }
}
