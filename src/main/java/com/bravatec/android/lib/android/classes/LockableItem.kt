/*
 * Sealed base that LockableMenu and LockableView both extend as lockable targets.
 */
package com.bravatec.android.lib.android.classes

sealed class LockableItem
