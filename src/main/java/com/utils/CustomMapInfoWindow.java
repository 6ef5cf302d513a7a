/*
 * Gives the map the inner content of a marker's info window as one new TextView per call.
 */
package com.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of a map marker: its title and, on the next line, its snippet.
 */
public class CustomMapInfoWindow implements GoogleMap.InfoWindowAdapter {
    private final Context context;

    public CustomMapInfoWindow(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the map's default window frame, so only getInfoContents supplies what goes
        // inside it.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        TextView text = new TextView(context);
        text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        return text;
    }
}
