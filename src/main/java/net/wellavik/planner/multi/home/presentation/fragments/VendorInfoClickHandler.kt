/*
 * Handles a tap on a found vendor. It first tracks the click script of the found entry, then opens
 * a vendor search dialog preset to that vendor's category. The VendorInfo argument is not read,
 * and all data comes from the layer.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorInfo
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.multi.home.HomeStrings

internal class VendorInfoClickHandler(
    private val layer: VendorLayer,
    private val fragment: HomeFragment
) : (VendorInfo) -> Unit {
    override fun invoke(it: VendorInfo) {
        // Tracking is skipped when any link in the options-to-script chain is null. The dialog
        // still opens.
        val param = layer.options?.found?.trackingParams?.click?.javascript
        if (param != null) {
            fragment.analyticsUtils.trackInWebView(param)
        }

        // Missing vendor data falls back per field. With no found vendor, the category becomes (0,
        // "", "", "").
        val categoryId = layer.options?.found?.vendor?.categoryId ?: 0
        val categoryName = layer.options?.found?.vendor?.categoryDescription ?: ""
        val categoryImage = layer.options?.found?.vendor?.categoryIcon ?: ""
        val urlTools = layer.options?.found?.vendor?.categoryUrlTools ?: ""
        val category = VendorSearchCategory(categoryId, categoryName, categoryImage, urlTools)
        // The remaining options keep the dialog's defaults
        VendorSearchDialog.newInstance(
            category,
            titleResId = HomeStrings.titleRes,
            subtitleResId = HomeStrings.subtitleRes,
            hintStringRes = HomeStrings.hintRes,
            titleStringRes = HomeStrings.titleRes,
            showFilters = fragment.flagSystemManager.isNewVendorSearchEnabled()
        ).show(
            fragment.parentFragmentManager,
            VendorSearchDialog::class.java.simpleName
        )
    }
}
