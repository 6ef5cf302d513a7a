/*
 * Renders an expandable report in which each group header expands into a table of one record kind:
 * activities done, retailers, DSD, distributor or SF visits, or new dealers opened. The base
 * adapter asks getChildType for each child row's view type, which follows the child's class.
 * onCreateChildViewHolder then picks the layout and holder for that type, and
 * onBindChildViewHolder fills it. The first child of every group carries the column headings as
 * well as its data, and the last child is flagged so its holder can style it. Headings that show
 * money append currencyLabel.
 */
package com.reports.asmreport.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvelix.rise.R;
import com.reports.asmreport.listeners.ExpandableItemCollapser;
import com.reports.asmreport.listeners.ViewTypeSupport;
import com.reports.asmreport.models.ActivityViewHolder;
import com.reports.asmreport.models.ChildViewHolder;
import com.reports.asmreport.models.ExpandableGroup;
import com.reports.asmreport.models.HeaderViewHolder;
import com.reports.asmreport.models.NewDealerViewHolder;
import com.reports.asmreport.models.VisitViewHolder;
import com.reports.asmreport.models.response.ActivityDone;
import com.reports.asmreport.models.response.DistributorVisit;
import com.reports.asmreport.models.response.DsdVisit;
import com.reports.asmreport.models.response.MyRetailer;
import com.reports.asmreport.models.response.NewDealerOpened;
import com.reports.asmreport.models.response.SFVisit;

import java.util.List;

/**
 * Child view types: 3 activities done, 4 retailers, 5 DSD visits, 6 distributor visits,
 * 7 SF visits, 8 new dealers opened.
 */
public class ReportGenreAdapter extends MultiTypeExpandableAdapter<HeaderViewHolder, ChildViewHolder> implements ViewTypeSupport {
    /**
     * Built over the same expandableList as the base adapter and handed this adapter, so it works
     * on the rows this adapter displays; callers reach it through getExpandHelper.
     */
    private ExpandableItemCollapser expandHelper;
    /**
     * Appended in parentheses to the money column headings, so a label of "USD" yields "Sale
     * (USD)".
     */
    String currencyLabel = "";
    /**
     * Used only to resolve string resources for column headings.
     */
    Activity activity;

