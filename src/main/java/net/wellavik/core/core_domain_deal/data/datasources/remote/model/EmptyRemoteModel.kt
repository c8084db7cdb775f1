/*
 * Carries no fields; it stands in for the remote response's link object.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote.model

class EmptyRemoteModel
