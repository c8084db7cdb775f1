package com.bravatec.android.lib.design_system.views.gpdropdown.model

import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bravatec.android.lib.design_system.R

/**
 * id is matched against the adapter's selectedItemId, so duplicate ids check every matching row. A
 * null iconTint skips tinting.
 */
class DropDownItem(
    val id: String,
    val name: String,
    val icon: Icon? = null
) {
    /**
     * If multiple icon attributes are provided, the first non-null value will be used.
     * The priority order is as follows: iconUrl, iconResId, iconResName, iconBitmap
     */
    class Icon(
        @DrawableRes val iconResId: Int? = null,
        val iconResName: String? = null,
        val iconBitmap: Bitmap? = null,
        val iconUrl: String? = null,
        @ColorRes val iconTint: Int? = R.color.color_grey_400
    )
}
