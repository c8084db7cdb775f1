// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: where a flat list row falls, a group row or one of its children.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int groupPos;
    /** The child's index in its group, -1 for a group row. */
    public final int childPos;
    public final int flatListPos;
    public final int type;

    ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }

    /** One number per group and child: the group index in the high half, the child index + 1 in the low half. */
    public long getPackedPosition() {
        return ((long) groupPos << 32) | (childPos + 1L);
    }
}
