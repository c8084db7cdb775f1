/*
 * Maps integers to booleans and HTTP or numeric codes to CustomError types.
 */
package com.bravatec.android.lib.base.extensions

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected

val Int.toBoolean get() = this == 1

fun Int.httpCodeToError(exception: Throwable): CustomError = when (this) {
  400 -> BadRequest(cause = exception)
  401 -> Unauthorized(cause = exception)
  404 -> NotFound(cause = exception)
  // These codes become BadRequest carrying the code itself, unlike the plain 400 case.
  26000, 26010, 26020, 26100, 30000, 20590, 20591, 20592, 20593 -> BadRequest(this, cause = exception)
  else -> Unexpected(cause = exception)
}
