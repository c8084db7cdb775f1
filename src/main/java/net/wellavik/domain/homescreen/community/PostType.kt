/*
 * Numeric post kinds, where fromValue returns null for any number other than 0 or 1.
 */
package net.wellavik.domain.homescreen.community

enum class PostType(val value: Int) {
    DEBATE(0),
    POLL(1);

    companion object {
        fun fromValue(value: Int) = PostType.values().find { it.value == value }
    }
}
