package com.bravatec.android.lib.base.classes

/**
 * Envelope of the APIs that answer `{"response": T}`.
 */
data class PojoResponse<T>(val response: T)
