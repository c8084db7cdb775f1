/*
 * Category as received; the repository maps a null categoryId to -1 and null texts to empty
 * strings.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

class RemoteVendorCategoryEntity(val categoryId: Int?, val title: String?, val iconName: String?)
