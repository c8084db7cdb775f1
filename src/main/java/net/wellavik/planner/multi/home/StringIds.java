/*
 * Holds four literal string ids and gives each a second, descriptive name: daysQuantity equals
 * first, hoursQuantity second, minutesQuantity third and secondsQuantity fourth.
 */
package net.wellavik.planner.multi.home;

public final class StringIds {

    public static final int first = 2131755011;
    public static final int second = 2131755012;
    public static final int third = 2131755013;
    public static final int fourth = 2131755015;

    public static final int daysQuantity = first;
    public static final int hoursQuantity = second;
    public static final int minutesQuantity = third;
    public static final int secondsQuantity = fourth;

}
