/*
 * Base activity for the calendar screen. Its setupToolbar installs a Toolbar as the action bar
 * with the given title and an Up arrow.
 */
package com.velnetia.attendance.view;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class CalendarBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Call after setContentView so the toolbar exists; setSupportActionBar just before makes the
     * getSupportActionBar calls below return that toolbar's bar.
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
