/*
 * Binds a list of TrackingMarker segments into timeline rows for a RecyclerView. Each row shows a
 * time, a timeline icon chosen by the row's place in the list, an address, a duration and an
 * activity type with its icon. The adapter-wide startTime and endTime, formatted by formatTime,
 * label the first and last rows. The other rows take their time from each marker's end recordedAt.
 * onBindViewHolder reads everything through marker.getData() and keeps lastAddress as state shared
 * across binds, so rows without an address can reuse one.
 */
package com.eltelin.approveattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.approveattendance.model.TrackingMarker;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;
import com.utils.checkin.RequestType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class UserActivityAdapter extends RecyclerView.Adapter<UserActivityAdapter.ActivityViewHolder> {
    /**
     * Captured once in the constructor and used only for the single-row check. The last-row check
     * reads the live list size instead, so the two can disagree if the list changes after
     * construction.
     */
    private int itemCount=0;
    private List<TrackingMarker> trackingMarkers;
    private Context context;
    /**
     * endLabel is shown in the last row when endTime is null. lastAddress is overwritten during
     * binding, not at construction.
     */
    private String endTime, startTime,endLabel,lastAddress;

    /**
     * The list must be non-null, because size() is called here and again in getItemCount.
     */
    public UserActivityAdapter(Context context, List<TrackingMarker> trackingMarkers, String startTime, String endTime,String endLabel) {
        this.context = context;
        this.trackingMarkers = trackingMarkers;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endLabel=endLabel;
        itemCount=trackingMarkers.size();

    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params come from the parent.
        View itemView = mInflater.inflate(R.layout.custom_row_user_activity, parent, false);
        ActivityViewHolder vHolder;
        return vHolder = new ActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        // Only the first row uses the adapter's startTime, and only when it is non-null; otherwise
        // the view keeps its layout or previously bound text.
        if(position==0){
            if(startTime!=null) {
                holder.startTimeView.setText(formatTime(startTime));
            }
        }else if(trackingMarkers!=null && trackingMarkers.get(position)!=null && trackingMarkers.get(position).getData()!=null && trackingMarkers.get(position).getData().getEnd()!=null && trackingMarkers.get(position).getData().getEnd().getRecordedAt()!=null){
            // The end time is converted from the "yyyy/MM/dd hh:mm aaa" pattern to "hh:mm a", so
            // rows after the first show when the segment ended.
            holder.startTimeView.setText(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa","hh:mm a",trackingMarkers.get(position).getData().getEnd().getRecordedAt()));

        }

        /*
        * Start, Middle, End, Single Logic Icons
        * */
        if (position == 0 && itemCount==1) {
            // The single-row icon is used only when position 0 is also the only item (itemCount
            // 1). The end time stays hidden because no separate last row exists.
            holder.activityIcon.setImageResource(R.drawable.single_activity);
            holder.endTimeView.setVisibility(View.GONE);
        } else if (position == 0)  {
            holder.activityIcon.setImageResource(R.drawable.start_activity);
            holder.endTimeView.setVisibility(View.GONE);
        } else if (trackingMarkers!=null && position == trackingMarkers.size() - 1 ) {
            // The last row is position size-1; for 5 markers that is position 4. It is the only
            // row that shows endTimeView, with the formatted endTime or, when endTime is null,
            // endLabel.
            holder.activityIcon.setImageResource(R.drawable.skjdfhsj);
            holder.endTimeView.setVisibility(View.VISIBLE);
            if(endTime!=null) {
                holder.endTimeView.setText(formatTime(endTime));
            }else  {
                holder.endTimeView.setText(endLabel);
            }
        } else {
            holder.activityIcon.setImageResource(R.drawable.in_between_activity);
            holder.endTimeView.setVisibility(View.GONE);
        }

        //set Activity Address, falling back to the last known one
        try {
            // A non-null address is both displayed and remembered. A later row without an address
            // then shows the address of the most recently bound row, which follows binding order
            // rather than list order.
            if (trackingMarkers != null && trackingMarkers.get(position) != null && trackingMarkers.get(position).getData() != null && trackingMarkers.get(position).getData().getAddress() != null) {
                lastAddress = trackingMarkers.get(position).getData().getAddress();
                holder.areaNameView.setText(trackingMarkers.get(position).getData().getAddress());
            }else if (AppUtils.isNotEmpty(lastAddress)){
                holder.areaNameView.setText(lastAddress);
            }else  {
                holder.areaNameView.setText("Location not found");
            }
        } catch (Exception e) {
            // An exception here is only printed, and the row keeps whatever area text it had
            // before.
            e.printStackTrace();
        }
        //set Activity Duration
        if (trackingMarkers != null && trackingMarkers.get(position) != null && trackingMarkers.get(position).getData() != null && trackingMarkers.get(position).getData().getDuration()!=null) {
            // Builds the duration text from whole minutes. For example, 5400 gives 90 minutes, so
            // hours 1 and mins 30 produce "1:30 hour", and 7200 gives "2 hours".
            StringBuilder durationString=new StringBuilder();
            // Integer division by 60 treats the duration as seconds and drops leftover seconds; 59
            // becomes 0 minutes.
            int distanceMin=trackingMarkers.get(position).getData().getDuration() / 60;
            int hours=distanceMin/60;
            int mins=distanceMin % 60;
            // The plural is used only above 1, so both 1 and 0 take the singular: "1 hour", "0
            // min".
            String hoursString=(hours>1)?" hours":" hour",minsString=(mins>1)?" mins":" min";
            if(hours>0){
                durationString.append(hours);
                if(mins>0){
                    durationString.append(":");
                    durationString.append(mins);
                    durationString.append(hoursString);
                }else {
                    durationString.append(hoursString);
                }
            }else if(mins>1){
                durationString.append(mins);
                durationString.append(minsString);
            }else{
                durationString.append(mins);
                durationString.append(minsString);
            }
            holder.timeTakenView.setText(durationString.toString());
        } else {
            // A missing marker, data or duration shows "0 min" rather than leaving a previous
            // row's value in place.
            holder.timeTakenView.setText("0 min");
        }
        //set Remaining text invisible
        hideOptionalViews(holder);
        //set Activity Type
        if (trackingMarkers != null && trackingMarkers.get(position) != null && trackingMarkers.get(position).getData() != null) {
            // distanceView and separator have already been hidden for every row. The activity type
            // falls back to the start point's string form when the activity string is empty.
            String trackingType = trackingMarkers.get(position).getData().getActivity();
            if(AppUtils.isEmpty(trackingType)){
                // Objects.toString returns null for a null start, so a row with neither activity
                // nor start skips the whole type block.
                trackingType=Objects.toString(trackingMarkers.get(position).getData().getStart(), null);
            }
            if (trackingType != null) {
                // This comparison ignores case, unlike the switch below, which needs exact case.
                if ((trackingType.equalsIgnoreCase(RequestType.Gps.label) || trackingType.equalsIgnoreCase(RequestType.Internet.label))) {

                    // String.valueOf turns a null start into "null", so a missing start counts as
                    // Enabled. Only "inactive", in any case, shows Disabled.
                    if(!String.valueOf(trackingMarkers.get(position).getData().getStart()).equalsIgnoreCase("inactive")) {
                        holder.activityTypeView.setText("Enabled");
                    }else {
                        holder.activityTypeView.setText("Disabled");
                    }
                    // GPS and Internet rows have no duration, so the time view is hidden for them.
                    holder.timeTakenView.setVisibility(View.GONE);
                    hideOptionalViews(holder);
                }else {
                    holder.activityTypeView.setText(trackingType);
                    // Set VISIBLE explicitly, because a holder bound earlier as a GPS/Internet row
                    // may still have the view hidden.
                    holder.timeTakenView.setVisibility(View.VISIBLE);
                }

                //set Activity Type image view
                switch (trackingType) {
                    // Matching is exact and case-sensitive. Any value not listed keeps the icon
                    // from the layout or from an earlier bind.
                    case "drive":
                        holder.activityTypeIcon.setImageResource(R.drawable.ic_car);
                        break;
                    case "walk":
                        holder.activityTypeIcon.setImageResource(R.drawable.ic_walk);
                        break;
                    case "stop":
                        holder.activityTypeIcon.setImageResource(R.drawable.ic_stop);
                        break;
                    case "inactive":
                        holder.activityTypeIcon.setImageResource(R.drawable.ic_no_location);
                        break;
                    case "Gps":
                        // Replaces the address set above with the label, so GPS rows never show a
                        // location.
                        holder.areaNameView.setText(RequestType.Gps.label);
                        if(!String.valueOf(trackingMarkers.get(position).getData().getStart()).equalsIgnoreCase("inactive")) {
                            holder.activityTypeIcon.setImageResource(R.drawable.ic_location_enable);
                        }else {
                            holder.activityTypeIcon.setImageResource(R.drawable.ic_no_location);
                        }
                        break;
                    case "Internet":
                        holder.areaNameView.setText(RequestType.Internet.label);
                        if(!String.valueOf(trackingMarkers.get(position).getData().getStart()).equalsIgnoreCase("inactive")) {
                            holder.activityTypeIcon.setImageResource(R.drawable.ic_network_enable);
                        }else {
                            holder.activityTypeIcon.setImageResource(R.drawable.ic_no_network);
                        }
                        break;
                    case "disconnected":
                        holder.activityTypeIcon.setImageResource(R.drawable.ic_no_network);
                        break;
                }
            }
        }
    }

    /**
     * utility function to format date & time in specific format
     * @param timeString (time string)
     */
    private static String formatTime(String timeString){
        String sTime="";
        // The input is parsed as an ISO-style UTC timestamp with milliseconds and a literal Z. A
        // new formatter is made per call, so no instance is shared.
        SimpleDateFormat fa = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        fa.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat fb = new SimpleDateFormat("hh:mm a");
        // The output uses the device's default zone. For example, 14:05 UTC on a device at
        // UTC+5:30 renders as "07:35 PM".
        fb.setTimeZone(TimeZone.getDefault());


        try {
            final Date date = fa.parse(timeString);
            sTime=fb.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string shows "Invalid". Null input is kept out by the callers' null
            // checks.
            sTime="Invalid";
        }
        return sTime;
    }
    /**
     * utility function to hide optional view from UI
     */
    private void hideOptionalViews(ActivityViewHolder holder  ){
        // Called on every bind, so these two views are never visible in any row.
        holder.distanceView.setVisibility(View.GONE);
        holder.separator.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return trackingMarkers.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder ignores viewType and inflates the same layout for all.
        return position;
    }

    /**
     * Looks up all row views once per inflated row, so binding does not repeat findViewById.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private ImageView activityIcon,activityTypeIcon;
        private TextView activityTypeView, distanceView, timeTakenView, areaNameView, startTimeView,endTimeView;
        private View separator;
        ActivityViewHolder(View row) {
            super(row);
            activityIcon = (ImageView) row.findViewById(R.id.imageView);
            activityTypeIcon = (ImageView) row.findViewById(R.id.ivActivityType);
            startTimeView = row.findViewById(R.id.tvStartTime);
            endTimeView = row.findViewById(R.id.tvEndTime);
            activityTypeView = row.findViewById(R.id.tvActivityType);
            timeTakenView = row.findViewById(R.id.tvTimeTaken);
            separator = row.findViewById(R.id.separator);
            distanceView = row.findViewById(R.id.tvDistance);
            areaNameView = row.findViewById(R.id.tvAreaName);
        }
    }
}
