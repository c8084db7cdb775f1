// Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview; the only served version is
// built on the old support library), on androidx RecyclerView: an adapter that shows each group's row and, while the group is expanded, its children's rows.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    public ExpandableList expandableList;
    private GroupExpandCollapseListener expandCollapseListener;
    private OnGroupClickListener groupClickListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup<?>> groups) {
        // A null list is taken as an empty one in this stub, whereas the library hands the list
        // straight to its ExpandableList, which reads its size and fails on null.
        expandableList = new ExpandableList(groups == null ? new ArrayList<ExpandableGroup<?>>() : groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ExpandableListPosition.GROUP) return groupHolder(onCreateGroupViewHolder(parent, viewType));
        // Any type other than the group type gets a child holder in this stub, whereas the library
        // throws IllegalArgumentException for a type that is neither group nor child.
        return onCreateChildViewHolder(parent, viewType);
    }

    GVH groupHolder(GVH holder) {
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup<?> group = expandableList.getExpandableGroup(listPosition);
        // This stub only binds the group row, whereas the library then also calls expand() or
        // collapse() on the group holder to match the group's state.
        if (listPosition.type == ExpandableListPosition.GROUP) onBindGroupViewHolder((GVH) holder, position, group);
        else onBindChildViewHolder((CVH) holder, position, group, listPosition.childPos);
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    public List<? extends ExpandableGroup<?>> getGroups() {
        return expandableList.groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    /** Told of each group row click, before the group toggles. */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null) groupClickListener.onGroupClick(flatPos);
        return toggleGroup(flatPos);
    }

    public boolean isGroupExpanded(int flatPos) {
        return expandableList.isGroupExpanded(expandableList.getUnflattenedPosition(flatPos).groupPos);
    }

    public boolean isGroupExpanded(ExpandableGroup<?> group) {
        return expandableList.isGroupExpanded(expandableList.groups.indexOf(group));
    }

    /** Opens a closed group or closes an open one; true when it is expanded afterwards. */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(flatPos);
        int groupIndex = listPosition.groupPos;
        int groupRow = expandableList.getFlattenedGroupIndex(expandableList.groups.get(groupIndex));
        ExpandableGroup<?> group = expandableList.groups.get(groupIndex);
        boolean expand = !expandableList.isGroupExpanded(groupIndex);
        expandableList.setGroupExpanded(groupIndex, expand);
        notifyItemChanged(groupRow);
        if (group.getItemCount() > 0) {
            if (expand) notifyItemRangeInserted(groupRow + 1, group.getItemCount());
            else notifyItemRangeRemoved(groupRow + 1, group.getItemCount());
        }
        if (expandCollapseListener != null) {
            if (expand) expandCollapseListener.onGroupExpanded(group);
            else expandCollapseListener.onGroupCollapsed(group);
        }
        return expand;
    }

    public boolean toggleGroup(ExpandableGroup<?> group) {
        return toggleGroup(expandableList.getFlattenedGroupIndex(group));
    }
}