    public ReportGenreAdapter(Activity activity, List<? extends ExpandableGroup> groups, String currencyLabel) {
        super(groups);
        this.currencyLabel = currencyLabel;
        // Created after super(groups), because expandableList is set only in the base constructor
        // and would still be null before it.
        expandHelper = new ExpandableItemCollapser(expandableList, this);
        this.activity = activity;
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Every group row, whatever its group, uses the same header layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asm_report_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 4 to 7 share one table layout and VisitViewHolder because their rows have the same
        // seven columns. RecyclerView still pools holders by view type, so a holder made for 5 is
        // not reused for 6.
        switch (viewType) {
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_done_asm_report, parent, false);
                return new ActivityViewHolder(view);
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_dealer_open_asm_report, parent, false);
                return new NewDealerViewHolder(view);
            case 4:
            case 5:
            case 6:
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bp_asm_report, parent, false);
                return new VisitViewHolder(view);
            default:
                // Reached only if isChildViewType accepts a code missing here; the base adapter
                // already throws for codes that are neither group nor child.
                throw new IllegalArgumentException(viewType + " is an Invalid viewType");
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Recomputed through getItemViewType, which for a child row returns getChildType. The
        // switch below therefore follows the child's class, and each cast matches the holder
        // onCreateChildViewHolder made for that type.
        final int viewType = getItemViewType(flatPosition);


        // True only for the final child: in a group of 3 items, indices 0 and 1 give false and
        // index 2 gives true. A group of one item binds only through bindFirstRow, which takes no
        // such flag.
        boolean isLast = group.getItems() != null && !group.getItems().isEmpty() && childIndex == group.getItems().size() - 1;

        switch (viewType) {
            case 3:
                ActivityDone activityDone = (ActivityDone) group.getItems().get(childIndex);
                // Row 0 sets the column headings once per group and binds its own data through
                // bindFirstRow; later rows skip the headings and use bindRow.
                if (childIndex == 0) {
                    ActivityViewHolder viewHolder = (ActivityViewHolder) childViewHolder;
                    // "Date\n" and "No of\nActivities" carry line breaks, putting those headings
                    // on two lines.
                    viewHolder.setHeaders("Date\n", "Dealer/DSD", "No of\nActivities", "Enquiries (" + currencyLabel + ")", "Sale (" + currencyLabel + ")");
                    viewHolder.bindFirstRow(activityDone.getDate(), activityDone.getDealer(), activityDone.getActivity(), activityDone.getEnquiry(), activityDone.getSales());
                } else {
                    ActivityViewHolder viewHolder = (ActivityViewHolder) childViewHolder;
                    viewHolder.bindRow(activityDone.getDate(), activityDone.getDealer(), activityDone.getActivity(), activityDone.getEnquiry(), activityDone.getSales(), isLast);
                }
                break;

            case 6:
                DistributorVisit distributorVisit = (DistributorVisit) group.getItems().get(childIndex);
                if (childIndex == 0) {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    // Distributor table: the first heading comes from a string resource and the
                    // other six are fixed text, with currencyLabel on the two MTD money columns.
                    viewHolder.setHeaders(activity.getString(R.string.distributor), "No of Visit", "No of Activity", "Last Visit Date", "Last Activity Date",
                            "MTD Purchase (" + currencyLabel + ")", "MTD Sales (" + currencyLabel + ")");
                    viewHolder.bindFirstRow(distributorVisit.getDealerName(), distributorVisit.getNoofVisit(), distributorVisit.getNoofActivity(), distributorVisit.getLastVisitDate(), distributorVisit.getLastActivityDate(),
                            distributorVisit.getMTDPurchase(), distributorVisit.getMTDSales());
                } else {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    viewHolder.bindRow(distributorVisit.getDealerName(), distributorVisit.getNoofVisit(), distributorVisit.getNoofActivity(), distributorVisit.getLastVisitDate(), distributorVisit.getLastActivityDate(),
                            distributorVisit.getMTDPurchase(), distributorVisit.getMTDSales(), isLast);
                }
                break;

            case 5:
                DsdVisit dsdVisit = (DsdVisit) group.getItems().get(childIndex);
                if (childIndex == 0) {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    // DSD table, built the same way as the distributor table but with its own
                    // first heading.
                    viewHolder.setHeaders(activity.getString(R.string.dsd), "No of Visit", "No of Activity", "Last Visit Date", "Last Activity Date",
                            "MTD Purchase (" + currencyLabel + ")", "MTD Sales (" + currencyLabel + ")");
                    viewHolder.bindFirstRow(dsdVisit.getDealerName(), dsdVisit.getNoofVisit(), dsdVisit.getNoofActivity(), dsdVisit.getLastVisitDate(), dsdVisit.getLastActivityDate(),
                            dsdVisit.getMTDPurchase(), dsdVisit.getMTDSales());
                } else {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    viewHolder.bindRow(dsdVisit.getDealerName(), dsdVisit.getNoofVisit(), dsdVisit.getNoofActivity(), dsdVisit.getLastVisitDate(), dsdVisit.getLastActivityDate(),
                            dsdVisit.getMTDPurchase(), dsdVisit.getMTDSales(), isLast);
                }
                break;

            case 7:
                SFVisit sf = (SFVisit) group.getItems().get(childIndex);
                if (childIndex == 0) {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    // SF table: unlike the others, its first heading is fixed text rather than a
                    // resource.
                    viewHolder.setHeaders("SF", "No of Visit", "No of Activity", "Last Visit Date", "Last Activity Date",
                            "MTD Purchase (" + currencyLabel + ")", "MTD Sales (" + currencyLabel + ")");
                    viewHolder.bindFirstRow(sf.getDealerName(), sf.getNoofVisit(), sf.getNoofActivity(), sf.getLastVisitDate(), sf.getLastActivityDate(),
                            sf.getMTDPurchase(), sf.getMTDSales());
                } else {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    viewHolder.bindRow(sf.getDealerName(), sf.getNoofVisit(), sf.getNoofActivity(), sf.getLastVisitDate(), sf.getLastActivityDate(),
                            sf.getMTDPurchase(), sf.getMTDSales(), isLast);
                }
                break;

            case 4:
                MyRetailer myRetailer = (MyRetailer) group.getItems().get(childIndex);
                if (childIndex == 0) {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    // Retailer table: an "s" is appended to the dealer resource to make the first
                    // heading plural, and the activity heading reads "No of Activities".
                    viewHolder.setHeaders(activity.getString(R.string.dealer) + "s", "No of Visit", "No of Activities", "Last Visit Date", "Last Activity Date",
                            "MTD Purchase (" + currencyLabel + ")", "MTD Sales (" + currencyLabel + ")");
                    viewHolder.bindFirstRow(myRetailer.getDealerName(), myRetailer.getNoofVisit(), myRetailer.getNoofActivity(), myRetailer.getLastVisitDate(), myRetailer.getLastActivityDate(),
                            myRetailer.getMTDPurchase(), myRetailer.getMTDSales());
                } else {
                    VisitViewHolder viewHolder = (VisitViewHolder) childViewHolder;
                    viewHolder.bindRow(myRetailer.getDealerName(), myRetailer.getNoofVisit(), myRetailer.getNoofActivity(), myRetailer.getLastVisitDate(), myRetailer.getLastActivityDate(),
                            myRetailer.getMTDPurchase(), myRetailer.getMTDSales(), isLast);
                }
                break;

            case 8:
                NewDealerOpened newDealerOpened = (NewDealerOpened) group.getItems().get(childIndex);
                if (childIndex == 0) {
                    NewDealerViewHolder viewHolder = (NewDealerViewHolder) childViewHolder;
                    // The new-dealer table has four headings, but bindFirstRow and bindRow also
                    // receive the categories, a fifth value with no heading here.
                    viewHolder.setHeaders("Date", activity.getString(R.string.retailer_name), activity.getString(R.string.state), activity.getString(R.string.city));
                    viewHolder.bindFirstRow(newDealerOpened.getDateString(), newDealerOpened.getRetailerName(), newDealerOpened.getRetailerState(), newDealerOpened.getRetailerCity(), newDealerOpened.getCategories());
                } else {
                    NewDealerViewHolder viewHolder = (NewDealerViewHolder) childViewHolder;
                    viewHolder.bindRow(newDealerOpened.getDateString(), newDealerOpened.getRetailerName(), newDealerOpened.getRetailerState(), newDealerOpened.getRetailerCity(), newDealerOpened.getCategories(), isLast);
                }
                break;
        }
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder genreViewHolder, int flatPosition, ExpandableGroup group) {
        // Only the group is handed over; the base onBindViewHolder then calls expand or collapse
        // on the holder to match the group's state.
        genreViewHolder.setGroup(group);
    }


    @Override
    public boolean isChildViewType(int viewType) {
        // Lists exactly the six child codes handled by onCreateChildViewHolder. It returns false
        // for 2, the group row type, and for any unknown code, which makes the base
        // onCreateViewHolder throw.
        switch (viewType) {
            case 3:
            case 6:
            case 5:
            case 4:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getChildType(int flatPosition, ExpandableGroup group, int childIndex) {
        // The view type follows the child's runtime class: ActivityDone gives 3, DsdVisit 5,
        // DistributorVisit 6, SFVisit 7, MyRetailer 4 and NewDealerOpened 8.
        if (group.getItems().get(childIndex) instanceof ActivityDone) {
            if (((ActivityDone) group.getItems().get(childIndex)).getTypeCode() == 3) {
                return 3;
            }
            return 3;
        } else if (group.getItems().get(childIndex) instanceof DsdVisit) {
            if (((DsdVisit) group.getItems().get(childIndex)).getTypeCode() == 5) {
                return 5;
            }
            return 5;
        } else if (group.getItems().get(childIndex) instanceof DistributorVisit) {
            if (((DistributorVisit) group.getItems().get(childIndex)).getTypeCode() == 6) {
                return 6;
            }
            return 6;
        } else if (group.getItems().get(childIndex) instanceof SFVisit) {
            if (((SFVisit) group.getItems().get(childIndex)).getTypeCode() == 7) {
                return 7;
            }
            return 7;
        } else if (group.getItems().get(childIndex) instanceof MyRetailer) {
            if (((MyRetailer) group.getItems().get(childIndex)).getTypeCode() == 4) {
                return 4;
            }
            return 4;
        } else if (group.getItems().get(childIndex) instanceof NewDealerOpened) {
            if (((NewDealerOpened) group.getItems().get(childIndex)).getTypeCode() == 8) {
                return 8;
            }
            return 8;
        }
        // Any other class falls back to 4, the retailer type.
        return 4;
    }

    /**
     * Gives callers the collapser built in the constructor; the same instance is returned on each
     * call.
     */
    public ExpandableItemCollapser getExpandHelper() {
        return expandHelper;
    }
}
