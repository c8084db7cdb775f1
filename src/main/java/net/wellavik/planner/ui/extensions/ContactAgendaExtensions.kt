package net.wellavik.planner.ui.extensions

import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow.ContactRow
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow.HeaderRow
import java.util.Locale

/**
 * Creates a NEW list based on the input one: contacts grouped by the initial of their full name,
 * each group sorted and preceded by a header row.
 */
fun List<ContactRow>.groupByInitial(): List<ContactAgendaRow> =
    this
        .groupBy { it.fullName().uppercase(Locale.ROOT).firstOrNull() }
        .map { entry ->
            val sorted = entry.value.sortedBy { it.fullName() }
            sorted.forEach { it.drawSeparator = true }
            // The last row of each group skips the separator; groupBy never yields an empty group,
            // so last() never throws.
            sorted.last().drawSeparator = false
            // An empty full name gives a null key, which is shown under an empty header.
            Pair(HeaderRow(entry.key?.toString().orEmpty()), sorted)
        }
        .sortedBy { it.first.letter }
        .flatMap { listOf(it.first) + it.second }
