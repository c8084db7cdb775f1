/*
 * Holds one experiment assignment and decides from the variant name alone whether it is the
 * control arm.
 */
package net.wellavik.libs.lib_flipper.model

import timber.log.Timber

data class Experiment(
    val bucketingId: String?,
    val bucketingIdType: String?,
    val createdAt: String?,
    val experimentId: String,
    val updatedAt: String?,
    val variantId: String?,
    val variantName: String,
) {
    fun isControlVariant(): Boolean {
        // Case-insensitive, so "control" or "CONTROL" match; any other name, including empty, is
        // not control.
        val isControl = variantName.equals("Control", ignoreCase = true)
        Timber.tag("Flipper").d("Experiment $experimentId: Is control variant? $variantName vs Control = $isControl")
        return isControl
    }
}
