/*
 * Shows the planning tools bottom sheet in a bare AppCompatActivity and checks its list and tap
 * handling, with the tool content built from the Koin graph that the application start set up
 * under Robolectric. The sheet gets four callbacks: the first records the tapped tool's title and
 * links, the last records the dismiss flag. The main looper is idled after showing and after
 * clicking, so the fragment transaction and click handlers run before the assertions.
 */
package net.wellavik.launcher.presentation.customviews

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.google.firebase.FirebaseApp
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.customviews.tools.planning.PlanningEntityProviderImpl
import net.wellavik.launcher.presentation.customviews.tools.planning.views.ToolsBottomSheet
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A8: the planning tools sheet lists the market's tools, and a tap hands the tool's links on and closes it. */
@RunWith(RobolectricTestRunner::class)
class ToolsBottomSheetTest {

    @After
    fun stop() {
        // The application start set up activities, the global Koin and Firebase, so teardown
        // undoes all three.
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun sheetListsTheToolsAndATapOpensTheChosenOne() {
        val koin = GlobalContext.get()
        val urls = koin.get<EnvironmentUrls>()
        // built as the app's definition builds it, from the environment and the feature flags
        val content = PlanningEntityProviderImpl(urls, koin.get<FeatureFlags>()).getTools(true, true, true, true)
        val opened = mutableListOf<String>()
        var dismissedWithSelection: Boolean? = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, since the sheet's AppCompat views need an AppCompat theme
        // to inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        ToolsBottomSheet.newInstance(
            content,
            { titleRes, authUrl, unauthUrl, _ -> opened += "${host.getString(titleRes)} $authUrl $unauthUrl" },
            { _, _ -> },
            { dismissedWithSelection = it }
        ).show(host.supportFragmentManager, ToolsBottomSheet.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = host.supportFragmentManager.findFragmentByTag(ToolsBottomSheet.TAG) as ToolsBottomSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvTools)!!
        // The list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition; a height of 4000 leaves room for every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // a header row, then one row per tool (and the concierge footer when the market has it)
        val footer = if (content.isPusherEnabled) 1 else 0
        // With, say, 5 tools and the concierge footer on, the adapter holds 5 + 1 + 1 = 7 items.
        assertEquals(content.planningTools.size + 1 + footer, list.adapter!!.itemCount)
        // Position 1 is the first tool, since position 0 is the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val first = content.planningTools.first()
        // The first tool must be the tasks tool, with the web base URL plus /tools/Checklist as
        // its signed-in link.
        assertEquals(listOf("${host.getString(R.string.tools_dialog_item_tasks)} ${urls.webBaseUrl}/tools/Checklist ${first.unauthUrl}"), opened)
        assertEquals(true, dismissedWithSelection)
    }
}
