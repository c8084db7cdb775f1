/*
 * The success branch of Result; because F is Nothing, it fits any failure type.
 */
package com.bravatec.android.lib.base.classes

data class Success<S>(val value: S) : Result<S, Nothing>()
