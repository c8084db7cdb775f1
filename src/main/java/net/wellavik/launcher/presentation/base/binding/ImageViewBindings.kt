/*
 * Sets, loads and animates images in image views. Both public load entry points pick one of three
 * paths. With a listener, they resolve a color and go through loadUrlOrColor, which reports the
 * outcome and paints a solid color when the load fails or there is no URL. With only a URL, they
 * load it and fall back to the given drawable on failure. Otherwise they set the drawable
 * directly. animateScale drives onScaleUpdate through a ValueAnimator, which also switches
 * visibility at the ends of the scale range.
 */
package net.wellavik.launcher.presentation.base.binding

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.launcher.presentation.ColorRes

/**
 * Image loading and animation helpers for image views.
 */
object ImageViewBindings {

    @JvmStatic
    fun setDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
    }

    /** The toolbar's arrow shows the sheet open through its activated state. */
    @JvmStatic
    fun setActive(view: ImageView, active: Boolean) {
        view.isActivated = active
    }

    @JvmStatic
    fun setImageResourceId(view: ImageView, id: Int) {
        view.setImageResource(id)
    }

    /**
     * An empty URL counts as absent. On the URL-only path, colorOverride tints the fallback
     * drawable after a failed load; on the listener path, it replaces the placeholder color
     * instead.
     */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: String?,
        drawable: Drawable?,
        listener: ImageLoadListener?,
        loaded: Boolean?,
        colorOverride: Int?
    ) {
        when {
            listener != null -> resolveColorAndLoad(view, url, listener, loaded, colorOverride)
            !url.isNullOrEmpty() -> loadUrlWithFallback(view, url, drawable, colorFilter = colorOverride)
            else -> view.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun loadMipmap(view: ImageView, icon: String) {
        view.setImageResource(
            view.context.resources.getIdentifier(icon, "mipmap", view.context.packageName)
        )
    }

    @JvmStatic
    fun loadImageWithTint(
        view: ImageView,
        url: String?,
        drawable: Drawable?,
        listener: ImageLoadListener?,
        colorOverride: Int?,
        tint: Boolean,
        tintText: String?
    ) {
        when {
            listener != null -> loadWithTint(view, url, listener, colorOverride, tint, tintText)
            // Unlike loadImage, this path passes no color filter, so colorOverride matters only
            // when a listener is present.
            !url.isNullOrEmpty() -> loadUrlWithFallback(view, url, drawable)
            else -> view.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    fun animateScale(imageView: ImageView, visible: Boolean) {
        // Hiding a view that is already GONE starts no animation, while showing always runs from
        // scale 0.
        if (visible || imageView.visibility != View.GONE) {
            // Showing grows from 0 to 1 over 400 ms with a bounce; hiding shrinks from 1 to 0 over
            // 200 ms while decelerating.
            val fromScale = if (visible) 0f else 1f
            val toScale = if (visible) 1f else 0f
            val duration = if (visible) 400L else 200L

            val interpolator = if (visible) BounceInterpolator() else DecelerateInterpolator()

            ValueAnimator.ofFloat(fromScale, toScale).apply {
                this.interpolator = interpolator
                this.duration = duration
                addUpdateListener { onScaleUpdate(imageView, visible, it) }
                start()
            }
        }
    }

    @JvmStatic
    fun onScaleUpdate(
        imageView: ImageView,
        visible: Boolean,
        animator: ValueAnimator
    ) {
        val scale = animator.animatedValue as Float
        imageView.scaleX = scale
        imageView.scaleY = scale
        // A hide ends GONE when the scale reaches 0. A show sets VISIBLE at its starting value of
        // 0, and a hide forces VISIBLE while at its starting value of 1.
        if (scale == 0f) {
            imageView.visibility = if (!visible) View.GONE else View.VISIBLE
        } else if (scale == 1f && !visible) {
            imageView.visibility = View.VISIBLE
        }
    }

    fun loadUrlOrColor(
        view: ImageView,
        url: String?,
        listener: ImageLoadListener,
        loaded: Boolean?,
        fallbackColor: Int
    ) {
        // Each branch reports through onLoadResult, passing loaded with null read as false; the
        // second argument is true only from onResourceReady.
        if (!url.isNullOrEmpty()) {
            view.loadUrl(
                url = url,
                onResourceReady = { listener.onLoadResult(loaded ?: false, true) },
                onLoadFailed = {
                    listener.onLoadResult(loaded ?: false, false)
                    view.setImageDrawable(ColorDrawable(fallbackColor))
                }
            )
        } else {
            listener.onLoadResult(loaded ?: false, false)
            view.setImageDrawable(ColorDrawable(fallbackColor))
        }
    }

    interface ImageLoadListener {
        fun onLoadResult(flag: Boolean, success: Boolean)
    }

    fun resolveColorAndLoad(
        view: ImageView,
        url: String?,
        listener: ImageLoadListener,
        loaded: Boolean?,
        colorOverride: Int?
    ) {
        val resolvedColor = colorOverride ?: view.context.color(ColorRes.imagePlaceholder)
        loadUrlOrColor(view, url, listener, loaded, resolvedColor)
    }

    fun loadWithTint(
        view: ImageView,
        url: String?,
        listener: ImageLoadListener,
        colorOverride: Int?,
        tint: Boolean,
        tintText: String?
    ) {
        // With tint false and no tintText, the override is ignored. For example, tint false,
        // tintText "x" and an override given yields the override, while a null override always
        // yields the placeholder color.
        val resolvedColor = when {
            !tint && tintText.isNullOrEmpty() -> view.context.color(ColorRes.imagePlaceholder)
            colorOverride != null -> colorOverride
            else -> view.context.color(ColorRes.imagePlaceholder)
        }
        // The listener is always told loaded is true on this path.
        loadUrlOrColor(view, url, listener, true, resolvedColor)
    }

    fun loadUrlWithFallback(
        view: ImageView,
        url: String,
        drawable: Drawable?,
        colorFilter: Int? = null
    ) {
        // Only failure is handled here; SRC_ATOP lays the color over the fallback drawable's
        // opaque pixels.
        view.loadUrl(
            url = url,
            onLoadFailed = {
                view.setImageDrawable(drawable)
                colorFilter?.let { view.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
            }
        )
    }
}
