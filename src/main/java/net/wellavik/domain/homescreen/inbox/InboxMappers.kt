/*
 * Converts network inbox models into domain entities, with one extension function per type.
 * toInboxEntity is the entry point: it reads the nested response and hands each part to the other
 * mappers, which chain conversation to contact to avatar. Scalar fields are copied unchanged, and
 * a null nested object stays null rather than causing a failure.
 */
package net.wellavik.domain.homescreen.inbox

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.AvatarInboxData
import net.wellavik.data.network.models.homescreen.ContactData
import net.wellavik.data.network.models.homescreen.ConversationData
import net.wellavik.data.network.models.homescreen.InboxData
import net.wellavik.data.network.models.homescreen.LinkData
import net.wellavik.domain.common.model.toTrackingParamsEntity

fun AvatarInboxData.toAvatarInboxEntity() : AvatarInboxEntity =
    AvatarInboxEntity(
        photoUrl = this.photoUrl,
        colorHex = this.colorHex,
        initial = this.initial,
    )

/**
 * Tracking params are mapped only when present; otherwise trackingParams is null.
 */
fun LinkData.toButtonEntity() : ButtonEntity =
    ButtonEntity(
        title = this.title,
        url = this.url,
        trackingParams = this.trackingParams?.toTrackingParamsEntity(),
    )

fun ContactData.toContactEntity() : ContactEntity =
    ContactEntity(
        id = this.id,
        name = this.name,
        online = this.online,
        avatar = this.avatar?.toAvatarInboxEntity(),
    )

fun ConversationData.toConversationEntity() : ConversationEntity =
    ConversationEntity(
        id = this.id,
        folderId = this.folderId,
        body = this.body,
        messagesCount = this.messagesCount,
        lastMessageDate = this.lastMessageDate,
        unreadMessagesCount = this.unreadMessagesCount,
        read = this.read,
        archived = this.archived,
        reminder = this.reminder,
        url = this.url,
        type = this.type,
        contact = this.contact?.toContactEntity(),
    )

/**
 * A null response gives an InboxEntity with all four fields null, while an empty conversations
 * list maps to an empty list, not null. The response's tracking params go through the convert
 * helper to become a GoogleAnalyticsEvent.
 */
fun InboxData.toInboxEntity() : InboxEntity =
    InboxEntity(
        title = this.response?.title,
        conversations = this.response?.conversations?.map { it.toConversationEntity() },
        button = this.response?.button?.toButtonEntity(),
        cardShowTracking = this.response?.trackingParams?.convert(GoogleAnalyticsEvent::class)
    )
