/*
 * A client-error CustomError that carries a numeric reference, which defaults to -1.
 */
package com.bravatec.android.lib.base.classes

class BadRequest(
    val reference: Int = -1,
    override val message: String? = null,
    override val cause: Throwable? = null
) : CustomError()
