/*
 * Loads a remote image with Glide and makes it the icon of one bottom navigation menu item,
 * optionally cropped to a circle and ringed with a border via createBitmapWithBorder. If the
 * context is not valid or the menu has no such item, nothing happens and neither callback runs.
 * onError runs for Glide load failures and for exceptions thrown while the request is set up.
 * BorderIconOptions carries the ring width in pixels and its color.
 */
package com.bravatec.android.lib.android.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.loadImage(
    url: String,
    tabItem: Int,
    withTransitions: Boolean = true,
    borderIconOptions: BorderIconOptions? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
) {
    try {
        context?.takeIf { it.isValid() }?.let { validContext ->
            menu.findItem(tabItem)?.let { item ->
                Glide.with(validContext)
                    .asBitmap()
                    .load(url)
                    .also { request ->
                        request.takeIf { withTransitions }?.circleCrop()
                    }
                    .let { requestBuilder ->
                        requestBuilder.into(object : CustomTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                onError?.let { it() }
                                super.onLoadFailed(errorDrawable)
                            }
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Clearing the tint list lets the photo show its own colours, but
                                // it applies to every item in the view, not just this tab.
                                this@loadImage.itemIconTintList = null
                                borderIconOptions?.let {
                                    // With border options, the loaded bitmap is redrawn into a
                                    // larger bordered copy before it becomes a drawable.
                                    item.icon = resource
                                        .createBitmapWithBorder(it.borderSize, it.borderColor)
                                        .toDrawable(resources)
                                } ?: run {
                                    item.icon = resource.toDrawable(resources)
                                }
                                onSuccess?.let { it() }
                            }
                            // Nothing is done when the load is cleared, so the item keeps the last
                            // icon it was given.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    }
            }
        }
    } catch (cause: Throwable) {
        cause.printStackTrace()
        onError?.let { it() }
    }
}

data class BorderIconOptions(
    val borderSize: Float,
    @ColorInt val borderColor: Int
)
