package com.bravatec.android.lib.base.extensions

import com.bravatec.android.lib.base.classes.Version
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import kotlin.reflect.KClass

private val emailRegex = Regex(
    "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
)

fun String?.isEmail(): Boolean = this != null && emailRegex.matches(this)

fun String.decodeUrl(): String = URLDecoder.decode(this, "UTF-8")

/**
 * Compares two version names ("8.21.42") by semantic version precedence: MINOR when this one is
 * older than [other], EQUALS when the same, MAJOR when newer.
 */
fun String.compareVersionTo(other: String): AppVersion =
    AppVersion.valueOf(Version.parse(this).compareTo(Version.parse(other)))

val String.capitalize: String
    get() = replaceFirstChar { it.titlecase() }

/**
 * Whether the whole string matches the regular expression [pattern].
 */
fun String.match(pattern: String): Boolean = matches(Regex(pattern))

fun String.convertToJsonObject(): JsonObject = JsonParser.parseString(this).asJsonObject

/**
 * Reads this JSON text as an instance of [type].
 */
fun <T : Any> String.encode(type: KClass<T>): T = Gson().fromJson(this, type.java)
