// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: a group row's click.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** A click on the group row at the flat position; the adapter answers whether the group is expanded afterwards. */
    boolean onGroupClick(int flatPos);
}
