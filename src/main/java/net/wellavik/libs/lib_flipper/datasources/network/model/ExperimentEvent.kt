/*
 * Outcome of an experiment operation, keyed by a string: OkEvent marks success, while ErrorEvent
 * carries a required reason plus optional details, code, tag and extra.
 */
package net.wellavik.libs.lib_flipper.datasources.network.model

sealed class ExperimentEvent(open val key: String) {
    class OkEvent(override val key: String) : ExperimentEvent(key)
    class ErrorEvent(
        override val key: String,
        val details: String?,
        val reason: String,
        val code: Int? = null,
        val tag: String? = null,
        val extra: String? = null,
    ) : ExperimentEvent(key)
}
