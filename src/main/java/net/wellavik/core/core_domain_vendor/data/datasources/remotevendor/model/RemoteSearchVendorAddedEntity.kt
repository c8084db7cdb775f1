/*
 * Answer to adding a vendor; a null url becomes an empty string when mapped to the domain.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

class RemoteSearchVendorAddedEntity(val url: String?)
