package net.wellavik.launcher.presentation.screens.providers.vendors

import org.junit.Assert.assertEquals
import org.junit.Test

/** The query rules the vendor list's searches rest on (VendorsPresenter builds every request through them). */
class VendorSearchParamsTest : VendorSearchParams {

    @Test
    fun theCityAndModeGoInOnlyWithACriterion() {
        // a special region goes under id_region, and mode 2 is sent because a town is given
        assertEquals(
            mapOf("id_sector" to "2", "id_grupo" to "1", "NumPage" to 1, "mode" to 2, "id_region" to "r_7", "id_poblacion" to "11"),
            buildVendorQuery("2", "1", "r_7", "11", null, null, null, null, 1, 2, null)
        )
        // no location at all drops mode 2, but mode 4 (broad) always goes
        assertEquals(mapOf("id_sector" to "2", "NumPage" to 1), buildVendorQuery("2", null, null, null, null, null, null, null, 1, 2, ""))
        assertEquals(mapOf("mode" to 4, "NumPage" to 1), buildVendorQuery(null, null, null, null, null, null, null, null, 1, 4, null))
    }

    @Test
    fun filtersLeaveTheDirectoryQueryAndThePageIsKept() {
        val filters = mapOf("id_sector" to "2", "faqs" to setOf("9"), "popularPriceRange" to listOf("1"))
        assertEquals(mapOf("id_sector" to "2"), filters.withoutRemovableKeys())
        assertEquals(3, withNumPage(filters, 3).getNumPage())
        assertEquals(null, mapOf<String, Any>("NumPage" to "2").getNumPage())
    }
}
