/*
 * onCreate builds the whole request in one pass, taking the month and year from Calendar, the user
 * id from the session and a "RetailerReport" authentication, and sends it with
 * RequestHelper.requestWithDialog. The callback both fills the RecyclerView and decides whether
 * the empty-state text shows, so the list is set up only once a reply arrives.
 */
package com.solvelix.rise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.RequestHelper;

import com.meldeto.RetailerReportAdapter;
import com.model.RetailerReport2;
import com.model.request.RetailerReportRequest;
import com.model.response.RetailerReportResponse;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The user's retailer sales report for the current month: purchases, sales and competitor sales
 * per product category, or the server's message when there is none.
 */
public class RetailerReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_report);
        setTitle(getString(R.string.retailer));
        Calendar now = Calendar.getInstance();
        RetailerReportRequest request = new RetailerReportRequest();
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = "3". The month is sent without
        // padding.
        request.setMonth(String.valueOf(now.get(Calendar.MONTH) + 1));
        request.setYear(String.valueOf(now.get(Calendar.YEAR)));
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setAuthentication(AppUtils.getAuthentication(this, "RetailerReport"));
        RequestHelper.requestWithDialog(this, AppUtils.getGson().toJson(request), false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(RetailerReportActivity.this, dialog, false);
                RetailerReportResponse report = AppUtils.getGson().fromJson(response, RetailerReportResponse.class);
                // A reply without a category list becomes an empty list, so the adapter and the
                // isEmpty check below never see null.
                ArrayList<RetailerReport2> rows = report.getCategoryList() == null ? new ArrayList<>() : report.getCategoryList().getCategory();
                RecyclerView list = findViewById(R.id.rv_report);
                list.setLayoutManager(new LinearLayoutManager(RetailerReportActivity.this));
                list.setAdapter(new RetailerReportAdapter(RetailerReportActivity.this, rows));
                TextView empty = findViewById(R.id.tv_empty);
                // The text is always set, from the server's msg or the no-data string, but it is
                // only visible when there are no rows.
                empty.setText(report.getRes() == null ? getString(R.string.no_data) : report.getRes().getMsg());
                empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // On failure the list is never set up, and the error string replaces whatever tv_empty
            // held; its visibility is not changed here.
            @Override
            public void onError(String error) {
                ((TextView) findViewById(R.id.tv_empty)).setText(error);
            }
        });
    }
}
