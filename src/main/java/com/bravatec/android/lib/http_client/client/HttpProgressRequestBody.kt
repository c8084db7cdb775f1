/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and publishes upload percentages to
 * subscribers of progression. Each writeTo call increments a counter, and only calls beyond
 * ignoreFirstNumberOfWriteToCalls emit progress, so earlier passes over the body produce no
 * events. Values are floats from 0 to 100.
 */
package com.bravatec.android.lib.http_client.client

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class HttpProgressRequestBody(private val file: File,
                              private val mediaType: MediaType,
                              private val ignoreFirstNumberOfWriteToCalls:Int = 0) : RequestBody() {

    /**
     * Counts every writeTo call made on this instance and is never reset, so the ignore threshold
     * applies only to the first calls ever made.
     */
    private var numWriteToCalls = 0

    /**
     * Emission happens on whichever thread runs writeTo, and subscribers receive only values
     * published after they subscribe.
     */
    private val progressSubject : PublishSubject<Float> by lazy { PublishSubject.create()}

    val progression: Observable<Float> get() = progressSubject.hide()

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        numWriteToCalls++

        val buffer = ByteArray(BUFFER_SIZE)
        var hasMore: Boolean
        var read: Int
        FileInputStream(file).use {
            var uploadedData: Long = 0
            read = it.read(buffer)
            var lastProgress = 0F
            while (read != -1) {
                uploadedData += read
                sink.write(buffer, 0, read)
                read = it.read(buffer)
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    // For example, 3000 bytes uploaded of a 10000-byte file gives 0.3, which is
                    // published as 30. A zero-length file never reaches this line because the
                    // first read returns -1.
                    val percent: Float = uploadedData.toFloat() / contentLength().toFloat()
                    // Emit only on steps above 1% or when the upload is complete
                    hasMore = percent * 100 - lastProgress > 1
                    if (hasMore || percent * 100 == 100F) {
                        progressSubject.onNext(percent * 100)
                        lastProgress = percent * 100
                    }
                }
            }
        }

    }

    private companion object {
        const val BUFFER_SIZE = 2048
    }

}
