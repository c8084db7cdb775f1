/*
 * Exposes the HomeScreenBasicBanner styleable array and the indexes of its text and icon
 * attributes within that array.
 */
package net.wellavik.planner.multi.home;

/**
 * Styleable of HomeScreenBasicBanner.
 */
public final class HomeStyleables {

    public static final int[] homeScreenBasicBanner = R.styleable.HomeScreenBasicBanner;
    public static final int homeScreenBasicBannerText = R.styleable.HomeScreenBasicBanner_homeScreenBasicBannerText;
    public static final int homeScreenBasicBannerIcon = R.styleable.HomeScreenBasicBanner_homeScreenBasicBannerIcon;

}
