/*
 * Base for the countdown widgets. Subclasses supply the layout, title, tracking event, request
 * code and buildRemoteViews, which calls createRemoteViews for the shared title, date line and tap
 * intent before adding its own parts. The sign-in flag and wedding date (in epoch seconds) are
 * read from preferences on each build. A per-class preference flag lets the add-widget tracking
 * event fire once, until the last instance of that class is removed. Dependencies come lazily from
 * Koin, including the destination activity registered by createWidgetModule.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RemoteViews
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.planner.features.widgets.WidgetStrings
import net.wellavik.planner.features.widgets.WidgetViews
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

@Suppress("ClassOrdering")
internal abstract class CountdownWidgetProvider : AppWidgetProvider(), KoinComponent {
    abstract val layoutId: Int
    abstract val openAppExtraKey: String
    abstract val widgetClass: Class<*>
    abstract val trackingEvent: String
    abstract val requestCode: Int
    abstract val titleResId: Int
    abstract fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews
    /**
     * Shown in place of the counts when the user is signed out.
     */
    val fallbackText: String = "- -"
    /**
     * The qualifier must match the name used in createWidgetModule, or the lookup fails on first
     * use.
     */
    protected val activityClass: Class<out Activity> by inject(named("widgetDestinationActivity"))
    private val analyticsUtils: AnalyticsUtils by inject()
    protected val preferences: PreferencesProvider by inject()

    override fun onEnabled(context: Context) {
        // onEnabled runs when the first instance of this provider is placed; the stored flag stops
        // the event from being sent again while it stays set.
        if (!isWidgetAdded) {
            analyticsUtils.trackInWebView(trackingEvent)
            setWidgetAdded(true)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Union of the ids passed in and all current ids of this class, held in a set so no id is
        // built twice; every placed instance is refreshed even when only one was requested.
        for (id in mergeWidgetIds(appWidgetIds, appWidgetManager, context)) {
            val views = buildRemoteViews(context, id)
            appWidgetManager.updateAppWidget(id, views)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(
                context,
                widgetClass
            )
        )
        // Clears the flag only when no instance of this class remains, so adding one later tracks
        // again.
        if (widgetIds.isEmpty()) {
            setWidgetAdded(false)
        }
    }

    protected fun createRemoteViews(
        context: Context,
        isAuthenticated: Boolean,
        isMarried: Boolean,
        weddingDate: Long,
    ): RemoteViews {
        // Creates fresh views on every call; subclasses add their counts and images after this
        // returns.
        val views = RemoteViews(context.packageName, layoutId)
        setupTitle(views, context, isAuthenticated, isMarried)
        setupCountdown(views, context, isAuthenticated, isMarried, weddingDate)
        setupClickIntent(views, context)
        return views
    }

    private fun setupTitle(views: RemoteViews, context: Context, isAuthenticated: Boolean, isMarried: Boolean) {
        // The subclass title is used only for a signed-in user whose date has passed; otherwise
        // the default title is shown.
        val text = if (isAuthenticated && isMarried) {
            context.getString(titleResId)
        } else {
            context.getString(WidgetStrings.defaultTitle)
        }
        views.setTextViewText(WidgetViews.titleText, text.toBoldText())
    }

    private fun setupCountdown(
        views: RemoteViews,
        context: Context,
        isAuthenticated: Boolean,
        isMarried: Boolean,
        weddingDate: Long,
    ) {
        // After the wedding the date line is hidden. Before it, the line shows the date in the
        // medium format of the default locale, and signed-out users see an underlined prompt to
        // add a date.
        if (isMarried && isAuthenticated) {
            views.setViewVisibility(WidgetViews.dateText, View.GONE)
            return
        }
        views.setViewVisibility(WidgetViews.dateText, View.VISIBLE)
        val text = if (isAuthenticated) {
            val date = Date(TimeUnit.SECONDS.toMillis(weddingDate))
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        } else {
            context.getString(WidgetStrings.addWeddingDate).underline()
        }
        views.setTextViewText(WidgetViews.dateText, text)
    }

    private fun setupClickIntent(views: RemoteViews, context: Context) {
        val intent = Intent(context, activityClass).apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(openAppExtraKey, true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The per-subclass request code keeps each widget's PendingIntent separate, because extras
        // alone do not tell matching PendingIntents apart.
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(WidgetViews.rootView, pendingIntent)
    }

    private fun setWidgetAdded(value: Boolean) {
        // The key includes the class simple name, so each widget class keeps its own flag.
        preferences.putBoolean("WidgetAdded", "${widgetClass.simpleName}_isAdded", value)
    }

    private fun mergeWidgetIds(appWidgetIds: IntArray, appWidgetManager: AppWidgetManager, context: Context) =
        appWidgetIds.toSet() + appWidgetManager.getAppWidgetIds(ComponentName(context, widgetClass)).toSet()

    private val isWidgetAdded: Boolean
        get() = preferences.getBoolean("WidgetAdded", "${widgetClass.simpleName}_isAdded", false)

    /**
     * The bold span covers the whole string, and the builder is passed straight to
     * setTextViewText.
     */
    protected fun String.toBoldText() = SpannableStringBuilder(this).apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    internal fun String.underline() = SpannableStringBuilder(this).apply {
        setSpan(
            UnderlineSpan(),
            0,
            this@underline.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    protected val weddingDateValue: Long
        get() = preferences
            .getLong("UserInfo", "user_wedding_date")

    protected fun isWeddingDateReached(weddingDate: Long): Boolean {
        // The stored date is in epoch seconds, so the current time is converted to seconds; equal
        // values count as reached.
        return weddingDate <= TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis)
    }

    protected fun isAuthenticated(): Boolean = preferences.getBoolean("UserInfo", "user_auth", false)

    companion object {
        @Suppress("DEPRECATION")
        fun createUpdateIntent(context: Context, widgetClass: Class<*>) = Intent(context, widgetClass).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetClass))
            )
        }
    }
}
