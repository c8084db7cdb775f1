/*
 * Drives the full-screen gallery from a signed-in main screen. A helper finds the current web
 * view's JavaScript bridge and sends it Base64 JSON items, then the Base64 index of the tapped
 * item. It waits for the intent the main activity starts and builds the gallery activity from that
 * intent, recreating it on request. Each test then inspects the pager's page count, the video or
 * embedded-video fragment, or which top bar texts and buttons are shown. Setup must run in order:
 * the app starts, a user signs in, and only then is the main screen taken.
 */
package net.wellavik.planner.features.gallery

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.planner.features.gallery.activities.GalleryActivity
import net.wellavik.planner.features.gallery.fragments.EmbeddedVideoFragment
import net.wellavik.planner.features.gallery.fragments.GalleryVideoFragment
import net.wellavik.testsupport.AppStart
import net.wellavik.testsupport.InboxVendorsStart
import net.wellavik.testsupport.InboxVendorsStart.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The full-screen gallery from the app's start: the main screen's web page hands its items and the tapped one to the
 * app's JavaScript bridge (androidAppUsersProxy.appGallery), and the gallery the app then opens shows the item.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {
    /**
     * Set in start so gallery() can read the intents this activity starts.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        AppStart.start()
        InboxVendorsStart.signedIn()
        main = InboxVendorsStart.main()
    }

    @After
    fun stop() = AppStart.stop()

    /**
     * Flattens the view tree depth-first: the root comes first, then each child's subtree in child
     * order. A view that is not a group yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Keeps the texts of shown TextViews only. Empty texts stay in the list, so callers filter
     * them.
     */
    private fun shownTexts(root: View) = views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * The gallery the app opens once the page has sent [items] (JSON; a vendor's gallery when [vendor]) and a tap on the first;
     * when [recreated], the one the system re-creates from its saved state (a rotation).
     */
    private fun gallery(items: String, vendor: Boolean = false, recreated: Boolean = false): GalleryActivity {
        // The item event's name is this name with _ITEM appended, so GALLERY becomes GALLERY_ITEM
        // and GALLERY_EXTENDED becomes GALLERY_EXTENDED_ITEM.
        val kind = if (vendor) "GALLERY_EXTENDED" else "GALLERY"
        val navigation = GlobalContext.get().get<PlannerDeepNavigationController>()
        // Waits until the current screen is a WebViewFragment holding a web view, because the
        // bridge is registered on that view.
        val page = await { (navigation.getCurrentScreen() as? WebViewFragment)?.webView }!!
        val bridge = shadowOf(page).getJavascriptInterface("androidAppUsersProxy") as WebViewJavascriptProxy
        // The items must be sent before the item index. The index "0" refers to the first entry of
        // the JSON just sent.
        bridge.appGallery(kind, Base64.encodeToString(items.toByteArray(), Base64.NO_WRAP))
        bridge.appGallery("${kind}_ITEM", Base64.encodeToString("0".toByteArray(), Base64.NO_WRAP))
        // Polls until the main activity has recorded a started activity, then checks that the
        // intent targets the gallery.
        val opened: Intent = await { shadowOf(main).nextStartedActivity }!!
        assertEquals(GalleryActivity::class.java.name, opened.component?.className)
        // recreate runs after setup, so the activity is destroyed and rebuilt from its saved
        // state, as on a rotation. Idling afterwards lets pending fragment work settle.
        return Robolectric.buildActivity(GalleryActivity::class.java, opened).setup().apply { if (recreated) recreate() }.get()
            .also { InboxVendorsStart.idle() }
    }

    @Test
    fun aVideoPlaysInTheGallery() {
        val gallery = gallery("""[{"type":"video","url":"https://img.portal.example/dance.mp4","position":0,"title":"Our first dance"}]""")
        val pager = gallery.findViewById<ViewPager2>(GalleryViewIds.pager)!!
        // The video fragment's view exists only once the pager has bound its page, hence the wait.
        val video = await { gallery.supportFragmentManager.fragments.filterIsInstance<GalleryVideoFragment>().firstOrNull()?.view }!!
        assertNotNull(views(video).filterIsInstance<PlayerView>().single().player)
        assertEquals(1, pager.adapter?.itemCount)
    }

    @Test
    fun aGalleryRecreatedByARotationHoldsItsVideoOnce() {
        val gallery = gallery("""[{"type":"video","url":"https://img.portal.example/dance.mp4","position":0,"title":"Our first dance"}]""", recreated = true)
        await { gallery.supportFragmentManager.fragments.filterIsInstance<GalleryVideoFragment>().firstOrNull()?.view }
        // After recreation, restored fragments and any the pager adds share one fragment manager.
        // Exactly one video fragment must be there.
        assertEquals(1, gallery.supportFragmentManager.fragments.filterIsInstance<GalleryVideoFragment>().size)
    }

    @Test
    fun aTapOnAnItemOfAKindTheGalleryDoesNotGroupOpensAnEmptyGallery() {
        val gallery = gallery("""[{"type":"audio","url":"https://img.portal.example/song.mp3","position":0,"title":"Our song"}]""")
        // Audio is a kind the gallery does not group, so the pager gets an adapter with zero
        // pages.
        assertEquals(0, gallery.findViewById<ViewPager2>(GalleryViewIds.pager)!!.adapter?.itemCount)
    }

    @Test
    fun aPhotoShowsItsTitleAndNoActionsInThePlainViewer() {
        val gallery = gallery("""[{"type":"photo","url":"https://img.portal.example/cake.jpg","position":0,"title":"The cake"}]""")
        val topBar = gallery.findViewById<View>(GalleryViewIds.topBar)!!
        // Blank labels in the top bar are dropped, leaving the photo's title as the only shown
        // text.
        assertEquals(listOf("The cake"), shownTexts(topBar).filter { it.isNotEmpty() })
        assertFalse(gallery.findViewById<View>(GalleryViewIds.actionButton)!!.isShown)
        assertFalse(gallery.findViewById<View>(GalleryViewIds.imageButton)!!.isShown)
    }

    @Test
    fun aVendorWithNoPhoneShowsTheContactButtonButNoCallButton() {
        // A vendor payload is an object whose gallery field holds the items. The empty phone
        // string is the case in which the call button stays hidden while the contact button shows.
        val gallery = gallery("""{"use_analytics":false,"contactar_url":"https://www.portal.example/contact","contactar_anchor":"Contact",
            "use_lead":true,"phone":"","reduced":"","path":"","id_empresa":7,
            "gallery":[{"type":"photo","url":"https://img.portal.example/hall.jpg","position":0,"title":"The hall"}]}""", vendor = true)
        assertTrue(gallery.findViewById<View>(GalleryViewIds.actionButton)!!.isShown)
        assertFalse(gallery.findViewById<View>(GalleryViewIds.imageButton)!!.isShown)
    }

    @Test
    fun anEmbeddedVideoLoadsThePageWithItsIframe() {
        val iframe = "<iframe src='https://www.youtube.com/embed/dance'></iframe>"
        val gallery = gallery("""[{"type":"embedded","url":"$iframe","position":0,"title":"Our first dance"}]""")
        val video = await { gallery.supportFragmentManager.fragments.filterIsInstance<EmbeddedVideoFragment>().firstOrNull()?.view }!!
        val page = shadowOf(views(video).filterIsInstance<WebView>().single()).lastLoadData
        // The loaded HTML is passed as the failure message, so a mismatch prints what the web view
        // received.
        assertTrue(page?.data.orEmpty(), page?.data.orEmpty().contains("<body>$iframe</body>"))
    }
}
