/*
 * Robolectric test of the post-signup activity: PostSignupContract builds the launch intent from a
 * three-card config, the activity is set up from it, and its RecyclerView is laid out so rows
 * exist to click. The test checks the header text and the card count, advances the main looper one
 * second and clicks the second card. The same contract then parses the activity's result code and
 * intent into the chosen card's URL. Teardown closes activities, stops Koin and clears Firebase so
 * the next test starts from an empty app state.
 */
package net.wellavik.launcher.presentation.screens.main

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import net.wellavik.launcher.presentation.screens.main.postsignup.PostSignupActivity
import net.wellavik.planner.ui.ViewIds
import net.wellavik.launcher.presentation.screens.main.postsignup.model.LaunchInput
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupConfig
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupContract
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The post-signup layer MainActivity opens after a sign-up: it shows the layer and returns the card the user picks. */
@RunWith(RobolectricTestRunner::class)
class PostSignupTest {

    @After
    fun stop() {
        AppStart.endActivities()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun showsTheLayerAndReturnsThePickedCardsUrl() {
        // The first three values fill the header; each later group of three is one card's title,
        // subtitle and URL, giving the three adapter items the test expects.
        val config = PostSignupConfig(
            "Welcome, Ana!", "Start planning", "/tools/home",
            "Vendors", "Find them", "https://www.portal.example/vendors",
            "Website", "Share it", "https://www.portal.example/tools/website",
            itemInvitationsTitle = "Invitations", itemInvitationsSubtitle = "Paper", itemInvitationsAction = "https://www.portal.example/tools/invitations"
        )
        val contract = PostSignupContract()
        // The intent is built by the contract under test, so the activity reads exactly the extras
        // the contract writes.
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), LaunchInput(false, config))
        val activity = Robolectric.buildActivity(PostSignupActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // A RecyclerView creates view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Welcome, Ana!", activity.findViewById<TextView>(ViewIds.primaryText)!!.text.toString())
        assertEquals(3, list.adapter!!.itemCount)

        // the safe-click guard drops taps in the first second of the clock
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Position 1 is the second card, whose URL is the website one checked below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The shadow records what the activity passed to setResult, so parseResult sees the same
        // code and intent a calling activity would receive.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("https://www.portal.example/tools/website", result!!.itemUrl)
    }
}
