/*
 * Screen for filling in or viewing a weekly report as a list of per-category answers. When the
 * arguments carry a report list, it shows that list with the submit button and bottom bar hidden,
 * taking edit mode from the arguments. Without arguments, it loads questions from cached drop-down
 * data, fetching them first when the cache is empty, and shows them editable. A row can ask for a
 * photo, which opens a camera screen; the returned image goes back to that row. Submit validates
 * the rows, collects display urls, converts the rows into request items, serializes them to JSON
 * and posts it, then finishes the screen with the server's message.
 */
package com.reports.ispweeklyreport.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.solvelix.rise.R;
import com.model.DropDownService_data;
import com.reports.ispweeklyreport.add.adapter.ISPQuestionsAdapter;
import com.reports.ispweeklyreport.add.model.ReportItem;
import com.reports.ispweeklyreport.add.model.WeeklyReportModel;
import com.reports.ispweeklyreport.add.request.DataListRequest;
import com.velvilin.core.BaseResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddWeeklyReportFragment extends Fragment {
    @BindView(R.id.recyclerview_isp_add_report)
    RecyclerView ispRecyclerview;
    @BindView(R.id.ll_isp_bottom)
    LinearLayout ll_isp_bottom;
    @BindView(R.id.btn_submit_weekly_report)
    Button btnSubmitWeeklyReport;
    @BindView(R.id.ll_retry)
    LinearLayout ll_retry;
    AlertDialog progressDialog;
    public DropDownService_data dropDownData;
    public androidx.fragment.app.FragmentActivity activity;
    /**
     * Rows shown in the list. setupView clears this list first, then either replaces it with the
     * list from the arguments or appends the questions to it.
     */
    public ArrayList<WeeklyReportModel> reportItems = new ArrayList<>();
    View rootView;
    private ISPQuestionsAdapter adapter;
    /**
     * Index of the row waiting for a photo. It is set when a row asks for the camera and read when
     * the image comes back, so only one request is tracked at a time.
     */
    private int photoPosition;
    /**
     * Stays true unless the arguments say otherwise; it is passed to each adapter when the list is
     * built.
     */
    private boolean editMode = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_isp_add_report, container, false);
        // Setup errors are printed and swallowed, so a failure leaves a partly built screen
        // instead of a crash.
        try {
            setupView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Returns null for null or empty input, and the request then carries no data list. The yes/no
     * display answer is read from getImageName and the stock answer from getImageUrl; a missing
     * answer becomes the "no" string.
     */
    private List<ReportItem> toAnswerList(List<WeeklyReportModel> reports) {
        if (reports == null || reports.size() == 0) {
            return null;
        }
        List<ReportItem> list = new ArrayList<>();
        for (WeeklyReportModel report : reports) {
            ReportItem item = new ReportItem();
            item.setProductCategory(report.getProductCatg());
            item.setDisplayValue(report.getImageName() == null ? getString(R.string.no) : report.getImageName());
            // The display url is kept only when the display answer equals the "yes" string;
            // otherwise, or when that url is blank, it is sent as "".
            if (AppUtils.isNotBlank(report.getImageName()) && report.getImageName().equals(getString(R.string.yes))) {
                item.setDisplayUrl(report.getDisplayUrl());
                if (AppUtils.isBlank(item.getDisplayUrl())) {
                    item.setDisplayUrl("");
                }
            } else {
                item.setDisplayUrl("");
            }
            item.setStockValue(report.getImageUrl() == null ? getString(R.string.no) : report.getImageUrl());
            // The stock quantity is kept only for a "yes" stock answer; otherwise it is sent as
            // "".
            if (AppUtils.isNotBlank(report.getImageUrl()) && report.getImageUrl().equals(getString(R.string.yes))) {
                item.setStockQty(report.getStockQty());
            } else {
                item.setStockQty("");
            }
            list.add(item);
        }
        return list;
    }

    private void sendReport(String requestJson) {
        if (!UtilityFunctions.isInternetConnected(getContext())) {
            UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.network_error_1));
        }
        AppLogger.debug("tracer--->>>", "" + requestJson);
        RequestHelper.requestWithDialog(
                getActivity(),
                requestJson,
                true,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, AlertDialog dialog) {
                        AppLogger.debug("sales_app", "response" + response);
                        AppUtils.showDialog(activity, dialog, false);
                        // An empty response is treated as a network failure and ends the screen.
                        if (TextUtils.isEmpty(response)) {
                            AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2), false);
                            return;
                        }

                        BaseResponse responseObject = new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<BaseResponse>() {
                        }.getType());
                        if (responseObject != null && responseObject.getRes() != null) {
                            // The status is acted on only when checkUnauthorized returns true.
                            // Status "1" finishes with the server message and true, "0" finishes
                            // with it and false, and any other status does nothing.
                            if (AppUtils.checkUnauthorized(responseObject.getRes().getStatus(), activity)) {
                                if (AppUtils.isTokenExpiringSoon(activity)) {
                                    AppUtils.refreshToken(activity);
                                }
                                if (AppUtils.isNotBlank(responseObject.getRes().getStatus()) && responseObject.getRes().getStatus().equals("1")) {
                                    AppUtils.showErrorAndFinish(activity, responseObject.getRes().getMsg(), true);
                                } else if (AppUtils.isNotBlank(responseObject.getRes().getStatus()) && responseObject.getRes().getStatus().equals("0")) {
                                    AppUtils.showErrorAndFinish(activity, responseObject.getRes().getMsg(), false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2), false);
                    }
                }
        );
    }

    /**
     * If building fails, the exception is printed and an empty string is returned.
     */
    private String buildRequestJson() {
        String json = "";
        try {
            DataListRequest request = new DataListRequest();
            request.setAuthentication(AppUtils.buildUpdateSalesRequest(getContext(), "AddIspWeeklyReport"));
            // The user id comes from the stored user info; if that is absent, the exception is
            // caught below.
            request.setUserId(UserPreference.getInstance(getContext()).getUserInfo().getEmpId());
            request.setDataList(toAnswerList(adapter.getReports()));
            json = AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<DataListRequest>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds a new adapter over the given list on each call. A row's onFailure message that is a
     * number is how it asks for a photo.
     */
    private void setupRecycler(ArrayList<WeeklyReportModel> reportItems) {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        ispRecyclerview.setLayoutManager(layoutManager1);
        adapter = new ISPQuestionsAdapter(activity, reportItems, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(Object errorMessage, AlertDialog dialog) {

            }

            @Override
            public void onFailure(Object errorMessage) {
                if (errorMessage == null) {
                    return;
                }
                if (errorMessage instanceof String) {
                    String error = (String) errorMessage;
                    // A numeric value is the row position that wants a photo
                    if (AppUtils.isNumericString(error)) {
                        // Example: the message "3" sets photoPosition to 3 and opens the camera;
                        // messages that are not numbers are ignored.
                        photoPosition = Integer.valueOf(error);
                        Intent cameraActivity = new Intent(activity, CameraActivity.class);
                        // Started from the fragment, so the result returns to this fragment's
                        // onActivityResult.
                        startActivityForResult(cameraActivity, Constant.CAMERA_REQUEST);
                    }
                }
            }
        }, editMode);
        ispRecyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from onCreateView. Binding must come first, because the steps after it touch the
     * bound views.
     */
    public void setupView() {
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        reportItems.clear();
        setHasOptionsMenu(true);
        progressDialog = AppUtils.createProgressDialog(getActivity());

        if (getArguments() != null) {
            // If there are arguments but no list under this key, no adapter is created, so submit
            // does nothing.
            ArrayList<WeeklyReportModel> bundleData = getArguments().getParcelableArrayList(Constant.EXTRA_DATA);
            if (bundleData != null) {
                reportItems = getArguments().getParcelableArrayList(Constant.EXTRA_DATA);
                // A missing "edit_mode" flag reads as false.
                editMode = getArguments().getBoolean("edit_mode");
                activity.setTitle(Html.fromHtml("<small><b>View Detailed Weekly Report</b></small>"));
                btnSubmitWeeklyReport.setVisibility(View.GONE);
                ll_isp_bottom.setVisibility(View.GONE);
                setupRecycler(reportItems);
            }
        } else {
            editMode = true;
            activity.setTitle(Html.fromHtml("<small><b>Add Weekly Report</small></b>"));
            btnSubmitWeeklyReport.setVisibility(View.VISIBLE);
            // The cached drop-down data is used when present. Otherwise the data is fetched
            // online, and the callback reads the preferences again.
            dropDownData = UserPreference.getDropDownPreference(activity).getDropDownServiceData();
            if (dropDownData != null) {
                populateItems();
            } else {
                if (UtilityFunctions.isInternetConnected(activity)) {
                    CheckinFlow.fetchDropDowns(activity, false, true, new CheckinFlow.DropDownListener() {
                        @Override
                        public void getResponse() {
                            dropDownData = UserPreference.getDropDownPreference(activity).getDropDownServiceData();
                            if (dropDownData != null) {
                                populateItems();
                            } else {
                                // The fetch finished but there is still no data, so the screen
                                // ends with an error.
                                AppUtils.showErrorAndFinish(activity, getString(R.string.data_not_available), true);
                            }
                        }
                    });
                } else {
                    AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_1), false);
                }
            }
        }
        AppUtils.showDialog(activity, progressDialog, false);
    }

    void populateItems() {
        // A null or empty question list still builds an adapter, over no rows.
        if (dropDownData.getIspQuestions() != null && !dropDownData.getIspQuestions().isEmpty()) {
            reportItems.addAll(dropDownData.getIspQuestions());
        }
        setupRecycler(reportItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            // Assumes the result intent and its path are present; an empty path yields no bitmap,
            // so no row changes.
            String imagePath = data.getStringExtra(Constant.EXTRA_DATA);
            Bitmap bitmap = null;
            if (!imagePath.isEmpty()) {
                bitmap = BitmapUtils.utils.loadBitmap(activity, imagePath);
            }
            if (bitmap != null) {
                // The image goes to the row recorded in photoPosition when the camera was opened.
                adapter.setCapturedImage(photoPosition, bitmap);
            }
        }
    }

    @OnClick(R.id.btn_submit_weekly_report)
    public void submitWeeklyReport() {
        // Nothing happens when there is no adapter yet or when validation fails.
        if (adapter != null && adapter.validateReports()) {

            if (!UtilityFunctions.isInternetConnected(getContext())) {
                AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_1), false);
                return;
            }
            // Slot i holds row i's display url when that row's display answer is "yes" and is null
            // otherwise. For example, answers yes, no, yes give [url0, null, url2].
            String[] mArraybitmap = new String[adapter.getReports().size()];
            for (int i = 0; i < adapter.getReports().size(); i++) {
                if (AppUtils.isNotBlank(adapter.getReports().get(i).getImageName()) && adapter.getReports().get(i).getImageName().equals(getString(R.string.yes))) {
                    mArraybitmap[i] = adapter.getReports().get(i).getDisplayUrl();
                }
            }
            // The urls are handed to the adapter before the request is built from its reports.
            adapter.setImageUrls(mArraybitmap);
            sendReport(buildRequestJson());
        }
    }


}
