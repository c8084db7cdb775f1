package net.wellavik.planner.android.utils

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class SinglePermitSemaphore(fair: Boolean = false) : Semaphore(1, fair) {

    // Overwriting below functions because we want to forbid the acquisition/release of more than one permit
    override fun acquire(permits: Int) {
        // Multi-permit variants throw, so callers must use the no-argument forms.
        throw NoSuchMethodError("Only one permit is permitted. Use acquire() instead.")
    }

    override fun acquireUninterruptibly(permits: Int) {
        throw NoSuchMethodError("Only one permit is permitted. Use acquireUninterruptibly() instead.")
    }

    @Synchronized
    override fun release() {
        // This Semaphore only allows 1 permit, so if there are 0 permits we release it
        if (availablePermits() == 0) {
            super.release()
        }
    }

    override fun tryAcquire(permits: Int): Boolean {
        throw NoSuchMethodError("Only one permit is permitted. Use tryAcquire() instead.")
    }

    override fun tryAcquire(permits: Int, timeout: Long, unit: TimeUnit): Boolean {
        throw NoSuchMethodError("Only one permit is permitted. Use tryAcquire(timeout, unit) instead.")
    }

    override fun release(permits: Int) {
        throw NoSuchMethodError("Only one permit is permitted. Use release() instead.")
    }
}
