/*
 * Names plural resource ids for quantity strings, read with getQuantityString. days and
 * labelOnePlural are distinct resources, days and daysQuantity; the four label ids run days,
 * hours, minutes, seconds.
 */
package net.wellavik.launcher.presentation;

/**
 * Plurals of the launcher's presentation layer.
 */
public final class PluralRes {
    public static final int days = R.plurals.days;
    public static final int labelOnePlural = R.plurals.daysQuantity;
    public static final int labelTwoPlural = R.plurals.hoursQuantity;
    public static final int labelThreePlural = R.plurals.minutesQuantity;
    public static final int labelFourPlural = R.plurals.secondsQuantity;
}
