package net.wellavik.core.core_domain_locations.domain.entities

/**
 * A country.
 *
 * @property id the country id.
 * @property code the country code.
 * @property desc the country description.
 * @property url the url of the country.
 */
class CountryEntity(
    val id: String,
    val code: String,
    val desc: String,
    val url: String
)
