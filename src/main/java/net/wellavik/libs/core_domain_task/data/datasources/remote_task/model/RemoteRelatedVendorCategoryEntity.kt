/*
 * A box pointing to a vendor category, with its link texts and one RemoteVendorEntity to show in
 * it.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteRelatedVendorCategoryEntity(
    val category: Category?,
    val categoryNameForTracking: String?,
    val buttonLink: RemoteImageOrButtonEntity?,
    val linkTitle: String?,
    val boxTitle: String?,
    val boxSubtitle: String?,
    val vendor: RemoteVendorEntity?
) {
    /**
     * The categoryId here is an Int, whereas RemoteRecommendedVendorsEntity.VendorCategory has a
     * String categoryId.
     */
    data class Category(val categoryId: Int?, val title: String?, val iconName: String?)
}
