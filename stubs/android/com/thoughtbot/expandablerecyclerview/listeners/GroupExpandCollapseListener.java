// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: told when a group opens or closes.
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup<?> group);

    void onGroupCollapsed(ExpandableGroup<?> group);
}
