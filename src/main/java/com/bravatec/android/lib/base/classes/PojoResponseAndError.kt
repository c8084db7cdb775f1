package com.bravatec.android.lib.base.classes

/**
 * Envelope of the APIs that answer `{"response": T, "error": null | {"message": ".."}}`.
 */
data class PojoResponseAndError<T>(val response: T?, val error: Error?) {
    data class Error(val message: String?)
}
