/*
 * Builds the medium countdown widget. The shared base first sets the title, date line and tap
 * target. This class then fills in months, days and hours with their plural labels and loads a
 * background image through Glide into the widget. Each update reads the sign-in flag, wedding date
 * and photo URL from preferences again. The background choice between the stored photo, a
 * placeholder and an edit-profile button depends on sign-in state, whether a URL is stored, and
 * errors thrown while starting the load.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatec.android.lib.android.extensions.isValid
import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.wellavik.planner.features.widgets.WidgetDrawables
import net.wellavik.planner.features.widgets.WidgetLayouts
import net.wellavik.planner.features.widgets.WidgetStrings
import net.wellavik.planner.features.widgets.WidgetViews

internal class CountdownMediumWidget : CountdownWidgetProvider() {
    override val layoutId = WidgetLayouts.cardLayout
    override val widgetClass = CountdownMediumWidget::class.java
    override val trackingEvent =
        "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-set+native', 0, 1);"
    override val openAppExtraKey = "INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM"
    /**
     * Request code of the open-app PendingIntent; it differs from the small widget's so the two
     * widgets' intents stay separate.
     */
    override val requestCode = 72_002
    override val titleResId = WidgetStrings.mediumTitle
    private var cachedViews: RemoteViews? = null

    /**
     * The base views are built first, and the counts and background then overwrite parts of them;
     * the wedding date is read once so every part uses the same value.
     */
    override fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val isAuthenticated = isAuthenticated()
        val weddingDate = weddingDateValue
        val views = createRemoteViews(context, isAuthenticated, isWeddingDateReached(weddingDate), weddingDate)
        bindCountdownTexts(views, context, isAuthenticated, weddingDate)
        bindBackground(views, context, appWidgetId, isAuthenticated)
        return views.also { cachedViews = it }
    }

    private fun bindCountdownTexts(views: RemoteViews, context: Context, isAuthenticated: Boolean, weddingDate: Long) {
        val weddingCalendar = Calendar.getInstance().apply {
            timeInMillis = TimeUnit.SECONDS.toMillis(weddingDate)
        }
        val now = Calendar.getInstance()
        // Orders the two instants so the difference is never negative, whether the wedding lies
        // ahead or behind.
        val first = if (now.before(weddingCalendar)) now else weddingCalendar
        val second = if (first == weddingCalendar) now else weddingCalendar
        val diffMillis = second.timeInMillis - first.timeInMillis

        // Months are counted as 30-day blocks: a gap of 75 days and 5 hours gives 2 months, 15
        // days and hours 5, shown as "05".
        val allDays = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
        val months = allDays / 30
        val days = allDays % 30
        // Whole hours left over after the whole days, so always 0 to 23.
        val hours = (TimeUnit.MILLISECONDS.toHours(diffMillis) % TimeUnit.DAYS.toHours(1)).toInt()

        // When signed out the counts show the fallback dashes, but the labels below are still
        // pluralised from the computed numbers.
        val monthsText = if (isAuthenticated) months.toString() else fallbackText
        val daysText = if (isAuthenticated) days.toString() else fallbackText
        val hoursText = if (isAuthenticated) {
            formatTwoDigits(hours)
        } else {
            fallbackText
        }

        views.setTextViewText(WidgetViews.monthsCountText, monthsText.toBoldText())
        views.setTextViewText(WidgetViews.daysCountText, daysText.toBoldText())
        views.setTextViewText(WidgetViews.hoursCountText, hoursText.toBoldText())
        bindQuantityTexts(views, context, months, days, hours)
    }

    /**
     * Pads only 1 to 9 with a leading zero; 0 stays "0" and values of 10 or more are unchanged.
     */
    private fun formatTwoDigits(value: Int): String = if (value in 1..9) "0$value" else value.toString()

    private fun bindBackground(views: RemoteViews, context: Context, appWidgetId: Int, isAuthenticated: Boolean) {
        // Signed-out users get the placeholder image and no edit button.
        if (!isAuthenticated) {
            showPlaceholder(views, context, appWidgetId)
            views.setViewVisibility(WidgetViews.editView, View.GONE)
            return
        }

        val backgroundUrl = backgroundPhotoUrl

        // Without a stored photo the placeholder is shown and the edit button is made visible and
        // clickable.
        if (backgroundUrl.isNullOrEmpty()) {
            showPlaceholder(views, context, appWidgetId)
            bindEditClick(views, context)
            return
        }

        // runCatching only catches exceptions thrown while starting the request; a download that
        // fails later is covered by the error drawable set in loadImageInto.
        runCatching {
            loadBackground(views, context, backgroundUrl, appWidgetId)
        }.onFailure {
            showPlaceholder(views, context, appWidgetId)
            bindEditClick(views, context)
        }
    }

    private fun bindEditClick(views: RemoteViews, context: Context) {
        views.setViewVisibility(WidgetViews.editView, View.VISIBLE)
        val editIntent = Intent(context, activityClass).apply {
            putExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching edit PendingIntent
        // and creates a new one on each update.
        views.setOnClickPendingIntent(
            WidgetViews.editView,
            PendingIntent.getActivity(
                context,
                0,
                editIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    private fun loadBackground(views: RemoteViews, context: Context, url: String, appWidgetId: Int) {
        loadImageInto(views, context, appWidgetId, url, WidgetDrawables.placeholderDrawable)
    }

    private fun showPlaceholder(views: RemoteViews, context: Context, appWidgetId: Int) {
        // Exceptions are swallowed so the fallback paths that call this cannot throw themselves.
        runCatching {
            loadImageInto(views, context, appWidgetId, null, WidgetDrawables.placeholderDrawable)
        }
    }

    private fun loadImageInto(
        views: RemoteViews,
        context: Context,
        appWidgetId: Int,
        imageUrl: String?,
        placeholder: Int,
    ) {
        // Returns without loading when isValid reports false for the application context.
        if (!context.applicationContext.isValid()) return
        val imageSize = context.resources.getDimensionPixelSize(net.wellavik.planner.features.widgets.WidgetIds.bannerId)
        val radius = context.resources.getDimension(net.wellavik.planner.features.widgets.WidgetIds.badgeId)
        val target = MediumWidgetImageTarget(
            views,
            context.applicationContext,
            WidgetViews.backgroundView,
            appWidgetId
        )
        // A null URL loads the placeholder resource itself. The bitmap is center-cropped to a
        // square of imageSize pixels, with only the top-right and bottom-right corners rounded.
        // The target then writes it into the widget once Glide delivers it.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(imageUrl ?: placeholder)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(CenterCrop(), GranularRoundedCorners(0F, radius, radius, 0F))
            .override(imageSize, imageSize)
            .dontAnimate()
            .into(target)
    }

    /**
     * Each label falls back to quantity 0 when its count is null, so the plural form for zero is
     * chosen.
     */
    private fun bindQuantityTexts(
        views: RemoteViews,
        context: Context,
        months: Int?,
        days: Int?,
        hours: Int?,
    ) {
        views.setTextViewText(
            WidgetViews.monthsLabelText,
            months?.let {
                context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.monthsPlural, it, it)
            } ?: context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.monthsPlural, 0, 0)
        )
        views.setTextViewText(
            WidgetViews.daysLabelText,
            days?.let {
                context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.mediumDaysPlural, it, it)
            } ?: context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.mediumDaysPlural, 0, 0)
        )
        views.setTextViewText(
            WidgetViews.hoursLabelText,
            hours?.let {
                context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.hoursPlural, it, it)
            } ?: context.resources.getQuantityString(net.wellavik.planner.features.widgets.WidgetPlurals.hoursPlural, 0, 0)
        )
    }

    /**
     * Read from preferences on every access, so a changed photo appears on the next update.
     */
    private val backgroundPhotoUrl: String?
        get() = preferences.getString("UserInfo", "user_background_photo")

    /**
     * Glide target that writes the bitmap into the background view for this widget id and then
     * hides the edit button on the same RemoteViews.
     */
    private class MediumWidgetImageTarget(
        private val views: RemoteViews,
        context: Context,
        viewId: Int,
        appWidgetId: Int,
    ) : AppWidgetTarget(context, viewId, views, appWidgetId) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)
            views.setViewVisibility(WidgetViews.editView, View.GONE)
        }
    }
    companion object
}
