package com.bravatec.android.lib.base.classes

/**
 * Envelope of the APIs that answer `{"results": T}`.
 */
data class PojoResults<T>(val results: T)
