/*
 * One filter chip entry; selection flips checked in place.
 */
package com.bravatec.android.lib.design_system.views.gpfilterbar.adapter

data class GPFilterBarItem(
    val id: Int,
    val title: String,
    var checked: Boolean = false
)
