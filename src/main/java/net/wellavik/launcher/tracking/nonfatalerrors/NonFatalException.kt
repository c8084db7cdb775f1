/*
 * Sealed Throwable base; its subclasses must sit in this package and module.
 */
package net.wellavik.launcher.tracking.nonfatalerrors

sealed class NonFatalException : Throwable()
