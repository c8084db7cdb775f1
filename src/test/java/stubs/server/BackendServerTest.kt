package stubs.server

import android.app.Application
import kotlinx.coroutines.runBlocking
import net.wellavik.libs.lib_flipper.datasources.network.model.AnalyticsIdentifier
import net.wellavik.libs.lib_flipper.datasources.network.services.ExperimentService
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The app's OkHttp, under Robolectric, reaches the replacement backend by the app's own host names over TLS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendServerTest {

    /** Built as HttpClientImpl builds every service. */
    private fun <T> service(type: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build())
        .build()
        .create(type)

    @Test
    fun experimentServiceGetsAStableVariantOverTls() = runBlocking {
        val api = service(ExperimentService::class.java, "https://api.experimentation.example/")
        val first = api.fetchExperiment("checklist native", "bucket-1", AnalyticsIdentifier("bucket-1"))
        val again = api.fetchExperiment("checklist native", "bucket-1", AnalyticsIdentifier("bucket-1"))
        assertEquals("checklist native", first.experimentId)
        assertEquals("bucket-1", first.bucketingId)
        assertEquals(first.variantName, again.variantName)
    }

    companion object {
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
