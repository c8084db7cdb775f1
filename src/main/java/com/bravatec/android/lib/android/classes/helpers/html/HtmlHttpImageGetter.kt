/*
 * Html.fromHtml calls getDrawable for each image and gets a placeholder at once; Glide then loads
 * the URL, and when the image arrives the callback scales it to the text view's content width,
 * gives the image and the placeholder the same bounds, puts the image in the placeholder and
 * reassigns the text so the view lays out again. The placeholder forwards drawing, alpha and color
 * filter to the image it holds and draws nothing before that or after Glide clears it.
 */
package com.bravatec.android.lib.android.classes.helpers.html

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatec.android.lib.android.extensions.isValid

/**
 * Loads the images of an HTML text from their URLs; each one shows once downloaded, no wider than
 * the text view.
 */
class HtmlHttpImageGetter(private val textView: TextView) : Html.ImageGetter {

    /**
     * With a null source or a failed context check no load starts, and the placeholder, with empty
     * bounds, stays blank.
     */
    override fun getDrawable(source: String?): Drawable {
        val holder = UrlDrawable()
        if (source != null && textView.context.isValid()) {
            Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Before layout the view's width is 0, so the image's own width is used and it
                    // is not scaled.
                    val maxWidth = (textView.width - textView.paddingLeft - textView.paddingRight)
                        .takeIf { it > 0 } ?: resource.intrinsicWidth
                    // The scale never exceeds 1: a 600 px image in a 300 px content width gets 0.5
                    // and shows 300 px wide, while a 200 px one keeps its size; coerceAtLeast
                    // stops a zero width from dividing by zero.
                    val scale = minOf(1f, maxWidth.toFloat() / resource.intrinsicWidth.coerceAtLeast(1))
                    val width = (resource.intrinsicWidth * scale).toInt()
                    val height = (resource.intrinsicHeight * scale).toInt()
                    resource.setBounds(0, 0, width, height)
                    // The placeholder's bounds set the room the text leaves for the image, so they
                    // must match before the text is laid out again.
                    holder.setBounds(0, 0, width, height)
                    holder.drawable = resource
                    // Lays the text out again so it makes room for the image.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    holder.drawable = null
                }
            })
        }
        return holder
    }

    private class UrlDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}
