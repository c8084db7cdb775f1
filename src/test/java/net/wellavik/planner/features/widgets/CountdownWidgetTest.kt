/*
 * Checks the digits and label of the small countdown widget for a wedding date ahead, a wedding
 * date behind, and a signed-out user. Each shown call writes the sign-in flag and the date to the
 * UserInfo preferences, builds the widget's RemoteViews, inflates them into a plain FrameLayout
 * and reads the two text views back. Koin is started in init for each test instance and stopped
 * after each test.
 */
package net.wellavik.planner.features.widgets

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.bravatec.android.lib.preferences.di.libPreferencesModule
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.planner.features.widgets.di.createWidgetModule
import net.wellavik.planner.features.widgets.providers.countdown.CountdownSmallWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The small countdown widget's days, from the wedding date and sign-in state the app stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownWidgetTest {
    private val context = RuntimeEnvironment.getApplication()

    init {
        // The widget module is built with the plain Activity class, and the preferences come from
        // the same graph the widget reads.
        startKoin { androidContext(context); modules(libPreferencesModule, createWidgetModule(Activity::class.java)) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A null offset stands for a signed-out user. The stored date is then the current time, since
     * the offset falls back to 0.0.
     */
    private fun shown(weddingInDays: Double?): Pair<String, String> {
        val preferences = GlobalContext.get().get<PreferencesProvider>()
        preferences.putBoolean("UserInfo", "user_auth", weddingInDays != null)
        // The date is stored in epoch seconds. For 10.5 days the offset is 10.5 × 86,400 = 907,200
        // s after now; for -1.5 days it is 129,600 s before now.
        preferences.putLong("UserInfo", "user_wedding_date", System.currentTimeMillis() / 1000 + ((weddingInDays ?: 0.0) * 86400).toLong())
        // RemoteViews.apply inflates the widget layout into a real view, using 1 as the widget id,
        // so the text can be read back.
        val view = CountdownSmallWidget().buildRemoteViews(context, 1).apply(context, FrameLayout(context))
        return view.findViewById<TextView>(WidgetViews.daysCountText)!!.text.toString() to
            view.findViewById<TextView>(WidgetViews.daysLabelText)!!.text.toString()
    }

    @Test
    fun daysLeftBeforeTheWeddingDaysMarriedAfterItAndDashesSignedOut() {
        // Whole days are shown: 10.5 days ahead shows 10, and 1.5 days past shows Married 1 day.
        assertEquals("10" to "10 days left", shown(10.5))
        assertEquals("1" to "Married 1 day", shown(-1.5))
        assertEquals("- -" to "0 days left", shown(null))
    }
}
