package net.wellavik.launcher.presentation;

/**
 * Plurals of the launcher's presentation layer.
 */
public final class PluralRes {
    public static final int days = R.plurals.days;
}
