package net.wellavik.launcher.presentation;

/**
 * Strings of the launcher's presentation layer, read by its models, views, bindings and dialogs.
 */
public final class StringResources {
    public static final int hscAgo = R.string.hscAgo;
    public static final int hscTodayBigDay = R.string.hscTodayBigDay;
}
