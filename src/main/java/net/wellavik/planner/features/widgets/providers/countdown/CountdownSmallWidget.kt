/*
 * Builds the small countdown widget. After the shared base sets the title, date line and tap
 * target, it shows a single whole-day count to or since the wedding date, with a plural label. The
 * label switches to a married form once the date is reached. Signed-out users see dashes with the
 * zero-quantity label.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.content.Context
import android.widget.RemoteViews
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import net.wellavik.planner.features.widgets.WidgetLayouts
import net.wellavik.planner.features.widgets.WidgetStrings

internal class CountdownSmallWidget : CountdownWidgetProvider() {
    override val layoutId = WidgetLayouts.itemLayout
    override val widgetClass = CountdownSmallWidget::class.java
    override val trackingEvent =
        "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_small+i-set+native', 0, 1);"
    override val openAppExtraKey = "INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL"
    /**
     * Request code of the open-app PendingIntent; it differs from the medium widget's.
     */
    override val requestCode = 72_001
    override val titleResId = WidgetStrings.smallTitle
    private var cachedViews: RemoteViews? = null

    override fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val isAuthenticated = isAuthenticated()
        val weddingDate = weddingDateValue
        val isMarried = isWeddingDateReached(weddingDate)
        val views = createRemoteViews(context, isAuthenticated, isMarried, weddingDate)
        bindCountdown(views, context, isAuthenticated, isMarried, weddingDate)
        return views.also { cachedViews = it }
    }

    private fun bindCountdown(
        views: RemoteViews,
        context: Context,
        isAuthenticated: Boolean,
        isMarried: Boolean,
        weddingDate: Long,
    ) {
        // The stored date is in seconds, hence the conversion to milliseconds. The day conversion
        // truncates toward zero, and abs makes past dates positive: 3.5 days ahead gives 3, and
        // 2.2 days ago gives -2 and then 2.
        val smallDays = if (isAuthenticated) {
            val weddingReference = TimeUnit.DAYS.convert(
                TimeUnit.SECONDS.toMillis(weddingDate) - Date().time,
                TimeUnit.MILLISECONDS
            )
            abs(weddingReference.toInt())
        } else {
            null
        }
        bindDaysText(views, context, isMarried, smallDays)
        views.setTextViewText(
            net.wellavik.planner.features.widgets.WidgetViews.daysCountText,
            (smallDays?.toString() ?: fallbackText).toBoldText()
        )
    }

    private fun bindDaysText(views: RemoteViews, context: Context, isMarried: Boolean, days: Int?) {
        // A null count means signed out and takes precedence; otherwise the married plural is used
        // once the date has been reached.
        val label = when {
            days == null -> context.resources.getQuantityString(
                net.wellavik.planner.features.widgets.WidgetPlurals.smallDaysPlural,
                0,
                0
            )
            isMarried -> context.resources.getQuantityString(
                net.wellavik.planner.features.widgets.WidgetPlurals.smallMarriedDaysPlural,
                days,
                days
            )
            else -> context.resources.getQuantityString(
                net.wellavik.planner.features.widgets.WidgetPlurals.smallDaysPlural,
                days,
                days
            )
        }
        views.setTextViewText(
            net.wellavik.planner.features.widgets.WidgetViews.daysLabelText,
            label
        )
    }
    companion object
}
