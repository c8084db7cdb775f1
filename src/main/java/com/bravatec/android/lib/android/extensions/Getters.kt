package com.bravatec.android.lib.android.extensions

import android.content.Context
import android.view.View

// Call forms of the values that Context.kt and View.kt declare under the other form, for the
// callers that read them that way.

fun Context.getAppVersion(): String = appVersion

fun getDeviceName(): String = deviceName

fun Context.getStatusBarHeight(): Int = statusBarHeight

fun View.getAbsoluteYCoordinate(): Int = absoluteYCoordinate

val Context.customerUserId: String
    get() = getCustomerUserId()
