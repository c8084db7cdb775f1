/*
 * The error branch of Result; because S is Nothing, it fits any success type.
 */
package com.bravatec.android.lib.base.classes

data class Failure<F>(val error: F) : Result<Nothing, F>()
