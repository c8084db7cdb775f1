package com.bravatec.android.lib.android.classes

import android.content.Context
import com.bravatec.android.lib.android.extensions.getCustomerUserId

/**
 * The device's customer user id (ANDROID_ID), null when it can't be read.
 */
fun Context.customerUserId(): String? = runCatching { getCustomerUserId() }.getOrNull()
