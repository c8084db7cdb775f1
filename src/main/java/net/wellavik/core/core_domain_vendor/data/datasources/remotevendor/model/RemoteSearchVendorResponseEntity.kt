package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

/**
 * `results` of tools/main/vendors/search: the matching vendors and the link below them.
 */
class RemoteSearchVendorResponseEntity(
    val items: List<RemoteSearchVendorItemEntity>?,
    val link: RemoteLinkEntity?,
)
