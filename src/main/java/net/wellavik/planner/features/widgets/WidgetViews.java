/*
 * Names view ids from the imported ui R class for use with RemoteViews, which addresses views in
 * another process by id alone.
 */
package net.wellavik.planner.features.widgets;

import net.wellavik.planner.ui.R;

/**
 * Views of the countdown widgets' layouts that their providers fill through RemoteViews.
 */
public final class WidgetViews {
    public static final int rootView = R.id.rootView;
    public static final int backgroundView = R.id.backgroundView;
    public static final int titleText = R.id.titleText;
    public static final int dateText = R.id.dateText;
    public static final int editView = R.id.editView;
    /**
     * Months, days and hours each have a count view and a separate label view, so the number and
     * its wording are set by two calls.
     */
    public static final int monthsCountText = R.id.monthsCountText;
    public static final int monthsLabelText = R.id.monthsLabelText;
    public static final int daysCountText = R.id.daysCountText;
    public static final int daysLabelText = R.id.daysLabelText;
    public static final int hoursCountText = R.id.hoursCountText;
    public static final int hoursLabelText = R.id.hoursLabelText;
}
