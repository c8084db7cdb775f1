package net.wellavik.core.framework.utils

import timber.log.Timber

/** Timber tree that discards every log message. */
class LogTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // Do nothing
    }

    companion object
}
