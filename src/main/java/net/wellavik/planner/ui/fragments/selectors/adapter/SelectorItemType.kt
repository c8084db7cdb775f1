/*
 * Marks a selector row as either a header or a selectable item.
 */
package net.wellavik.planner.ui.fragments.selectors.adapter

enum class SelectorItemType {
    HEADER,
    ITEM
}
