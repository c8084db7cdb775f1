/*
 * Link as received; VendorSearchRepositoryImpl turns a null title or url into an empty string.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

class RemoteLinkEntity(val title: String?, val url: String?)
