/*
 * Input that carries one Int field, flagActive, and nothing else.
 */
package net.wellavik.core.core_domain_user.domain.entities.settings

class UnlinkAccountInput(val flagActive: Int)
