/*
 * Layout ids set once at class load, which the city search bindings inflate.
 */
package net.wellavik.planner.features.city_search;

public final class CitySearchLayouts {
	public static final int itemLayout;

	public static final int activityLayout;

	static {
		itemLayout = 2131558466;
		activityLayout = 2131558501;
	}
}
