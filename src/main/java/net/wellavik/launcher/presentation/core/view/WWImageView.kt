/*
 * Base image view that adds two loading helpers. Both catch any Throwable from loading and print
 * its stack trace instead of propagating it.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bravatec.android.lib.android.extensions.isValid
import com.bravatec.android.lib.android.extensions.loadUrl

open class WWImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun loadUrlWithCallbacks(url: String?, success: ((Drawable) -> Unit)?, error: ((Exception?) -> Unit)?) {
        try {
            loadUrl(url, true, success, error)
        } catch (throwable : Throwable) {
            throwable.printStackTrace()
        }
    }

    fun loadImage(imagePath: String) {
        try {
            // Loading is skipped when the isValid extension rejects the context. Glide.with(this)
            // ties the request to this view.
            if (context.isValid()) {
                Glide.with(this)
                    .load(imagePath)
                    .centerCrop()
                    .into(this)
            }
        } catch (throwable : Throwable) {
            throwable.printStackTrace()
        }
    }
}
