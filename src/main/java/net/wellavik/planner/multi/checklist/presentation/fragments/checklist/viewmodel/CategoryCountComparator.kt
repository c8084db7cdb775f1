package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

// Sorts by count descending, then by name; "Other" always goes last
internal object CategoryCountComparator : Comparator<Pair<String, Int>> {
    override fun compare(
        a: Pair<String, Int>,
        b: Pair<String, Int>
    ): Int = when {
        a.first == "Other" -> 1
        b.first == "Other" -> -1
        // Two categories with three tasks each sort by name. A category with five tasks comes
        // before one with three.
        a.second == b.second -> a.first.compareTo(b.first)
        else -> b.second.compareTo(a.second)
    }
}
