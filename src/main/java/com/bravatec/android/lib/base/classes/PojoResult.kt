package com.bravatec.android.lib.base.classes

/**
 * Envelope of the APIs that answer `{"result": T}`.
 */
data class PojoResult<T>(val result: T)
