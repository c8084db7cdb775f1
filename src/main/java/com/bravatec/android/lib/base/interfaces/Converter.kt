/*
 * Provides extension helpers that move objects between types and JSON with Gson. The Result
 * variant of convert passes a Failure through unchanged and unwraps a Success. The value variant
 * then does the JSON round trip, and any exception it throws becomes a Failure holding Unexpected.
 * The string, tree and jsonTo helpers each use a new default Gson from getGson.
 */
package com.bravatec.android.lib.base.interfaces

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import kotlin.reflect.KClass

interface Converter {

    fun <Input : Any, Output : Any> Result<Input, CustomError>.convert(type: KClass<Output>): Result<Output, CustomError> =
        when (this) {
            is Failure -> this
            is Success -> try {
                // Any exception from the round trip, including a Gson parse error, is caught below
                // instead of reaching the caller.
                val successOutput = value.convert(type)
                Success(successOutput)
            } catch (e: Exception) {
                Failure(Unexpected(cause = e))
            }
        }

    // Maps the input onto the output type by round-tripping it through JSON
    @Throws(Exception::class)
    fun <Input : Any, Output : Any> Input.convert(type: KClass<Output>): Output {
        val gsonWithoutNull = Gson()
        // Parsing into JsonObject means an input that serializes to a JSON primitive or array
        // throws here instead of converting.
        val jsonObject = gsonWithoutNull.fromJson(
            gsonWithoutNull.toJson(this),
            JsonObject::class.java
        )
        val gson = GsonBuilder().create()
        // Reads the tree back into the input's own runtime class, serializes that again, and
        // parses the result into type, matching fields by JSON name.
        return gson.fromJson(gson.toJson(gson.fromJson(gson.toJson(jsonObject), this.javaClass)), type.java)
    }

    @Throws(Exception::class)
    fun <T : Any> String.convertFromJsonRaw(type: KClass<T>): T {
        return getGson().fromJson(this, type.java)
    }

    val Any.convertToJsonRaw: String
        get() = getGson().toJson(this)

    val Any.toJsonElement: JsonElement?
        get() {
            val element = getGson().toJsonTree(this)
            return if (element is JsonNull) {
                null
            } else element
        }

    fun <T : Any> JsonElement.jsonTo(type: KClass<T>): T? {
        var data: T? = null

        try {
            // Only JsonSyntaxException is swallowed, which leaves data null; other exceptions
            // still reach the caller.
            data = getGson().fromJson(this, type.java)
        } catch (exception: JsonSyntaxException) { /* nothing */
        }

        return data
    }

    private fun getGson() = Gson()
}
