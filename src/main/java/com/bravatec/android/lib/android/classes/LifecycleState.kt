package com.bravatec.android.lib.android.classes

/**
 * An enum describing [Lifecycle.State]s for activities
 */
internal enum class LifecycleState {
    /**
     * Only pause and resume are tracked; other lifecycle states have no entry.
     */
    ON_PAUSE,
    ON_RESUME
}
