// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: the groups and which of them are expanded, flattened to list rows (each group's row, then its children
// while it is expanded).
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public final List<? extends ExpandableGroup<?>> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup<?>> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private boolean isExpanded(int groupIndex) {
        if (expandedGroupIndexes.length != groups.size()) {
            boolean[] resized = new boolean[groups.size()];
            System.arraycopy(expandedGroupIndexes, 0, resized, 0, Math.min(resized.length, expandedGroupIndexes.length));
            expandedGroupIndexes = resized;
        }
        return expandedGroupIndexes[groupIndex];
    }

    private int rowCount(int groupIndex) {
        return 1 + (isExpanded(groupIndex) ? groups.get(groupIndex).getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) count += rowCount(i);
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int rest = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowCount(i);
            if (rest < rows) {
                return rest == 0
                        ? new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPos)
                        : new ExpandableListPosition(ExpandableListPosition.CHILD, i, rest - 1, flatPos);
            }
            rest -= rows;
        }
        throw new IndexOutOfBoundsException("row " + flatPos + " of " + getVisibleItemCount());
    }

    /** The flat row of the group, or -1 when the group is not in the list. */
    public int getFlattenedGroupIndex(ExpandableGroup<?> group) {
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == group) return row;
            row += rowCount(i);
        }
        return -1;
    }

    public ExpandableGroup<?> getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }

    public boolean isGroupExpanded(int groupIndex) {
        return isExpanded(groupIndex);
    }

    public void setGroupExpanded(int groupIndex, boolean expanded) {
        isExpanded(groupIndex);
        expandedGroupIndexes[groupIndex] = expanded;
    }
}
