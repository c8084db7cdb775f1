/*
 * Fixed review intervals in milliseconds; four days equals 345,600,000 ms.
 */
package net.wellavik.core.core_domain_review.data.model

import java.util.concurrent.TimeUnit

object ReviewDurations {
    val fourDaysMillis = TimeUnit.DAYS.toMillis(4)
    val fifteenDaysMillis = TimeUnit.DAYS.toMillis(15)
}
