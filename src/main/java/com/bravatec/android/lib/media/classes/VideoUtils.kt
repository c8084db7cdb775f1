/*
 * Builds ExoPlayer media sources for local or HTTP URIs and routes every read through one shared
 * on-disk cache. Both builders delegate to getMediaSource. That method creates the cache on first
 * use and picks a progressive or HLS source from the URI's inferred type. The cache is a
 * least-recently-used store of 50 MiB in the media folder of the app cache.
 */
package com.bravatec.android.lib.media.classes

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

object VideoUtils {
    /**
     * Every source built here shares this cache, and getMediaSource checks isInitialized before
     * reading it.
     */
    lateinit var cache: SimpleCache
    /**
     * 50 * 1024 * 1024 is 52,428,800 bytes, computed as an Int and then widened to Long.
     */
    private const val CACHE_SIZE = (50 * 1024 * 1024).toLong()

    @JvmStatic
    fun buildLocalMediaSource(uri: Uri, context: Context): MediaSource {
        // The default factory reads file, asset and content URIs, and it also reads http URIs.
        return getMediaSource(DefaultDataSourceFactory(context,"exoplayer"),uri,context)
    }

    @JvmStatic
    fun buildMediaSource(uri: Uri, context: Context): MediaSource {
        return getMediaSource(DefaultHttpDataSourceFactory("exoplayer"),uri,context)
    }

    @JvmStatic
    fun getMediaSource(
        dataSourceFactory: DataSource.Factory,
        uri: Uri,
        context: Context
    ): MediaSource {
        if (!this::cache.isInitialized) initCache(context)
        val cacheDataSourceFactory = CacheDataSourceFactory(cache, dataSourceFactory)
        // Any other inferred type throws IllegalStateException instead of falling back to another
        // source.
        return when (val type = Util.inferContentType(uri)) {
            // progressive media (C.TYPE_OTHER, 4 since ExoPlayer 2.14)
            4 -> ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri)
            // HLS
            2 -> HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    @JvmStatic
    fun initCache(context: Context) {
        val cacheDir = File(context.cacheDir, "media")
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
        val databaseProvider = ExoDatabaseProvider(context)
        cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)
    }

}
