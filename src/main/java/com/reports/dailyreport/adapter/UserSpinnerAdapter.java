/*
 * Spinner adapter over a list of users that shows each user as "name, code" both in the closed
 * spinner and in its drop-down list. Both views come from getCustomView, which inflates a fresh
 * row from the same layout on each call.
 */
package com.reports.dailyreport.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.model.response.GetUserListDatum;

import java.util.ArrayList;

public class UserSpinnerAdapter extends ArrayAdapter<GetUserListDatum> {
    private Activity activity;
    private ArrayList<GetUserListDatum> users;
    LayoutInflater inflater;

    /**
     * The list arrives raw-typed and each item is cast to GetUserListDatum when read, so it must
     * hold only such objects; the same list backs both ArrayAdapter and getUsers.
     */
    public UserSpinnerAdapter(Activity activitySpinner, int textViewResourceId, ArrayList users) {
        super(activitySpinner, textViewResourceId, users);
        this.activity = activitySpinner;
        this.users = users;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_custom_rows, parent, false);

        TextView name = (TextView) row.findViewById(R.id.txt_spinner_item);

        // Set values for spinner each row
        name.setText(users.get(position).getUserName() + ", " + users.get(position).getUserCode());

        return row;
    }

    public ArrayList<GetUserListDatum> getUsers() {
        return users;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
