/*
 * Defines a closed set of toast styles, each giving a background colour resource, a content colour
 * resource and an icon resource ID. Default and Informative share both colours and differ only in
 * icon; Default's icon ID is 0. Error uses its own background colour.
 */
package com.bravatec.android.lib.design_system.views.gptoast.model

import com.bravatec.android.lib.design_system.R

sealed class GPToastType(
    open val backgroundColor: Int,
    open val contentColor: Int,
    open val iconResId: Int
) {

    object Default : GPToastType(
        backgroundColor = R.color.color_toast_default,
        contentColor = R.color.color_toast_content,
        iconResId = 0
    )

    object Informative : GPToastType(
        backgroundColor = R.color.color_toast_default,
        contentColor = R.color.color_toast_content,
        iconResId = R.drawable.prism_ic_info
    )

    object Error : GPToastType(
        backgroundColor = R.color.color_toast_error,
        contentColor = R.color.color_toast_content,
        iconResId = R.drawable.prism_ic_circle_delete
    )

    /**
     * Custom takes caller-chosen values plus a full-width flag. As a plain class, two Custom
     * instances with equal values are not equal to each other.
     */
    class Custom(
        override val backgroundColor: Int,
        override val contentColor: Int,
        override val iconResId: Int,
        val fullWidth: Boolean = false
    ) : GPToastType(backgroundColor, contentColor, iconResId)
}
