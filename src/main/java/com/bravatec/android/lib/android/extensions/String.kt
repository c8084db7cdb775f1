package com.bravatec.android.lib.android.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Html
import android.text.Spanned
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Returns all values of the query parameter named [parameterName] in this URI string,
 * or an empty list if the string can't be parsed.
 * @param parameterName Specifies the query to extract.
 * */
fun String.queryParameters(parameterName: String): List<String> = try {
    // Opaque URIs such as "mailto:a" make getQueryParameters throw UnsupportedOperationException.
    // Any failure yields an empty list.
    Uri.parse(this).getQueryParameters(parameterName)
} catch (exception: Throwable) {
    listOf()
}

/**
 * Query parameters as a [Set].
 * @see queryParameters
 * @param parameterName Specifies the query to extract.
 * */
fun String.queryParametersSet(parameterName: String): Set<String> = queryParameters(parameterName).toSet()

/**
 * Capitalizes the first letter of each whitespace-separated word, leaving the rest unchanged.
 * */
fun String.getCapitalize(): String =
    if (isEmpty()) this else {
        val arr = toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        arr.forEach {
            // Only a letter clears the flag, so non-letters after whitespace leave it set: "hello
            // 1st" becomes "Hello 1St". Tabs and newlines also start a word.
            if (capitalizeNext && Character.isLetter(it)) {
                phrase.append(Character.toUpperCase(it))
                capitalizeNext = false
            } else {
                if (Character.isWhitespace(it)) {
                    capitalizeNext = true
                }
                phrase.append(it)
            }
        }
        phrase.toString()
    }

/**
 * Tries to generate a [Bitmap] QR from current content.
 * @param size in pixels.
 * @return Bitmap.
 * */
@Throws(WriterException::class)
fun String.createQrBitmap(size: Int): Bitmap? = try {
    // Zero margin drops the quiet zone. Empty content or a negative size throws
    // IllegalArgumentException and returns null, while WriterException still propagates.
    QRCodeWriter()
        .encode(
            this,
            BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 0)
        ).let { matrix ->
            val width = matrix.width
            // The matrix can be larger than size when size is below the code's minimum, so the
            // bitmap takes the matrix dimensions.
            val height = matrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Row-major layout: with width 100, module (3, 2) lands at index 203, and
                // setPixels reads it back with stride width.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] =
                        if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, width, 0, 0, width, height)
            }
        }
} catch (exception: IllegalArgumentException) {
    null
}

/**
 * Converts from **html** to text the string.
 * @return [String]
 * */
fun String.fromHtml() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(this)).toString()

/**
 * Parses the string as **html** into a [Spanned].
 * @return [Spanned]
 * */
fun String.toHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    /**
     * FROM_HTML_MODE_LEGACY on N and above keeps the block spacing of the single-argument call
     * used below N.
     */
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(this)

/**
 * Formats the number without decimals; returns the string unchanged if the locale has no decimal format.
 * */
fun String.removeDecimals(locale: Locale): String {
    val numberFormat = NumberFormat.getInstance(locale) as? DecimalFormat
    numberFormat?.applyPattern("#,###")
    return numberFormat?.format(toDouble()) ?: this
}
/**
 * Downloads the content at this url on a background thread and passes the file,
 * or null on failure, to [callback].
 * @param context
 * @param callback
 * */
fun String.download(context: Context?, callback: (File?) -> Unit) {
    // Glide's blocking get must not run on the main thread, hence the new thread. callback also
    // runs on that thread, never the main one.
    Thread {
        try {
            // A null or invalid context skips loading and reports null.
            context.takeIf { it.isValid() }?.let {
                callback(
                    Glide.with(it)
                        .downloadOnly()
                        .load(this)
                        .submit()
                        .get()
                )
            } ?: callback(null)
        } catch (error: Throwable) {
            error.printStackTrace()
            callback(null)
        }
    }.start()
}

/**
 * Converts a time string from one zoned offset to other.
 * @param format based on [DateTimeFormatter.ofPattern]
 * @param inputTimeZone by default is set to UTC
 * @param outputTimeZone zone id of the result
 * @return Date
 * */
fun String.toDateWithTimeZone(
    format: String,
    inputTimeZone: String = "UTC",
    outputTimeZone: String
): Date? = try {
    // The pattern must mean the same to DateTimeFormatter and SimpleDateFormat, and must include a
    // date for LocalDateTime.parse. Any failure returns null.
    val patternFormat = DateTimeFormatter.ofPattern(format)
    val userEntryDateTime = LocalDateTime.parse(this, patternFormat)
    val zonedDateTimeWithGivenTimeZone = ZonedDateTime.of(userEntryDateTime, ZoneId.of(inputTimeZone))
    val zonedDateTimeWithOutputZone = zonedDateTimeWithGivenTimeZone.withZoneSameInstant(ZoneId.of(outputTimeZone))
    val formatedDate = zonedDateTimeWithOutputZone.format(patternFormat)
    // Wall-clock 10:00 read as UTC is reformatted as 12:00 for a UTC+2 zone, and this parse then
    // reads that text in the device's default zone.
    val outputDate = SimpleDateFormat(format)
    outputDate.parse(formatedDate)
} catch (exception: Throwable) {
    exception.printStackTrace()
    null
}

/**
 * Turns an image file name into a resource name by removing image extensions and replacing dashes with underscores.
 * @return String
 * */
fun String?.getResourceName(): String =
    try {
        // Extensions are removed anywhere, not only at the end: "my-icon.png" gives "my_icon" and
        // "a.png.bak" gives "a.bak". Null gives "".
        this?.replace(".png", "")?.replace(".jpg", "")
            ?.replace(".jpeg", "")
            ?.replace("-", "_") ?: ""
    } catch (exception: Throwable) {
        exception.printStackTrace()
        ""
    }

fun String?.getMimeFromFileName() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
    MimeTypeMap.getFileExtensionFromUrl(
        this
    )
)

/**
 * Copies the file at this path into the public downloads folder.
 * @param subFolder name of a folder.
 * @param onSuccess receives the path of the copied file.
 * @param onError handled exception.
 * */
fun String.copyToDownloadFolder(
    subFolder: String? = null,
    onSuccess: (path: String) -> Unit,
    onError: () -> Unit
) = try {
    val source = File(this)
    // An empty subFolder counts as none. copyTo creates missing parent folders and replaces an
    // existing file; a missing source or any other failure calls onError.
    val target = File(
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}${subFolder?.takeIf { it.isNotEmpty() }
            ?.run { "/$this" } ?: ""}",
        source.name
    )
    source.copyTo(target, overwrite = true)
    onSuccess(target.absolutePath)
} catch (error: Throwable) {
    onError()
}
