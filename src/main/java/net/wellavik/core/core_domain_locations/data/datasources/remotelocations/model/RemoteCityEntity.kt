/*
 * A city from the remote locations source, with a region value and its description.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

class RemoteCityEntity(val id: String, val desc: String, val region: String, val regionDesc: String)
