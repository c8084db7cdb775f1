/*
 * Converts a filters entity into the presentation model. Each filter entity becomes a
 * FilterExpandedGroup whose style comes from its type string and whose children are built
 * according to that type; then a header group is put first and a browser group last. The browser
 * group's title is read from the mutable browserTitle field, so mapWithTitle must store the title
 * before mapping, and a direct mapFrom call reuses whatever title was stored last. Children are
 * created with a reference back to their group before they are added to it, and the label is
 * refreshed once the group is full.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import java.text.DateFormat
import java.util.Date
import net.wellavik.domain.utils.EntityMapper
import net.wellavik.domain.vendors.filters.FilterExtendedEntity
import net.wellavik.domain.vendors.filters.FilterExtendedItemEntity
import net.wellavik.domain.vendors.filters.FiltersExtendedEntity
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.ChildVisual
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.FilterType
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.Visibility
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup.GroupStyle
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.availabilityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.capacityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.capacityRangeKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.cityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.distanceKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.diversityKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.diversityLabelKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.faqKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.faqsKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.popularPriceRangeKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.priceKey
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpanded.Keys.venuesKey

class FiltersExpandedMapper : EntityMapper<FiltersExtendedEntity, FiltersExpanded>() {

    /**
     * Shared across calls on the same mapper instance and never reset after mapping.
     */
    var browserTitle: String = ""

    override fun mapFrom(from: FiltersExtendedEntity): FiltersExpanded {
        return FiltersExpanded(extractGroups(from.filters), from.trackingInfo)
    }

    /**
     * Null input still yields the header and browser groups, so the result always has at least two
     * entries. Example: two entities give [header, first, second, browser].
     */
    private fun extractGroups(from: List<FilterExtendedEntity>?): MutableList<FilterExpandedGroup> {
        val res: MutableList<FilterExpandedGroup> = mutableListOf()

        from?.forEach { filterExtended ->
            val style = mapGroupStyle(filterExtended.type)

            // A missing isNew counts as disabled.
            val group = FilterExpandedGroup(filterExtended.title, style, enabled = filterExtended.isNew ?: false)

            // Items are added after the group exists because each child needs the group reference.
            group.items.addAll(buildGroupItems(group, filterExtended.type, filterExtended.items))

            // Cities groups keep an unset label; every other group gets its label from the
            // children that are already selected.
            if (style != GroupStyle.CITIES) group.updateLabel()

            res.add(group)
        }

        addHeaderItem(res)
        addBrowserItem(res)

        return res
    }

    /**
     * Inserted at index 0 after all entity groups are added, so it stays first.
     */
    private fun addHeaderItem(list: MutableList<FilterExpandedGroup>) {
        val group = FilterExpandedGroup("", GroupStyle.HEADER)
        list.add(0, group)
    }

    private fun addBrowserItem(list: MutableList<FilterExpandedGroup>) {
        val group = FilterExpandedGroup(browserTitle, GroupStyle.BROWSER)
        list.add(group)
    }

    /**
     * Type strings outside the known keys produce no children, which leaves an empty group.
     */
    private fun buildGroupItems(
        parentGroup: FilterExpandedGroup,
        type: String?,
        from: List<FilterExtendedItemEntity>?
    ): MutableList<FilterExpandedChild> {
        val res: MutableList<FilterExpandedChild> = mutableListOf()

        when (type) {
            distanceKey -> {
                res.add(
                    FilterExpandedChild(
                        parentGroup,
                        null,
                        null,
                        FilterType.NONE,
                        ChildVisual.LOCATION_SEARCH_BOX,
                        null,
                        selected = false
                    )
                )
            }
            // A calendar control always comes first, followed by one DATE row for each item that
            // has a value.
            availabilityKey -> {
                res.add(
                    FilterExpandedChild(
                        parentGroup,
                        null,
                        null,
                        FilterType.NONE,
                        ChildVisual.CALENDAR,
                        null,
                        selected = false
                    )
                )
                // A non-numeric value makes toLong throw NumberFormatException, which aborts the
                // whole mapping. Example: the value "86400" gives 86,400,000 ms, one day after the
                // epoch. The row title is that date in the default locale's format, the item's
                // title becomes the row's value, and the Date is kept as the extra payload.
                from?.forEach { item ->
                    item.value?.let {

                        // epoch seconds to milliseconds
                        val mDate = Date(it.toLong() * 1000)

                        res.add(
                            FilterExpandedChild(
                                parentGroup,
                                DateFormat.getDateInstance().format(mDate),
                                item.title,
                                FilterType.DATE,
                                ChildVisual.NONE,
                                mDate,
                                selected = item.selected
                            )
                        )
                    }
                }

            }
            // Check-box rows. Each row's filter type comes from the item's own type string, not
            // from the group key.
            faqKey, priceKey, capacityKey, diversityKey -> {
                from?.forEach { item ->
                    res.add(
                        FilterExpandedChild(
                            parentGroup,
                            item.title,
                            item.value,
                            mapFilterType(item.type),
                            ChildVisual.CHECK_BOX,
                            null,
                            selected = item.selected
                        )
                    )
                }
            }
            // Starts with a NO_RESULTS placeholder that shows only while no sibling is VISIBLE.
            // The first city is ALWAYS_VISIBLE and so does not hide the placeholder; the later
            // cities are VISIBLE and do hide it.
            cityKey -> {
                res.add(
                    FilterExpandedChild(
                        parentGroup,
                        null,
                        null,
                        FilterType.NONE,
                        ChildVisual.NO_RESULTS,
                        null,
                        null,
                        Visibility.VISIBLE_WHEN_EMPTY
                    )
                )

                // After this check, from is smart-cast to non-null, so the indexing below needs no
                // null checks.
                if (!from.isNullOrEmpty()) {
                    res.add(
                        FilterExpandedChild(
                            parentGroup,
                            from[0].title,
                            from[0].value,
                            mapFilterType(from[0].type),
                            ChildVisual.URL,
                            null,
                            from[0].selected,
                            Visibility.ALWAYS_VISIBLE
                        )
                    )

                    // With exactly one city the range 1 until 1 is empty anyway, so this check
                    // only skips an empty loop.
                    if (from.size > 1) {
                        for (i in 1 until from.size) {
                            res.add(
                                FilterExpandedChild(
                                    parentGroup,
                                    from[i].title,
                                    from[i].value,
                                    mapFilterType(from[i].type),
                                    ChildVisual.URL,
                                    null,
                                    from[i].selected
                                )
                            )
                        }
                    }
                }
            }
            // Venue rows use the same URL visual as cities but have no placeholder and keep the
            // default visibility.
            venuesKey -> {
                from?.forEach { item ->
                    res.add(
                        FilterExpandedChild(
                            parentGroup,
                            item.title,
                            item.value,
                            mapFilterType(item.type),
                            ChildVisual.URL,
                            null,
                            item.selected
                        )
                    )
                }
            }
        }

        return res
    }

    /**
     * Null and unrecognised types both fall back to NONE. Because diversityLabelKey equals
     * diversityKey, a diversity group lands in the DEFAULT branch.
     */
    private fun mapGroupStyle(type: String?): GroupStyle {
        return when (type) {
            null -> GroupStyle.NONE
            distanceKey -> GroupStyle.LOCATION
            availabilityKey -> GroupStyle.CALENDAR
            faqKey -> GroupStyle.DEFAULT
            cityKey -> GroupStyle.CITIES
            priceKey, capacityKey, venuesKey, diversityLabelKey -> GroupStyle.DEFAULT
            else -> GroupStyle.NONE
        }
    }

    /**
     * Item types are mapped separately from group types: faqs, popularPriceRange and capacityRange
     * are item keys, and anything else, including null, gives NONE.
     */
    private fun mapFilterType(type: String?): FilterType {
        return when (type) {
            null -> FilterType.NONE
            faqsKey -> FilterType.FAQS
            popularPriceRangeKey -> FilterType.PRICE
            capacityRangeKey -> FilterType.CAPACITY
            diversityLabelKey -> FilterType.DIVERSITY
            else -> FilterType.NONE
        }
    }

    /**
     * Stores the title first because addBrowserItem reads the field during mapFrom.
     */
    fun mapWithTitle(from: FiltersExtendedEntity, vendorsFiltersBrowserTitle: String): FiltersExpanded {
        browserTitle = vendorsFiltersBrowserTitle
        return mapFrom(from)
    }
}
