package com.reports.asmreport.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.reports.asmreport.models.ChildViewHolder;
import com.reports.asmreport.models.ExpandableGroup;
import com.reports.asmreport.models.GroupViewHolder;
import com.reports.asmreport.models.ListPosition;

import java.util.List;

/**
 * An extension to 'BaseExpandableRecyclerViewAdapter' to simplify creating multiple ViewType
 * {@link ChildViewHolder}s.
 *
 * @param <GVH> GroupViewHolder class
 * @param <CVH> ChildViewHolder class
 */
public abstract class MultiTypeExpandableAdapter<GVH extends GroupViewHolder,
                                                 CVH extends ChildViewHolder>
    extends BaseExpandableRecyclerViewAdapter<GVH, CVH> {

  public MultiTypeExpandableAdapter(List<? extends ExpandableGroup> groups) {
    super(groups);
  }

  @Override
  public int getItemViewType(int flatPosition) {
    // Child rows ask getChildType and group rows ask getDefaultItemViewType. Any other type is
    // passed through unchanged.
    ListPosition listPosition = expandableList.getListPosition(flatPosition);
    ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
    switch (listPosition.type) {
      case 1: { // child row
        return getChildType(flatPosition, group, listPosition.childPos);
      }
      case 2: { // group row
        return getDefaultItemViewType(flatPosition, group);
      }
      default: {
        return listPosition.type;
      }
    }
  }

  /**
   * Returns whether the given viewType should be treated as 'parent' views. Default implementation
   * returns true if viewType equals 2, the group row type. Has to be overridden if
   * {@link #getDefaultItemViewType(int, ExpandableGroup)} is overridden and returns different types.
   *
   * @param viewType value coming from {@link #getItemViewType(int)}
   *
   * @return whether the given viewType should be treated as 'parent' views.
   */
  public boolean isGroupViewType(int viewType) {
    return viewType == 2;
  }

  /**
   * Returns whether the given viewType should be treated as 'child' views. All other than parent
   * ViewTypes should be treated as 'child' views.
   *
   * @param viewType value coming from {@link #getItemViewType(int)}
   *
   * @return whether the given viewType should be treated as 'child' views.
   */
  public abstract boolean isChildViewType(int viewType);

  /**
   * Returns the ViewType for a given position which is associated with a specific child. By
   * implementing this method, it's possible to use different view types for different child clusters.
   *
   * @param flatPosition the absolute position within the list of groups and children
   * @param group        the group the child belongs to
   * @param childIndex   the index of the child within its group
   *
   * @return the child type id
   */
  public abstract int getChildType(
      int flatPosition,
      ExpandableGroup group,
      int childIndex);

  /**
   * Returns the ViewType for a given position which is associated with a specific group. The default
   * implementation returns the type of the list position. By overriding this method,
   * it's possible to implement different view types for different group clusters.
   *
   * @param flatPosition the absolute position within the list of groups and children
   * @param group        the group at this position
   *
   * @return the group type id
   */
  public int getDefaultItemViewType(int flatPosition, ExpandableGroup group) {
    // Uses the base type, so a group row gets 2 by default, which is what isGroupViewType expects.
    return super.getItemViewType(flatPosition);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;

    // The group check runs first, so a type both methods accept is built as a group holder. Only
    // group holders get the click listener, so only group rows toggle expansion.
    if (isGroupViewType(viewType)) {
      GVH v = onCreateGroupViewHolder(parent, viewType);
      v.setOnGroupClickListener(this);
      viewHolder = v;
    } else if (isChildViewType(viewType)) {
      viewHolder = onCreateChildViewHolder(parent, viewType);
    } else {
      // An unknown type fails here, when the holder is created, not later at bind time.
      throw new IllegalArgumentException("viewType is not valid");
    }

    return viewHolder;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
    ListPosition listPosition = expandableList.getListPosition(flatPosition);
    ExpandableGroup group = expandableList.getExpandableGroup(listPosition);

    // The type is worked out again for each bind. It must agree with the type used when this
    // holder was created, or the casts below fail.
    int viewType = getItemViewType(flatPosition);
    if (isGroupViewType(viewType)) {
      GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
      GVH ngh = (GVH) groupViewHolder;
      onBindGroupViewHolder(ngh, flatPosition, group);
      // The expansion state is applied after binding on every bind. A recycled holder then shows
      // this group's state, not that of the group it held before.
      if (isGroupExpanded(group)) {
        groupViewHolder.expand();
      } else {
        groupViewHolder.collapse();
      }
    } else if (isChildViewType(viewType)) {
      CVH ncv = (CVH) holder;
      onBindChildViewHolder(ncv, flatPosition, group, listPosition.childPos);
    }
  }
}
