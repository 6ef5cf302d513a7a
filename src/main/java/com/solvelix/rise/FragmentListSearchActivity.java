/*
 * Hosts one report fragment chosen by the intent action and routes filtering to it. initUi picks
 * the yesterday, ASM or RM report fragment, but only the yesterday report is stored in
 * filterListener. So search text, the reset menu item and dates from the date picker reach that
 * fragment alone, through applyFilter. addMenuItems reshapes the sort and search items for each
 * report and keeps the menu so that a search change can refresh it.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.base.ListBaseFragmentActivity;
import com.zalnevan.SelfReportFragment;
import com.reports.asmreport.AsmReportFragment;
import com.reports.rmreport.RMReportFragment;
import com.utils.DatePickerCustomDialog;
import com.utils.UtilityFunctions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This is a common activity hosting the report fragments.
 */

public class FragmentListSearchActivity extends ListBaseFragmentActivity {
    /**
     * Matched against the intent action ignoring case.
     */
    public static String yesterdayReportAction = "yesterday_report";
    public static String asmReportAction = "asm_report";
    public static String rmReportAction = "rm_report";
    /**
     * Null for the ASM and RM reports, in which case search and reset change nothing.
     */
    public FilterListener filterListener;
    Activity activity;
    Menu menu = null;
    /**
     * The reset item stays hidden until the first search text change.
     */
    boolean sortVisible = false;
    String action = "";
    /**
     * Starts as yesterday in dd/MM/yyyy, computed while the activity is constructed, and is
     * preselected in the picker.
     */
    private String selectedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(getYesterday());

    private void showDatePicker() {
        // Only dates up to yesterday can be picked. The chosen dd/MM/yyyy string is kept for the
        // next opening, while the fragment receives it reordered as yyyy/MM/dd.
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", selectedDate, DatePickerCustomDialog.DateEnum.UPTO_YESTERDAY, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String dateStr, Dialog datePickerDialog) {
                selectedDate = dateStr;
                datePickerDialog.cancel();
                if (null != filterListener) {
                    filterListener.applyFilter(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd",
                            dateStr));
                }
            }
        });
    }

    private Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        // Subtracting one day rolls over month and year boundaries, so the first of a month yields
        // the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    @Override
    public void initUi() {
        activity = this;
        action = getIntent().getAction();

        // Each report fixes the orientation: portrait for the yesterday and ASM reports,
        // unspecified for RM. An unrecognised or null action adds no fragment.
        if (yesterdayReportAction.equalsIgnoreCase(action)) {
            SelfReportFragment selfReportfragment = SelfReportFragment.newInstance();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            replaceFragment(selfReportfragment, SelfReportFragment.class.getSimpleName(), getString(R.string.yest_report));
            filterListener = selfReportfragment;
        } else if (asmReportAction.equalsIgnoreCase(action)) {
            String code = getIntent().getStringExtra("empcode");
            String clickType = getIntent().getStringExtra("clicktype");

            // A clickType of "0" builds the ASM fragment with the name, location, month, year and
            // department extras; any other or missing clickType passes only the employee code.
            if (!TextUtils.isEmpty(clickType) && clickType.equalsIgnoreCase("0")) {
                String name = getIntent().getStringExtra("asmName");
                String location = getIntent().getStringExtra("location");
                String month = getIntent().getStringExtra("month");
                String year = getIntent().getStringExtra("year");
                String department = getIntent().getStringExtra("department");
                AsmReportFragment asmReportFragment = AsmReportFragment.newInstanceWithDetails(code, name, location, clickType, month, year, department);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                replaceFragment(asmReportFragment, AsmReportFragment.class.getSimpleName(), getString(R.string.yest_report));
            } else {
                AsmReportFragment asmReportFragment = AsmReportFragment.newInstance(code);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                replaceFragment(asmReportFragment, AsmReportFragment.class.getSimpleName(), getString(R.string.yest_report));
            }
        } else  if (rmReportAction.equalsIgnoreCase(action)) {
            RMReportFragment rmReportFragment = RMReportFragment.newInstance();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            replaceFragment(rmReportFragment, RMReportFragment.class.getSimpleName(), getString(R.string.yest_report));
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSearchTextChanged() {
        if (null != filterListener) {
            filterListener.applyFilter(searchQuery);
            // The reset item becomes visible once a search has been applied to the fragment.
            sortVisible = true;
            addMenuItems(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean state = super.onOptionsItemSelected(item);
        // The sort item acts as a reset and clears the fragment's filter with an empty string.
        if (item.getItemId() == R.id.sort) {
            if (null != filterListener) {
                filterListener.applyFilter("");
            }
        }
        return state;
    }

    @Override
    public void addMenuItems(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem sortItem = menu.findItem(R.id.sort);
         this.menu = menu;

            // The sort item always gets the reset icon, and its visibility follows sortVisible.
            sortItem.setIcon(R.drawable.ic_reset);
            sortItem.setVisible(sortVisible);
      if (yesterdayReportAction.equalsIgnoreCase(action)) {
            // For the yesterday report the search item opens the date picker; returning false
            // leaves the click unconsumed for further handling.
            searchItem.setIcon(R.drawable.calendar_icon);
            searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    showDatePicker();
                    return false;
                }
            });
        } else if (asmReportAction.equalsIgnoreCase(action) || rmReportAction.equalsIgnoreCase(action)) {
            // The ASM and RM reports hide search entirely.
            searchItem.setVisible(false);
        }
    }


    @Override
    public void onLocationReady(AlertDialog dialog) {
        // Only closes the dialog; nothing is loaded here.
        dialog.dismiss();

    }

    public interface FilterListener {

        /**
         * Receives a yyyy/MM/dd date from the picker, the current search text, or "" on reset.
         */
        void applyFilter(String fromDate);
    }

}
