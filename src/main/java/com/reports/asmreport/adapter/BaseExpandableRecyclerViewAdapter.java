package com.reports.asmreport.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.reports.asmreport.listeners.ExpandCollapseController;
import com.reports.asmreport.listeners.ExpandCollapseListener;
import com.reports.asmreport.listeners.ExpandableItemListener;
import com.reports.asmreport.listeners.GroupChangeListener;
import com.reports.asmreport.models.ChildViewHolder;
import com.reports.asmreport.models.ExpandableGroup;
import com.reports.asmreport.models.ExpandableList;
import com.reports.asmreport.models.GroupViewHolder;
import com.reports.asmreport.models.ListPosition;

import java.util.List;

/**
 * The base adapter class for the RecyclerView that manages a hierarchy of {@link ExpandableGroup}'s
 * and their children.  After providing the list of {@link ExpandableGroup} data, expanding and
 * collapsing the list is handled through user interaction with the list.
 * <p>
 * This adapter is designed to be subclassed.  The 'BaseExpandableRecyclerViewAdapter' does
 * not itself create or bind the {@link RecyclerView.ViewHolder}'s, instead you are expected to
 * implement this functionality within the implementing subclass.  This adapter does listen for
 * group clicks to facilitate expanding and collapsing of the list.
 *
 * @param <GVH> The {@link GroupViewHolder} used to display your group data
 * @param <CVH> The {@link ChildViewHolder} used to display your child data
 */
public abstract class BaseExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter
    implements ExpandCollapseListener, ExpandableItemListener {

  /**
   * Flat view over the groups. Every flat adapter position is turned into a group or child
   * position through it.
   */
  protected ExpandableList expandableList;

  /**
   * The controller flips a group's state and reports the change back through onGroupInserted and
   * onGroupRemoved.
   */
  private ExpandCollapseController expandController;
  /**
   * Both listeners are optional. Every use checks for null first.
   */
  private ExpandableItemListener expandableListener;
  private GroupChangeListener groupChangeListener;

  /**
   * Construct a 'BaseExpandableRecyclerViewAdapter' with a list of groups that will
   * contain the list of {@link ExpandableGroup}'s displayed in the {@link RecyclerView}.
   *
   * @param groups The list of 'ExpandableGroup's to display
   */
  public BaseExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
    expandableList = new ExpandableList(groups);
    // This adapter is passed as the controller's listener, so every toggle comes back here as an
    // insert or remove.
    expandController = new ExpandCollapseController(expandableList, this);
  }

  /**
   * Returns the list of {@link ExpandableGroup}s that provides the data used to create
   * the hierarchical list.
   *
   * @return The 'ExpandableGroup's used to create the hierarchical list
   */
  public List<? extends ExpandableGroup> getGroups() {
    return expandableList.groups;
  }

  /**
   * Returns whether the {@link ExpandableGroup} is currently expanded.
   *
   * @param group The 'ExpandableGroup' to check expansion for
   * @return true if the 'ExpandableGroup' is currently expanded, false otherwise
   */
  public boolean isGroupExpanded(ExpandableGroup group) {
    return expandController.isGroupExpanded(group);
  }

  /**
   * Called after a group's children become visible at positionStart through positionStart +
   * itemCount - 1. The group row sits at positionStart - 1. For example, a group at row 4 with 3
   * children gives positionStart 5 and itemCount 3.
   */
  @Override
  public void onGroupInserted(int positionStart, int itemCount) {
    // Refresh the row just before the inserted range
    notifyItemChanged(positionStart - 1);

    if (itemCount > 0) {
      // A group with no children inserts nothing and sends no expand event. Only its own row is
      // refreshed.
      notifyItemRangeInserted(positionStart, itemCount);
      if (groupChangeListener != null) {
        // The children of the group at the previous row have been shown
        ListPosition listPosition = expandableList.getListPosition(positionStart - 1);
        groupChangeListener.onGroupExpanded(getGroups().get(listPosition.groupPos));
      }
    }
  }

  /**
   * Called after a group's children at positionStart through positionStart + itemCount - 1 have
   * been hidden. The group row at positionStart - 1 is refreshed either way.
   */
  @Override
  public void onGroupRemoved(int positionStart, int itemCount) {
    // Refresh the row just before the removed range
    notifyItemChanged(positionStart - 1);

    if (itemCount > 0) {
      notifyItemRangeRemoved(positionStart, itemCount);
      if (groupChangeListener != null) {
        // The children of the group have been hidden
        ListPosition listPosition = expandableList.getListPosition(positionStart - 1);
        groupChangeListener.onGroupCollapsed(getGroups().get(listPosition.groupPos));
      }
    }
  }

  @Override
  public boolean onGroupClicked(int flatPos) {
    if (expandableListener != null) {
      expandableListener.onGroupClicked(flatPos);
    }
    return expandController.toggleGroup(flatPos);
  }

  @Override
  public int getItemCount() {
    // The count follows the expansion state, so it changes with every toggle.
    return expandableList.getVisibleItemCount();
  }

  @Override
  public int getItemViewType(int flatPosition) {
    // The raw type of the list position: 2 for group rows and 1 for child rows, as the subclass
    // reads them.
    return expandableList.getListPosition(flatPosition).type;
  }

  /**
   * Implementation should return a concrete implementation of the {@link GroupViewHolder} that will
   * display your group items.
   *
   * @param parent   The {@link ViewGroup} into which the new View will be added after it is
   *                 bound to an adapter position.
   * @param viewType The view type of the new {@code View}.
   * @return A new GroupViewHolder that holds a View with the specified viewType
   * @see #onCreateViewHolder(ViewGroup, int) to see how this is used
   */
  public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

  /**
   * Implementation should return a custom {@link ChildViewHolder} class that wraps the View that
   * represents your child data objects.
   */
  public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

  /**
   * Implementation should use the {@link ChildViewHolder} provided to bind the child at
   * {@code childIndex} of the given group.
   */
  public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group,
      int childIndex);

  /**
   * Implementation should use the {@link GroupViewHolder} provided to bind your View.  The
   * {@code flatPosition} parameters indicates the absolute position of this ViewHolder in your list of
   * groups and children.
   *
   * @param holder       The GroupViewHolder that should be bound to the data
   * @param flatPosition The absolute position within your list of groups and children of this item
   * @param group        The ExpandableGroup that is represented by this holder
   */
  public abstract void onBindGroupViewHolder(GVH holder, int flatPosition,
      ExpandableGroup group);
}
