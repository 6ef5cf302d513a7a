/*
 * Shows a month of attendance as a calendar plus ten labelled category counts. onCreate inflates
 * the layout, looks up the views, and reads the employee credentials from the Intent. It then sets
 * the toolbar and creates an AttendancePresenter with those credentials, attaching this activity
 * as its CalendarView. When showMonthData is called with the ten date sets and the response, it
 * reveals the calendar container, passes everything to the CalendarUtil view, and appends each
 * set's size to its label.
 */
package com.velnetia.attendance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velnetia.attendance.util.CalendarUtil;

import app.attendance.core.R;
import app.attendance.model.AttendanceResponse;
import app.attendance.presenter.AttendancePresenter;

import java.util.Date;
import java.util.HashSet;

public class CalendarActivity extends CalendarBaseActivity implements CalendarView {
    TextView category1Text;
    TextView category5Text;
    TextView category0Text;
    TextView category6Text;
    TextView category2Text;
    TextView category7Text;
    TextView category3Text;
    TextView category8Text;
    TextView category4Text;
    TextView category9Text;
    LinearLayout calendarContainer;

    /**
     * Field names do not follow the ids from category5 onward: category5Text gets category7,
     * category6Text category8, category7Text category9, category8Text category10 and category9Text
     * category11. Any change to the label order has to follow this mapping, not the field names.
     */
    private void initViews() {
        category1Text = (TextView) findViewById(R.id.category1);
        category5Text = (TextView) findViewById(R.id.category7);
        category0Text = (TextView) findViewById(R.id.category0);
        // Looked up but never kept
        TextView extraCategoryText = (TextView) findViewById(R.id.category5);
        category2Text = (TextView) findViewById(R.id.category2);
        category3Text = (TextView) findViewById(R.id.category3);
        category4Text = (TextView) findViewById(R.id.category4);
        category6Text = (TextView) findViewById(R.id.category8);
        category8Text = (TextView) findViewById(R.id.category10);
        category7Text = (TextView) findViewById(R.id.category9);
        category9Text = (TextView) findViewById(R.id.category11);
        calendarContainer = (LinearLayout) findViewById(R.id.calendar_linear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initViews();
        // All four values stay null unless the Intent has an "empId" extra; only that key is
        // checked, so the other three can still be null on their own.
        String empId = null;
        String empPass = null;
        String token = null;
        String refreshToken = null;


        if (getIntent().hasExtra("empId")) {
            Intent intent = getIntent();
            empId = intent.getStringExtra("empId");
            empPass = intent.getStringExtra("empPass");
            token = intent.getStringExtra("token");
            refreshToken = intent.getStringExtra("refreshToken");
        }

        setupToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.calendar_toolbar));

        // The presenter is held only in this local variable; the activity keeps no reference to it
        // after onCreate.
        AttendancePresenter presenter = new AttendancePresenter(this, empId, empPass, token, refreshToken);
        presenter.attachView(this);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and reports the item as handled; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    /**
     * Each label gets " (n)" appended to its current text, so the label text grows on each call. A
     * label "A" with count 3 becomes "A(3)", and a second call makes it "A(3)(3)".
     */
    private void showCounts(int holidayCount, int pMeCount, int pWoPlCount, int pWrhPlCount, int mPlCount, int mMeCount,
                            int sTvpCount, int lWhpCount, int lTpCount, int uaCount) {


        category1Text.setText(category1Text.getText() + "(" + String.valueOf(pMeCount) + ")");
        category5Text.setText(category5Text.getText() + "(" + String.valueOf(mMeCount) + ")");
        category0Text.setText(category0Text.getText() + "(" + String.valueOf(holidayCount) + ")");
        category6Text.setText(category6Text.getText() + "(" + String.valueOf(sTvpCount) + ")");
        category2Text.setText(category2Text.getText() + "(" + String.valueOf(pWoPlCount) + ")");
        category7Text.setText(category7Text.getText() + "(" + String.valueOf(lWhpCount) + ")");
        category3Text.setText(category3Text.getText() + "(" + String.valueOf(pWrhPlCount) + ")");
        category8Text.setText(category8Text.getText() + "(" + String.valueOf(lTpCount)+ ")");
        category4Text.setText(category4Text.getText() + "(" + String.valueOf(mPlCount)+ ")");
        category9Text.setText(category9Text.getText() + "(" + String.valueOf(uaCount)+ ")");
    }

    @Override
    public void showMonthData(HashSet<Date> holidays, HashSet<Date> pME, HashSet<Date> pWOPL, HashSet<Date> pWRHPL,
                              HashSet<Date> mPL, HashSet<Date> mME, HashSet<Date> sTVP,
                              HashSet<Date> lWHPL, HashSet<Date> lTP, HashSet<Date> uA, AttendanceResponse attendanceResponse) {
        // The container becomes visible only once month data arrives.
        calendarContainer.setVisibility(View.VISIBLE);
        CalendarUtil calendar = findViewById(R.id.calendar_view);
        calendar.updateCalendar(holidays, pME, pWOPL, pWRHPL, mPL, mME, sTVP, lWHPL, lTP, uA, attendanceResponse);
        // Counts are set sizes, so a date appears at most once per category; a set with 4 dates
        // gives its label "(4)".
        showCounts(holidays.size(), pME.size(), pWOPL.size(), pWRHPL.size(), mPL.size(), mME.size(), sTVP.size(),
                lWHPL.size(), lTP.size(), uA.size());
    }
}
