/*
 * Renders the dashboard tabs as fixed-size tiles and reports taps to an optional listener. Each
 * tile gets its text, an icon tinted red for "Retailer" or the primary colour otherwise, a size
 * from tabInfo, and a count badge. The badge uses the adapter-wide notification or reminder count,
 * depending on the tab's flags, and the tab's own count overrides both. The count setters only
 * store values, so the caller must refresh the list for a new badge to appear.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.TabInfoModel;
import com.model.UserTabModel;

import java.util.ArrayList;

public class DashboardTabAdapter extends RecyclerView.Adapter<DashboardTabAdapter.TabViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private OnTabClickListener listener;
    ArrayList<UserTabModel> tabs;
    /**
     * Shown on the leave-approval tab when above zero. Setting it does not redraw anything.
     */
    int notificationCount = 0;

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public ArrayList<UserTabModel> getTabs(){
        return tabs;
    }

    public void setReminderCount(int reminderCount) {
        this.reminderCount = reminderCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * Shown on the prospect tab when above zero, unless that tab has its own count.
     */
    int reminderCount = 0;

    TabInfoModel tabInfo;

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // An empty or null list binds nothing. tabInfo, however, must be non-null, since it is
        // read without a check.
        if (tabs != null && tabs.size() > 0){
            UserTabModel model = tabs.get(position);
            holder.title.setText(model.getText());

            if (model.getText().equalsIgnoreCase("Retailer")){
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            }
            else
            {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            }

            holder.icon.setImageResource(model.getDrawableId());
            // Every tile gets the same size from tabInfo. The height is cast to int, so a
            // fractional height such as 48.7 becomes 48.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.width = tabInfo.getTabWidth();
            params1.height = (int)tabInfo.getTabHeight();

            holder.container.setLayoutParams(params1);

            // The leave-approval flag is checked first. A tab with both flags set shows the
            // notification count when that count is above zero.
            if (model.getLeaveApproval() && notificationCount > 0){
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(notificationCount + "");
            }
            else if (model.getProspect() && reminderCount > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(reminderCount + "");
            }
            else {
                holder.badge.setVisibility(View.GONE);
            }

            // A positive own count replaces the badge text chosen above. For example, a prospect
            // tab with reminderCount 3 and getCount 5 shows 5.
            if (model.getCount() > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(model.getCount() + "");
            }

        }

    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dashboard_tab_item,parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        return holder;
    }

    /**
     * The listener can be null or replaced at any time. Taps are ignored while it is null.
     */
    public void setListener(OnTabClickListener listener){
        this.listener = listener;
    }

    public DashboardTabAdapter(Context context, ArrayList<UserTabModel> tabs, TabInfoModel tabInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tabs = tabs;
        this.tabInfo = tabInfo;
    }

    public interface OnTabClickListener{
        void onTabClick(View view, int position, UserTabModel model);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView badge;
        ImageView icon;
        RelativeLayout container;

        TabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_view_1);
            badge = itemView.findViewById(R.id.tVNotification_1);
            icon = itemView.findViewById(R.id.img_view_1);
            container = itemView.findViewById(R.id.btn_1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns -1 while the row is being laid out or removed. The
                // range check skips such taps, and also skips any position past the list's current
                // end.
                int position = getAdapterPosition();
                if (position >= 0 && position < tabs.size()){
                    listener.onTabClick(v, position, tabs.get(position));
                }
            }
        }
    }
}
