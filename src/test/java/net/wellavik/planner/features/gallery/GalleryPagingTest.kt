/*
 * Registers a real GalleryManager as the Koin GalleryDataHandler and feeds it a Base64 items
 * event, then a click event, on a plain host activity. It then polls that activity for the intent
 * the manager starts. The intent must carry only items of the clicked item's kind, with their
 * positions renumbered, and the clicked index must be mapped into that filtered list. The same
 * intent then builds GalleryActivity, whose pager must open on that page.
 */
package net.wellavik.planner.features.gallery

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import co.com.matrimonio.launcher.R
import net.wellavik.planner.features.gallery.activities.GalleryActivity
import net.wellavik.planner.features.gallery.managers.GalleryDataHandler
import net.wellavik.planner.features.gallery.managers.GalleryManager
import net.wellavik.planner.features.gallery.models.GalleryItem
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web page's gallery events through the gallery manager the app injects: the items it sends,
 * then a click on one, open the full-screen gallery on the clicked item among those of its kind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryPagingTest {

    private val manager = GalleryManager()

    /**
     * Koin starts in the constructor, before any test method runs. JUnit builds a new instance per
     * test, and tearDown stops Koin so the next instance can start it again.
     */
    init {
        startKoin { modules(module { single<GalleryDataHandler> { manager } }) }
    }

    @After
    fun tearDown() {
        AppStart.endActivities()
        stopKoin()
    }

    private fun encode(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @Test
    fun aClickedPhotoOpensThePhotosOnlyAtItsPageAndTheGalleryShowsIt() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val items = """[{"type":"photo","url":"https://img.portal.example/a.jpg","position":0,"title":"A"},
            {"type":"video","url":"https://img.portal.example/b.mp4","position":1,"title":"B","screenshot":"https://img.portal.example/b.jpg"},
            {"type":"photo","url":"https://img.portal.example/c.jpg","position":2,"title":"<b>C</b>","description":"Garden"}]"""
        // The items are photo A at 0, video B at 1 and photo C at 2. Clicking index 2 picks C.
        // Keeping only photos leaves A and C, renumbered 0 and 1, so the gallery position becomes
        // 1.
        manager.onGalleryEvent("GALLERY", encode(items), page)
        manager.onGalleryEvent("GALLERY_ITEM", encode("2"), page)

        // The intent may not be recorded at once, so it is polled every 20 ms for up to five
        // seconds.
        val deadline = System.currentTimeMillis() + 5_000
        var intent = shadowOf(page).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); intent = shadowOf(page).nextStartedActivity
        }
        val opened = intent.getParcelableArrayListExtra<GalleryItem>("GalleryActivity\$GalleryItems")!!
        // The title sent as "<b>C</b>" must come back as plain C.
        assertEquals(listOf("A", "C"), opened.map { it.title })
        assertEquals(listOf(0, 1), opened.map { it.position })
        assertEquals("Garden", opened[1].description)
        assertEquals(1, intent.getIntExtra("GalleryActivity\$GalleryPosition", -1))

        // Names the gallery class on the intent explicitly, so buildActivity gets a component
        // whatever the manager set.
        intent.setClass(page, GalleryActivity::class.java)
        // The theme is applied to the created but not yet set-up activity, so it is in place
        // before onCreate inflates the views.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = gallery.findViewById<ViewPager2>(GalleryViewIds.pager)!!
        assertEquals(2, pager.adapter?.itemCount)
        assertEquals(1, pager.currentItem)
    }
}
