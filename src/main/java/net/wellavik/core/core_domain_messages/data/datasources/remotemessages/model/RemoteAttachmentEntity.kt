/*
 * A message attachment from the remote source; title and url may be null.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

class RemoteAttachmentEntity(val id: String, val title: String?, val url: String?)
