package net.wellavik.core.core_domain_locations.domain.entities

/**
 * A city.
 *
 * @property region the region of the city.
 * @property regionDesc the description of [region].
 */
class CityEntity(
    val id: String,
    val desc: String,
    val region: String,
    val regionDesc: String,
)
