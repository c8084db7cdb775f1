/*
 * Names string resources from the imported ui R class, so widget providers read the titles and the
 * add-date text through one holder.
 */
package net.wellavik.planner.features.widgets;

import net.wellavik.planner.ui.R;

/**
 * Texts of the countdown widgets.
 */
public final class WidgetStrings {
    public static final int smallTitle = R.string.widget_small_title;
    public static final int mediumTitle = R.string.widget_medium_title;
    public static final int defaultTitle = R.string.widget_default_title;
    public static final int addWeddingDate = R.string.widget_add_wedding_date;
}
