/*
 * Gathers the module's string resource IDs as named int constants, each copied from the matching
 * R.string field, so views, bindings and dialogs can refer to strings through one class. The class
 * holds no state and no methods, and each value is set when the class initialises.
 */
package net.wellavik.planner.ui;

/**
 * Strings of the planner UI module, read by its views, bindings and dialogs.
 */
public final class StringResources {
    public static final int accessibilityNotSelected = R.string.accessibilityNotSelected;
    public static final int accessibilitySelected = R.string.accessibilitySelected;
    public static final int cancel = R.string.cancel;
    public static final int dateHeaderDescription = R.string.dateHeaderDescription;
    public static final int defaultText = R.string.defaultText;
    public static final int gp_acc_checkbox_checked = R.string.gp_acc_checkbox_checked;
    public static final int gp_acc_checkbox_unchecked = R.string.gp_acc_checkbox_unchecked;
    public static final int loading = R.string.loading;
    public static final int reviewSummaryContentDescription = R.string.reviewSummaryContentDescription;
    public static final int popup_menu_item_suffix = R.string.popup_menu_item_suffix;
    public static final int add_new_entity = R.string.add_new_entity;
    public static final int input_form_title = R.string.input_form_title;
    public static final int input_form_hint = R.string.input_form_hint;
    public static final int input_form_snackbar = R.string.input_form_snackbar;
    public static final int file_message_description = R.string.file_message_description;
    public static final int text_message_description = R.string.text_message_description;
    public static final int message_sender_self = R.string.message_sender_self;
    public static final int message_sender_unknown = R.string.message_sender_unknown;
    /**
     * From here the field names are camelCase while the resource names keep underscores, so
     * searching the resource files by field name will not find these strings.
     */
    public static final int messageContentDescription = R.string.message_content_description;
    public static final int messageAccessibilityAction = R.string.message_accessibility_action;
}
