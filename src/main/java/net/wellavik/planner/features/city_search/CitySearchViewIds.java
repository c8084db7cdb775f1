package net.wellavik.planner.features.city_search;

import net.wellavik.planner.ui.R;

/**
 * View ids of the city search screen and its result rows, read by their binding classes.
 */
public final class CitySearchViewIds {
    public static final int appBar = R.id.appBar;
    public static final int searchInput = R.id.searchInput;
    public static final int resultsList = R.id.resultsList;
    public static final int progressBar = R.id.progressBar;
    public static final int emptyView = R.id.emptyView;
    public static final int toolbar = R.id.toolbar;
    public static final int titleText = R.id.titleText;
    public static final int divider = R.id.divider;
    public static final int subtitleText = R.id.subtitleText;
}
