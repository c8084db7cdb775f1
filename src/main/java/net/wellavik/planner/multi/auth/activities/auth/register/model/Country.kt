/*
 * A country list entry, as carried by RegisterState.Loaded.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import androidx.annotation.Keep

@Keep
internal class Country(val id: String, val code: String, val desc: String, val url: String)
