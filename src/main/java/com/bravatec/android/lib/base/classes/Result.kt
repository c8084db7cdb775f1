/*
 * Covariant success/failure union, so Success and Failure both fit any matching Result type.
 */
package com.bravatec.android.lib.base.classes

sealed class Result<out S, out F>
