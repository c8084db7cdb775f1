/*
 * Holds three string resource IDs as constants, and the private constructor keeps the class from
 * being instantiated.
 */
package net.wellavik.planner.ui;

/**
 * String resources of the message preset buttons.
 */
public final class UiStringResources {
    public static final int presetNotReadyMessage = R.string.preset_not_ready_message;
    public static final int presetNotInterestedMessage = R.string.preset_not_interested_message;
    public static final int buttonContentDescription = R.string.button_content_description;

    private UiStringResources() {}
}
