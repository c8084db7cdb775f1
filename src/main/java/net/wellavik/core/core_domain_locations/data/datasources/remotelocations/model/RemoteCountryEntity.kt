/*
 * A country from the remote locations source: id, code, description and url.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model

class RemoteCountryEntity(val id: String, val code: String, val desc: String, val url: String)
