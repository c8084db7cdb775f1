/*
 * A data class, so two instances with the same message and cause are equal, unlike the CustomError
 * types.
 */
package com.bravatec.android.lib.base.classes

data class PreferenceNotRecognizedException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
