/*
 * Re-exposes the inbox string ids from the same-package R as constants for the views and their
 * accessibility setup. They cover accessibility actions and enabled or disabled texts, booked
 * state labels, the sending message, last-message prefixes, the unread title, and descriptions for
 * authSolic and conversation items. They also cover selection states, the friend item and the
 * no_error content description.
 */
package net.wellavik.planner.features.inbox;

/**
 * String resources of the inbox views and their accessibility texts.
 */
public final class InboxStringRes {
    public static final int accDisabled = R.string.inbox_acc_disabled;
    public static final int buttonAccessibilityAction = R.string.inbox_button_accessibility_action;
    public static final int genericAccessibilityAction = R.string.inbox_generic_accessibility_action;
    public static final int textAccessibilityAction = R.string.inbox_text_accessibility_action;
    public static final int textEnabledDescription = R.string.inbox_text_enabled_description;
    public static final int textDisabledDescription = R.string.inbox_text_disabled_description;
    public static final int bookedStateLabel = R.string.inbox_booked_state_label;
    public static final int notBookedStateLabel = R.string.inbox_not_booked_state_label;
    public static final int sendingMessage = R.string.inbox_sending_message;
    /**
     * These are two separate prefixes, so the caller picks the today one or the date one for each
     * last message.
     */
    public static final int lastMessageTodayPrefix = R.string.inbox_last_message_today_prefix;
    public static final int lastMessageDatePrefix = R.string.inbox_last_message_date_prefix;
    public static final int unreadMessageTitle = R.string.inbox_unread_message_title;
    public static final int authSolicSenderDescription = R.string.inbox_auth_solic_sender_description;
    public static final int authSolicLastMessageDescription = R.string.inbox_auth_solic_last_message_description;
    public static final int authSolicActionDescription = R.string.inbox_auth_solic_action_description;
    public static final int messageCountDescription = R.string.inbox_message_count_description;
    public static final int selectedDescription = R.string.inbox_selected_description;
    public static final int conversationSenderDescription = R.string.inbox_conversation_sender_description;
    public static final int conversationLastMessageDescription = R.string.inbox_conversation_last_message_description;
    public static final int conversationRoleDescription = R.string.inbox_conversation_role_description;
    public static final int conversationActionDescription = R.string.inbox_conversation_action_description;
    /**
     * Selected and unselected state descriptions come as pairs, one per item kind, authSolic or
     * conversation, giving four ids.
     */
    public static final int selectedAuthSolicStateDescription = R.string.inbox_selected_auth_solic_state_description;
    public static final int selectedConversationStateDescription = R.string.inbox_selected_conversation_state_description;
    public static final int unselectedAuthSolicStateDescription = R.string.inbox_unselected_auth_solic_state_description;
    public static final int unselectedConversationStateDescription = R.string.inbox_unselected_conversation_state_description;
    public static final int friendItemAccessibility = R.string.inbox_friend_item_accessibility;
    /**
     * Unlike the other fields, this name is snake case; callers must use it exactly as written.
     */
    public static final int no_error_content_description = R.string.inbox_no_error_content_description;

    /**
     * The private constructor means the class only holds constants and cannot be instantiated from
     * outside.
     */
    private InboxStringRes() {}
}
