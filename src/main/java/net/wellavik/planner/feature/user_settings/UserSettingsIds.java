package net.wellavik.planner.feature.user_settings;

/**
 * Resource values used by the user settings feature.
 */
public final class UserSettingsIds {
    /**
     * Both values are compile-time constants inlined into callers, so changing one means
     * recompiling every user.
     */
    public static final int screenLayoutId = 2131099810;
    public static final int screenTitleId = 2131099896;
}
