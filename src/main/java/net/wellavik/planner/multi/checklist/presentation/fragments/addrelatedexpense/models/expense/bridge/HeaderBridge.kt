/*
 * Holds the header title, subtitle and link title, each defaulting to empty.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge

data class HeaderBridge(
    val title: String = "",
    val subtitle: String = "",
    val linkTitle: String = ""
)
