/*
 * An ArrayAdapter of LeaveStringPair items for spinner-style lists. getView and getDropDownView
 * both delegate to getItemView, so the collapsed view and the drop-down rows look the same.
 */
package com.eltelin.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltelin.leave.request.LeaveStringPair;
import com.solvelix.rise.R;

import java.util.ArrayList;

public class PopWindowAdapter extends ArrayAdapter<LeaveStringPair> {
    private Activity activity;
    /**
     * This is the same list instance that is handed to the ArrayAdapter superclass, and getItems
     * returns it.
     */
    private ArrayList<LeaveStringPair> items;
    LayoutInflater inflater;


    public PopWindowAdapter(Activity activity, int resource, ArrayList<LeaveStringPair> items){
        super(activity, resource, items);
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getItemView(int position, View convertView, ViewGroup parent){
        // A new row is inflated from pop_window_item on every call, and convertView is not reused.
        View popView = inflater.inflate(R.layout.pop_window_item, parent, false);
        TextView text = popView.findViewById(R.id.txt_spinner_item);
        // Writes the first value followed by the second value in parentheses; a pair of "A" and
        // "2" shows as "A (2)".
        text.setText(items.get(position).getFirstValue()+" ("+items.get(position).getSecondValue()+")");
        return popView;
    }

    public ArrayList<LeaveStringPair> getItems() {
        return items;
    }
}
