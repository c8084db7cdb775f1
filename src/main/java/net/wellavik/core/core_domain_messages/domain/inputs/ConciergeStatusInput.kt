/*
 * Repository input whose type, itemId and url feed the concierge chat fetch.
 */
package net.wellavik.core.core_domain_messages.domain.inputs

class ConciergeStatusInput(val type: String, val itemId: String, val url: String?)
