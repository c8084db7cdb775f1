/*
 * Checks FileDownloader against BackendServer, which is started once per class. A finished
 * download is a file named after the URL's last segment and is kept as the last download. A paused
 * downloader holds its transfer open until resume is called.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.webUrl

/** The web pages' downloads: a file offered by the site lands in the app's Downloads folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloaderTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own downloader over a
     * freshly set-up activity.
     */
    private val downloader = FileDownloader(Robolectric.buildActivity(Activity::class.java).setup().get())

    @Test
    fun downloadsTheSitesFileAndKeepsItAsTheLastDownload() {
        val file = downloader.downloadFile(webUrl("images/countdown.png")).blockingGet()
        assertEquals("countdown.png", file.name)
        // Only the first four bytes are compared with the expected header bytes.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), file.readBytes().copyOf(4))
        assertEquals(file, downloader.getDownloadedFile().blockingGet())
    }

    @Test
    fun aPausedDownloaderHoldsTheTransferUntilResume() {
        downloader.pause()
        // subscribeOn(Schedulers.io()) runs the download off the test thread, so the test can
        // watch it stay open while the downloader is paused.
        val download = downloader.downloadFile(webUrl("images/held.png")).subscribeOn(Schedulers.io()).test()
        // await returns false when no terminal event arrives within 500 ms, which shows the paused
        // transfer has not finished.
        assertFalse(download.await(500, TimeUnit.MILLISECONDS))
        downloader.resume()
        download.awaitTerminalEvent(10, TimeUnit.SECONDS)
        download.assertValue { it.name == "held.png" }
    }

    companion object {
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
    }
}
