/*
 * Holds two attribute ids as literal int constants named first and second.
 */
package net.wellavik.planner.multi.home;

public final class AttrIds {

    public static final int first = 2130772025;
    public static final int second = 2130772028;

}
