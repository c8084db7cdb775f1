/*
 * Lists inbox dimension ids: card radius, elevation and padding, bubble elevation, conversation
 * item spacing and attachment upload item width. The private constructor leaves only the
 * constants.
 */
package net.wellavik.planner.features.inbox;

/**
 * Dimension resources of the inbox views.
 */
public final class InboxDimenRes {
    public static final int cardRadius = R.dimen.inbox_card_radius;
    public static final int cardElevation = R.dimen.inbox_card_elevation;
    public static final int cardPadding = R.dimen.inbox_card_padding;
    public static final int bubbleElevation = R.dimen.inbox_bubble_elevation;
    public static final int conversationItemSpacing = R.dimen.inbox_conversation_item_spacing;
    public static final int attachmentUploadItemWidth = R.dimen.inbox_attachment_upload_item_width;

    private InboxDimenRes() {}
}
