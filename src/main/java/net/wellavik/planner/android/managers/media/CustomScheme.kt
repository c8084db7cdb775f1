/*
 * Exposes the app's custom URI scheme, read from a string resource, on any Context.
 */
package net.wellavik.planner.android.managers.media

import android.content.Context
import net.wellavik.planner.android.R

val Context.customScheme: String get() = getString(R.string.custom_scheme)
