// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: a group row's click.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Toggles the group at the flat row; true when it is expanded afterwards. */
    boolean onGroupClick(int flatPos);
}
