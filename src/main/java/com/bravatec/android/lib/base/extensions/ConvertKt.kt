/*
 * Maps objects between types by serializing them to JSON with Gson and reading them back as the
 * target class.
 */
package com.bravatec.android.lib.base.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.reflect.KClass

// Round-trips the value through JSON to map it onto the target type
@Throws(Exception::class)
fun <Input : Any, Output : Any> Input.convert(type: KClass<Output>): Output {
    var gson = Gson()
    // Serialization or parse failures are not caught and reach the caller.
    val jsonObject = gson.fromJson(gson.toJson(this), JsonObject::class.java)

    gson = GsonBuilder().create()
    // The JsonObject is first read back as the receiver's own class, then serialized again and
    // read as the target type.
    return gson.fromJson(gson.toJson(gson.fromJson(gson.toJson(jsonObject), this.javaClass)), type.java)
}

@Throws(Exception::class)
fun <Input, Output : Any> Input.convertArray(type: KClass<Output>): Output {
  val gson = Gson()
  // A String receiver is parsed as JSON text, so "[1,2]" becomes an array rather than a quoted
  // string.
  val json = if (this is String) gson.toJson(JsonParser.parseString(this)) else gson.toJson(this)
  return gson.fromJson(json, type.java)
}
