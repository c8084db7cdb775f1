/*
 * Supplies a GUID string, and the implementation decides where it comes from.
 */
package net.wellavik.core.core_domain_auth.managers

interface GuidProvider {

  fun getGuid(): String
}
