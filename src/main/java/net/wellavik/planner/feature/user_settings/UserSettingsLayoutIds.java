/*
 * Re-exposes the user settings layout resource ids as int constants, with no logic.
 */
package net.wellavik.planner.feature.user_settings;

/**
 * Layouts of the user settings screens, read by their binding classes.
 */
public final class UserSettingsLayoutIds {
    public static final int userSettings = R.layout.user_settings;
    public static final int userSettingsCard = R.layout.user_settings_card;
    public static final int userSettingsContent = R.layout.user_settings_content;
    public static final int detailLayoutId = R.layout.user_settings_detail;
    public static final int editLayoutId = R.layout.user_settings_edit;
    public static final int formLayoutId = R.layout.user_settings_form;
    public static final int scrollLayoutId = R.layout.user_settings_scroll;
    /**
     * Field names do not always follow the layout names: item refers to user_settings_switch, and
     * several end in LayoutId.
     */
    public static final int item = R.layout.user_settings_switch;
}
