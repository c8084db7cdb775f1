/*
 * Converts booleans to 1/0 and to "on"/"off" text.
 */
package com.bravatec.android.lib.base.extensions

val Boolean.toInt inline get() = if (this) 1 else 0
val Boolean.toSwitchValue inline get() = if (this) "on" else "off"
