/*
 * Extension functions that reshape bitmaps and are meant for worker threads. They can draw a
 * circular crop with a ring border, scale to a width, a thumbnail box or a pixel budget, rotate,
 * and compress to a file. The scaling and rotating functions can recycle the receiver once they
 * have a separate result, so a caller that lets them recycle must not touch the source afterwards.
 * rotate and toFile print any exception and return null.
 */
package com.bravatec.android.lib.android.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.ColorInt
import androidx.annotation.WorkerThread
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

fun Bitmap.createBitmapWithBorder(
    borderSize: Float,
    @ColorInt borderColor: Int
): Bitmap {
    // The circle uses the smaller half-dimension, so a 100x60 bitmap gets radius 30, centred in
    // the padded output; integer division drops the half pixel of odd sizes.
    val radius = (Math.min(width / 2, height / 2)).toFloat()
    // The output grows by borderSize on each side, but the fraction of twice the border is
    // dropped, so a border of 1.3 adds 2 pixels.
    val output = Bitmap.createBitmap(width + (borderSize * 2).toInt(), (height + (borderSize * 2).toInt()), Bitmap.Config.ARGB_8888)
    val cx = (width / 2) + borderSize
    val cy = (height / 2) + borderSize
    val canvas = Canvas(output)
    canvas.drawARGB(0, 0, 0, 0)
    val paint = Paint()
    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    // This filled circle is only a mask: with SRC_IN, the next draw keeps source pixels just where
    // the circle is opaque.
    canvas.drawCircle(cx, cy, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // this is to compensate the border margins
    canvas.drawBitmap(this, borderSize, borderSize, paint)
    // The transfer mode is cleared so the ring paints normally; a stroke is centred on the circle
    // edge, so half of it covers the image.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderSize
    canvas.drawCircle(cx, cy, radius, paint)

    return output
}

@WorkerThread
fun Bitmap.createThumbnail(
    balancedScreenOrientation:Int,
    mPortrait:Int,
    mLandscape:Float,
    m3standardMargin:Float,
    recycleSourceBitmap: Boolean = false
): Bitmap {
    // If balancedScreenOrientation exceeds mPortrait, the height is fixed at size and the width
    // follows the aspect ratio; otherwise the width is fixed. With m3standardMargin 100 and
    // mLandscape 1.5, a 200x100 source becomes 300x150 or 150x75.
    val size = (m3standardMargin * mLandscape).toInt()
    val cropWidth = if (balancedScreenOrientation > mPortrait) { size } else { null }
    val cropHeight = cropWidth ?: (m3standardMargin / this.width * this.height * mLandscape).toInt()
    val width = if (balancedScreenOrientation > mPortrait) { (m3standardMargin / this.height * this.width * mLandscape).toInt() } else { null }
    val download = Bitmap.createScaledBitmap(this, width ?: size, cropHeight, false)
    // The source is recycled only when a new bitmap was produced.
    if (recycleSourceBitmap && download !== this) recycle()
    return download
}

@WorkerThread
fun Bitmap.resize(
    newWidth: Int,
    recycleSourceBitmap: Boolean = true
): Bitmap {
    val widthFloat = width.toFloat()
    // A zero height is treated as 1 to avoid dividing by zero; a 400x200 source resized to width
    // 100 gets height 50.
    val heightFloat = when (height > 0) {
        true -> height
        else -> 1
    }
    val ratio = widthFloat / heightFloat
    val newHeight = (newWidth.toFloat() / ratio).roundToInt()
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, false)
        .also { if (recycleSourceBitmap && it !== this) recycle() }
}

@WorkerThread
fun Bitmap.resizeToMpx(
    mpx: Int,
    recycleSourceBitmap: Boolean = true
): Bitmap {
    // mpx counts millions of pixels, so 2 means a budget of 2,000,000.
    val finalResolution = mpx * 1000000
    val imageResolution = width * height
    return if (imageResolution > finalResolution) {
        val aspectRatio:Double = width.toDouble() / height.toDouble()
        // Solving width*height = budget at the same aspect ratio: for 4000x3000 at 2 mpx, height
        // is sqrt(1,500,000) ≈ 1224 and width ≈ 1632.
        val newHeight = sqrt(finalResolution.toDouble() / aspectRatio)
        val newWidth = newHeight * aspectRatio
        val scaledBitmap = Bitmap.createScaledBitmap(this, newWidth.toInt(), newHeight.toInt(), true)
        if (recycleSourceBitmap) recycle()
        scaledBitmap
    } else this
}

@WorkerThread
fun Bitmap.rotate(degrees: Float): Bitmap? {
    return try {
        // The rotation is about the origin, but createBitmap sizes the result to the rotated
        // bounds, so 90 degrees swaps width and height.
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotatedAvatar = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        // On success the source is recycled, unless the platform handed it back as the result (an
        // immutable source turned by no degrees). If rotation throws, the source is kept and null
        // is returned.
        if (rotatedAvatar !== this) this.recycle()
        rotatedAvatar
    } catch (cause: Throwable) {
        cause.printStackTrace()
        null
    }
}

@WorkerThread
fun Bitmap.toFile(
    destination: File,
    format: Bitmap.CompressFormat,
    quality: Int
): File? {
    return try {
        // The whole image is compressed in memory before anything is written, and FileOutputStream
        // replaces any existing file at destination.
        val bytes = ByteArrayOutputStream().apply {
            this@toFile.compress(format, quality, this)
        }.toByteArray()
        FileOutputStream(destination).let {
            it.write(bytes)
            it.flush()
            it.close()
        }
        destination
    } catch (cause: Throwable) {
        cause.printStackTrace()
        null
    }
}
