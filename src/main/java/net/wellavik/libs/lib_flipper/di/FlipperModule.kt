/*
 * Builds a Koin module that wires the Flipper stack from caller-supplied settings and callbacks.
 * An HTTP client carrying the API key and version headers is registered as the ServiceFactory. The
 * remote data source receives a resolved dependency, a base URL, the bucketing-id providers and
 * the tracking callbacks. A Room database yields the DAO behind the local data source, and the
 * manager is built from two further resolved dependencies. Each definition is a single, created
 * once per Koin container when first requested.
 */
package net.wellavik.libs.lib_flipper.di

import android.content.Context
import androidx.room.Room
import java.io.Serializable
import net.wellavik.libs.lib_flipper.datasources.local.ExperimentDao
import net.wellavik.libs.lib_flipper.datasources.local.FlipperDatabase
import net.wellavik.libs.lib_flipper.datasources.local.LocalFlipperDataSource
import net.wellavik.libs.lib_flipper.datasources.local.LocalFlipperDataSourceImpl
import net.wellavik.libs.lib_flipper.datasources.network.RemoteFlipperDataSource
import net.wellavik.libs.lib_flipper.datasources.network.RemoteFlipperDataSourceImpl
import net.wellavik.libs.lib_flipper.datasources.network.client.ApiHttpClient
import net.wellavik.libs.lib_flipper.datasources.network.client.HttpHeader
import net.wellavik.libs.lib_flipper.datasources.network.client.ServiceFactory
import net.wellavik.libs.lib_flipper.datasources.network.model.ExperimentEvent
import net.wellavik.libs.lib_flipper.manager.FlipperManager
import net.wellavik.libs.lib_flipper.manager.FlipperManagerImpl
import org.koin.dsl.bind
import org.koin.dsl.module

fun createFlipperModule(
    isQaEnvironment: Boolean,
    apiKey: String,
    sessionBucketingIdProvider: () -> String,
    userBucketingIdProvider: () -> String,
    trackInAnalytics: (String) -> Unit,
    trackInNativeError: (ExperimentEvent) -> Unit,
    trackInNativeOk: (String, Map<String, Serializable>) -> Unit,
) = module {

    single {
        // apply configures the client before Koin hands it out.
        ApiHttpClient().apply {
            setQaEnvironment(isQaEnvironment)
            addHeader(HttpHeader("x-api-key", apiKey))
            addHeader(HttpHeader("accept-version", "v1"))
        }
    } bind ServiceFactory::class

    single {
        // Chosen from the same isQaEnvironment flag passed to setQaEnvironment, so both follow one
        // environment switch.
        val baseUrl = if (isQaEnvironment)
            "https://qa-api.experimentation.example/"
        else
            "https://api.experimentation.example/"

        RemoteFlipperDataSourceImpl(
            get(),
            baseUrl,
            sessionBucketingIdProvider,
            userBucketingIdProvider,
            trackInAnalytics,
            trackInNativeError,
            trackInNativeOk,
        )
    } bind RemoteFlipperDataSource::class

    single {
        // get<Context>() needs a Context already defined in Koin; without it, resolution fails
        // when this single is first built.
        Room.databaseBuilder(
            get<Context>(),
            FlipperDatabase::class.java,
            "flipper-db"
        ).build()
    } bind FlipperDatabase::class

    // The DAO comes from the single database instance rather than from a new build.
    single<ExperimentDao> { get<FlipperDatabase>().experimentDao() } bind ExperimentDao::class
    single { LocalFlipperDataSourceImpl(get()) } bind LocalFlipperDataSource::class

    single { FlipperManagerImpl(get(), get()) } bind FlipperManager::class
}
