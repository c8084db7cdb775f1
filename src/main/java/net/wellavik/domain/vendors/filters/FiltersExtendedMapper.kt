/*
 * Maps a FiltersExtendedData response into a FiltersExtendedEntity. Each filter becomes a
 * FilterExtendedEntity, with its items mapped by mapItems. The tracking info is converted to
 * NativeDataTracking through the Converter interface.
 */
package net.wellavik.domain.vendors.filters

import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.data.network.models.vendors.FilterExtendedItemData
import net.wellavik.data.network.models.vendors.FiltersExtendedData
import net.wellavik.domain.utils.EntityMapper

class FiltersExtendedMapper : EntityMapper<FiltersExtendedData, FiltersExtendedEntity>(), Converter {

    /**
     * A null item list stays null; otherwise each item maps one to one and keeps its order.
     */
    private fun mapItems(providersExtendedItemsData: List<FilterExtendedItemData>?): List<FilterExtendedItemEntity>? =
        providersExtendedItemsData?.map { FilterExtendedItemEntity(it.type, it.title, it.value, it.selected) }


    override fun mapFrom(from: FiltersExtendedData): FiltersExtendedEntity {
        val filters = mutableListOf<FilterExtendedEntity>()

        // If results or its filters are null, the loop is skipped and the entity gets an empty
        // filter list.
        from.response.results?.filters?.forEach {
            filters.add(FilterExtendedEntity(it.type, it.title, it.isNew, mapItems(it.items)))
        }
        // When trackingInfo is null, the safe call skips convert and the entity's trackingInfo is
        // null.
        return FiltersExtendedEntity(filters, from.response.trackingInfo?.convert(NativeDataTracking::class))
    }
}
