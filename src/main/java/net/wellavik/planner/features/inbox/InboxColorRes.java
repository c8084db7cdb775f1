/*
 * Lists inbox colour resource ids: enabled and disabled actions, sender and receiver bubbles,
 * receiver text, and file name colours for the default and completed states. The private
 * constructor leaves only the constants.
 */
package net.wellavik.planner.features.inbox;

/**
 * Colour resources of the inbox views.
 */
public final class InboxColorRes {
    public static final int actionEnabled = R.color.inbox_action_enabled;
    public static final int actionDisabled = R.color.inbox_action_disabled;
    public static final int senderBubble = R.color.inbox_sender_bubble;
    public static final int receiverBubble = R.color.inbox_receiver_bubble;
    public static final int receiverText = R.color.inbox_receiver_text;
    public static final int fileNameDefault = R.color.inbox_file_name_default;
    public static final int fileNameCompleted = R.color.inbox_file_name_completed;

    private InboxColorRes() {}
}
