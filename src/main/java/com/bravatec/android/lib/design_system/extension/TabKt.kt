/*
 * Builds TabLayout tabs from the gp_tab custom layout and fills in its icon, image and badge
 * views. Tabs should come from newGPTab, because the other functions find their views by id in
 * customView and do nothing when it or the view is missing. loadUrl switches between two image
 * views: the remote image becomes visible only once Glide delivers it, and the static icon is
 * shown on every failure path, including a null url.
 */
package com.bravatec.android.lib.design_system.extension

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.bravatec.android.lib.design_system.R

fun TabLayout.newGPTab(): TabLayout.Tab {
    return newTab().apply {
        setCustomView(R.layout.gp_tab)
    }
}

fun TabLayout.Tab.setGPIcon(drawable: Drawable?) = apply {
    customView?.findViewById<ImageView?>(R.id.icon)?.apply {
        setImageDrawable(drawable)
    }
}

fun TabLayout.Tab.setGPIcon(resId: Int) = setGPIcon( ContextCompat.getDrawable(view.context, resId) )

@SuppressLint("CheckResult")
fun TabLayout.Tab.loadUrl(url: String?) {
    val iconView = customView?.findViewById<ImageView?>(R.id.icon)
    customView?.findViewById<ImageView?>(R.id.image)?.apply {
        if (url != null && context.isValid()) {
            try {
                Glide.with(context)
                    .load(url)
                    .placeholder(icon)
                    .circleCrop()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            iconView?.visible()
                            invisible()
                            // Returning false lets Glide go on with its normal handling, so the
                            // target still receives the failure and its placeholder.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            iconView?.invisible()
                            visible()
                            // Returning false lets Glide set the loaded drawable into this
                            // ImageView itself.
                            return false
                        }
                    })
                    .into(this)
            } catch (e: Throwable) {
                iconView?.visible()
                invisible()
            }
        } else {
            iconView?.visible()
            invisible()
        }
    }
}

fun TabLayout.Tab.setBadge(count: Int, max: Int? = null) {
    customView?.findViewById<TextView?>(R.id.badge)?.apply {
        // With max 99, a count of 150 shows "99+" and 42 shows "42". Without max, the raw count is
        // always shown.
        text = count.toString().let { value ->
            if (max != null) value.takeIf { count <= max } ?: "$max+" else value
        }
        // Zero or negative counts hide the badge as GONE, so it takes no space in the tab.
        visibleOrGone(count > 0)
    }
}
