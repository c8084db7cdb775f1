/*
 * Names plural resources of the imported ui R class, read with a count to pick the wording;
 * mediumDaysPlural points at widget_days, not a medium-prefixed entry.
 */
package net.wellavik.planner.features.widgets;

import net.wellavik.planner.ui.R;

/**
 * Counted labels of the countdown widgets.
 */
public final class WidgetPlurals {
    public static final int smallDaysPlural = R.plurals.widget_small_days;
    public static final int smallMarriedDaysPlural = R.plurals.widget_small_married_days;
    public static final int mediumDaysPlural = R.plurals.widget_days;
    public static final int monthsPlural = R.plurals.widget_months;
    public static final int hoursPlural = R.plurals.widget_hours;
}
