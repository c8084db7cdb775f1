package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

/**
 * This class represents the inbox state JSON received from the API.
 */
class RemoteInboxStateEntity(val pendingMessages: Int? = null)
