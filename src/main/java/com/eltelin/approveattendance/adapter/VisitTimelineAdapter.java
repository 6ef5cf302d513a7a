/*
 * Draws a vertical timeline of VisitDetailList entries, one row per visit. The marker image
 * depends on the row's place in the sequence: single, first, middle or last. The time comes from
 * the caller's labels or the visit's check-in time. The area name is the dealer name when
 * coordinates are known. The activity icon comes from the visit's comment. The first row shows
 * startLabel, and the last row shows endLabel or else fallbackEndLabel. Distance, separator and
 * time-taken views are hidden on every bind. itemCount is captured once in the constructor, while
 * getItemCount reads the list live.
 */
package com.eltelin.approveattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.approveattendance.model.VisitDetailList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;
import com.utils.checkin.RequestType;

import java.util.List;

public class VisitTimelineAdapter extends RecyclerView.Adapter<VisitTimelineAdapter.ActivityViewHolder> {

    private List<VisitDetailList> visits;
    private Context context;
    /**
     * Size snapshot taken at construction and used only to detect the single-row case. Later
     * changes to visits do not update it.
     */
    private int itemCount = 0;
    private String startLabel, endLabel, fallbackEndLabel;
    /**
     * Dealer name of the most recently bound located visit. It is written in onBindViewHolder and
     * read back at once.
     */
    private String lastLocation;

    /**
     * visits must be non-null, since its size is read immediately.
     */
    public VisitTimelineAdapter(Context context, List<VisitDetailList> visits, String startLabel, String endLabel, String fallbackEndLabel) {
        this.visits = visits;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.fallbackEndLabel = fallbackEndLabel;
        this.context = context;

        itemCount = visits.size();
    }

    /**
     * Called on every bind, so a recycled row never shows distance or separator.
     */
    private void hideExtraViews(ActivityViewHolder holder) {
        holder.distanceView.setVisibility(View.GONE);
        holder.separatorView.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, final int position) {
        // Row 0 shows startLabel and ignores its own check-in time. When startLabel is null, the
        // view keeps whatever text it already had.
        if (position == 0) {
            if (startLabel != null) {
                holder.startTimeView.setText(startLabel);
            }
        } else if (visits != null && visits.get(position) != null && visits.get(position).getCheckInDateTime() != null) {
            // Reformats the check-in string from the yyyy/MM/dd hh:mm aaa pattern to time only, in
            // hh:mm a.
            holder.startTimeView.setText(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm a", visits.get(position).getCheckInDateTime()));
        }

        // Marker choice, for example with 3 visits: row 0 gets start_activity, row 1 gets
        // in_between_activity, and row 2 gets skjdfhsj plus the end label. With 1 visit, row 0
        // gets single_activity and no end label.
        if (position == 0 && itemCount == 1) {
            holder.imageView.setImageResource(R.drawable.single_activity);
            holder.endTimeView.setVisibility(View.GONE);

        } else if (position == 0) {
            holder.imageView.setImageResource(R.drawable.start_activity);
            holder.endTimeView.setVisibility(View.GONE);

        } else {
            // The end time view is visible only on the last row. fallbackEndLabel is used when
            // endLabel is null.
            if (visits != null && position == visits.size() - 1) {
                holder.imageView.setImageResource(R.drawable.skjdfhsj);
                holder.endTimeView.setVisibility(View.VISIBLE);

                if (endLabel != null) {
                    holder.endTimeView.setText(endLabel);
                } else {
                    holder.endTimeView.setText(fallbackEndLabel);
                }
            } else {
                holder.imageView.setImageResource(R.drawable.in_between_activity);
                holder.endTimeView.setVisibility(View.GONE);
            }
        }

        try {
            // A visit counts as located only when both latitude and longitude are non-zero. A zero
            // in either shows "Location not found". A thrown exception is printed, and the area
            // text is left as it was.
            if (visits != null && visits.get(position) != null && visits.get(position).getLatIn() != 0 && visits.get(position).getLongIn() != 0) {

                lastLocation = visits.get(position).getDealerName();

                holder.areaNameView.setText(lastLocation);
            }
            else {
                holder.areaNameView.setText("Location not found");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Time taken is hidden along with the extra views, so none of the three ever shows.
        hideExtraViews(holder);
        holder.distanceView.setVisibility(View.GONE);
        holder.timeTakenView.setVisibility(View.GONE);

        if(visits != null) {
            // A null or empty comment becomes "", so the equalsIgnoreCase checks and the switch
            // below never receive null.
            String lastActivity = visits.get(position).getComments();

            if (AppUtils.isEmpty(lastActivity)) {
                lastActivity = "";
            }
            // Comments equal to the Gps or Internet label, ignoring case, are not copied into
            // activityTypeView. Any other comment, including "", is copied.
            if (lastActivity.equalsIgnoreCase(RequestType.Gps.label) || lastActivity.equalsIgnoreCase(RequestType.Internet.label)) {
                hideExtraViews(holder);
            } else {
                holder.activityTypeView.setText(lastActivity);
                hideExtraViews(holder);
            }

            // The switch is case-sensitive, so an icon is set only for an exact match. For "Gps"
            // and "Internet", the area text is replaced by the matching RequestType label, and the
            // visit's selected flag picks the enabled or disabled icon.
            switch (lastActivity) {
                case "walk":
                    holder.activityIcon.setImageResource(R.drawable.ic_walk);
                    break;
                case "drive":
                    holder.activityIcon.setImageResource(R.drawable.ic_car);
                    break;
                case "stop":
                    holder.activityIcon.setImageResource(R.drawable.ic_stop);
                    break;
                case "inactive":
                    holder.activityIcon.setImageResource(R.drawable.ic_no_location);
                    break;
                case "disconnected":
                    holder.activityIcon.setImageResource(R.drawable.ic_no_network);
                    break;
                case "Gps":
                    holder.areaNameView.setText(RequestType.Gps.label);
                    if (visits.get(position).getSelected()) {
                        holder.activityIcon.setImageResource(R.drawable.ic_location_enable);
                    } else {
                        holder.activityIcon.setImageResource(R.drawable.ic_no_location);
                    }
                    break;
                case "Internet":
                    holder.areaNameView.setText(RequestType.Internet.label);
                    if (visits.get(position).getSelected()) {
                        holder.activityIcon.setImageResource(R.drawable.ic_network_enable);
                    } else {
                        holder.activityIcon.setImageResource(R.drawable.ic_no_network);
                    }
                    break;
            }
        }
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same custom_row_user_activity layout, so viewType is not
        // used here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_user_activity, parent, false);
        return new ActivityViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    /**
     * Static, so it holds no reference to the adapter. Each view is resolved once with
     * findViewById when the holder is created.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        private TextView startTimeView, endTimeView, activityTypeView, timeTakenView, distanceView, areaNameView;
        private ImageView imageView, activityIcon;
        private View separatorView;

        ActivityViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            activityIcon = itemView.findViewById(R.id.ivActivityType);
            startTimeView = itemView.findViewById(R.id.tvStartTime);
            endTimeView = itemView.findViewById(R.id.tvEndTime);
            activityTypeView = itemView.findViewById(R.id.tvActivityType);
            timeTakenView = itemView.findViewById(R.id.tvTimeTaken);
            distanceView = itemView.findViewById(R.id.tvDistance);
            areaNameView = itemView.findViewById(R.id.tvAreaName);
            separatorView = itemView.findViewById(R.id.separator);


        }
    }
}
