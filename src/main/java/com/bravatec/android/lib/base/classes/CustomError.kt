/*
 * Sealed root for the error types, so a when over it can be exhaustive.
 */
package com.bravatec.android.lib.base.classes

sealed class CustomError : Throwable()
