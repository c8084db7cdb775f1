/*
 * Maps the type strings of tools-stats items to enum constants; fromValue scans values() for an
 * exact, case-sensitive match and falls back to OTHER.
 */
package net.wellavik.domain.homescreen.toolsstats

@Suppress("unused")
enum class ToolsStatsType(val value: String) {
    BUDGET("budget"),
    CHECKLIST("task"),
    GUEST_LIST("guests"),
    VENDOR("vendors"),
    WEBSITE("web"),
    OTHER("");

    companion object ToolsStatsTypeFactory {
        fun fromValue(value: String): ToolsStatsType =
            values().firstOrNull { type -> type.value == value } ?: OTHER
    }
}
