/*
 * City lookup input with an optional category id, search term and locale.
 */
package net.wellavik.core.core_domain_vendor.domain.inputs

class CityQueryInput(val categoryId: Int?, val searchTerm: String?, val locale: String?)
