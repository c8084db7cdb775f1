package net.wellavik.planner.features.inbox;

/**
 * Plural resources of the inbox views.
 */
public final class InboxPluralRes {
    public static final int messagesCounter = R.plurals.inbox_messages_counter;

    private InboxPluralRes() {}
}
