/*
 * CustomError for any case not covered by the other error types.
 */
package com.bravatec.android.lib.base.classes

class Unexpected(
    override val message: String? = null,
    override val cause: Throwable? = null
) : CustomError()
