/*
 * Domain attachment; unlike the remote one, title and url are non-null.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class AttachmentEntity(val id: String, val title: String, val url: String)
