/*
 * Binds a group row's title and icon and turns the icon to show the expanded state.
 */
package com.reports.asmreport.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.rise.R;

/**
 * The group row: the group's title and icon, turned while the group is expanded.
 */
public class HeaderViewHolder extends GroupViewHolder {
    private final TextView title;
    private final ImageView icon;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_group_title);
        icon = itemView.findViewById(R.id.iv_group_icon);
    }

    public void setGroup(ExpandableGroup group) {
        title.setText(group.getTitle());
        // Only a SingleCheckGenre sets the icon; for other groups the image stays as the layout or
        // the last bound group left it.
        if (group instanceof SingleCheckGenre) {
            icon.setImageResource(((SingleCheckGenre) group).getIconResId());
        }
    }

    @Override
    public void expand() {
        // Expanding turns the icon by -90 degrees; collapse puts it back at 0.
        icon.setRotation(-90);
    }

    @Override
    public void collapse() {
        icon.setRotation(0);
    }
}
