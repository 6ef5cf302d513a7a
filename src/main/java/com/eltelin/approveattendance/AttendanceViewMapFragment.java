/*
 * Shows one employee's attendance day. It fills summary labels from an attendance record passed in
 * the arguments, loads that record's start URL in a WebView, and asks TrackingDataTask for the
 * trip's tracking data on the selected date. When the listener callback delivers markers, a
 * background task trims their addresses, reformats their times and appends GPS/internet entries
 * read from UserPreference. The main thread then sorts the list by time and hands it to a
 * UserActivityAdapter. Right after starting that task, the walk and drive totals are summed from
 * the same list into km labels. Tapping the visit details label swaps this screen for
 * AttendanceVisitDetail.
 */
package com.eltelin.approveattendance;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltelin.approveattendance.adapter.UserActivityAdapter;
import com.eltelin.approveattendance.model.ApproveAttendanceList;
import com.eltelin.approveattendance.model.GpsInternetModel;
import com.eltelin.approveattendance.model.TrackingData;
import com.eltelin.approveattendance.model.TrackingMarker;
import com.eltelin.approveattendance.model.TrackingResponse;
import com.eltelin.approveattendance.model.TrackingStart;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.TrackingMarkerTimeComparator;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.tracking.TrackingDataTask;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements TrackingListener so that the TrackingDataTask started in fetchTrackingData reports
 * back through onTrackingResponse.
 */
public class AttendanceViewMapFragment extends Fragment implements TrackingDataTask.TrackingListener {


    private AppCompatActivity activity;
    private String selectedDate;
    private String empCode;
    private ApproveAttendanceList attendance;

    /**
     * Set from the latest tracking response and changed in place: addresses and times are
     * rewritten, GPS/internet entries are appended, and the list is sorted. It stays null until a
     * response with markers arrives, and loadTrackingMarkers does nothing while it is null.
     */
    private List<TrackingMarker> trackingMarkers;
    private String trackingStartedAt, trackingEndLabel, trackingCompletedAt;

    /**
     * Running totals divided by 1000 for display. They start at zero and are not reset between
     * responses, so each response adds to them.
     */
    private float driveDistance = 0, walkDistance = 0;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvEIdAdd)
    TextView tvEIdAdd;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;


    @BindView(R.id.tvTotalVisits)
    TextView tvTotalVisits;

    @BindView(R.id.tvTotalActivity)
    TextView tvTotalActivity;

    @BindView(R.id.tvDuration)
    TextView tvDuration;

    @BindView(R.id.tvDriveInKm)
    TextView tvDriveInKm;

    @BindView(R.id.tvCyclingInKm)
    TextView tvCyclingInKm;

    @BindView(R.id.tvWalkInKm)
    TextView tvWalkInKm;

    @BindView(R.id.tvVisitDetails)
    TextView tvVisitDetails;


    @BindView(R.id.rvActivities)
    RecyclerView rvActivities;

    @BindView(R.id.wvDraneTecMap)
    WebView wvDraneTecMap;


    public AttendanceViewMapFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_attendance_view_map, container, false);

        // Must run before setupViews, which reads and writes the bound views.
        ButterKnife.bind(this, rootView);

        // The host must be an AppCompatActivity, or this cast throws. It is stored before
        // setupViews because setupViews, bindAttendance, fetchTrackingData and the background task
        // all use it.
        activity = (AppCompatActivity) getActivity();

        setupViews();

        setHasOptionsMenu(true);

        return rootView;
    }

    private void setupViews() {

        activity.setTitle("Visit Map");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvActivities.setLayoutManager(layoutManager);
        rvActivities.setItemAnimator(new DefaultItemAnimator());

        // Without arguments no record is bound and no tracking request is made.
        if (getArguments() != null) {

            selectedDate = getArguments().getString("SELECTED_DATE");

            empCode = getArguments().getString("empcode");

            // These keys must match the ones newInstance writes.
            bindAttendance((ApproveAttendanceList) getArguments().get(Constant.EXTRA_DATA));
        }

        // Routes link navigation back into this WebView through MapWebViewClient.
        wvDraneTecMap.setWebViewClient(new MapWebViewClient());
        wvDraneTecMap.getSettings().setLoadsImagesAutomatically(true);
        wvDraneTecMap.getSettings().setJavaScriptEnabled(true);
        wvDraneTecMap.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    }


    /**
     * Packs the record, date and employee code under the keys that setupViews reads back.
     */
    public static AttendanceViewMapFragment newInstance(String selectedDate, String empCode, Parcelable model) {
        AttendanceViewMapFragment fragment = new AttendanceViewMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, model);
        bundle.putString("SELECTED_DATE", selectedDate);
        bundle.putString("empcode", empCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAdapter() {
        // A new adapter is built on every call and given the markers list itself.
        UserActivityAdapter activitiesAdapter = new UserActivityAdapter(activity, trackingMarkers, trackingStartedAt, trackingCompletedAt, trackingEndLabel);
        rvActivities.setAdapter(activitiesAdapter);

    }

    private void bindAttendance(ApproveAttendanceList model) {

        // With a null record the labels keep their layout text and no tracking fetch starts.
        if (model == null)
            return;

        attendance = model;

        wvDraneTecMap.loadUrl(attendance.getStartUrl());

        // Each label falls back to "NA" when AppUtils.isNotBlank rejects the value.
        if (AppUtils.isNotBlank(model.getEmpName())) {
            tvName.setText(model.getEmpName());
        } else {
            tvName.setText("NA");
        }

        if (AppUtils.isNotBlank(model.getStart())) {
            tvStartTime.setText("Start: " + model.getStart());
        } else {
            tvStartTime.setText("Start: NA");
        }

        if (AppUtils.isNotBlank(model.getEnd())) {
            tvEndTime.setText("End: " + model.getEnd());
        } else {
            tvEndTime.setText("End: NA");
        }

        if (AppUtils.isNotBlank(model.getTotalVisit())) {
            tvTotalVisits.setText("Total Visit: " + model.getTotalVisit());
        } else {
            tvTotalVisits.setText("Total Visit: NA");
        }

        if (AppUtils.isNotBlank(model.getActivities())) {
            tvTotalActivity.setText("Activities: " + model.getActivities());
        } else {
            tvTotalActivity.setText("Activities: NA");
        }

        if (AppUtils.isNotBlank(model.getDuration())) {
            tvDuration.setText(model.getDuration());
        } else {
            tvDuration.setText("NA");
        }

        // Example: user id "E12" and location "Site A" give "Emp Code: E12, Site A". A blank id
        // gives "Emp Code: NA " with a trailing space.
        StringBuilder location = new StringBuilder();

        if (AppUtils.isNotBlank(model.getUserId())) {
            location.append("Emp Code: ").append(model.getUserId());
        } else {
            location.append("Emp Code: ").append("NA ");
        }

        if (AppUtils.isNotBlank(model.getLocation())) {
            location.append(", ").append(model.getLocation());
        }

        tvEIdAdd.setText(location.toString());

        // The date comes from the fragment arguments, not from the record.
        fetchTrackingData(model.getTripId(), selectedDate);

    }

    private void fetchTrackingData(String tripId, String from) {

        // Converts the slash form yyyy/MM/dd into the dash form yyyy-MM-dd before the request.
        from = UtilityFunctions.reformatDate("yyyy/MM/dd", "yyyy-MM-dd", from);

        TrackingDataTask task = new TrackingDataTask(tripId, from, activity);
        task.setListener(this);
        // The task runs asynchronously, and its result arrives in onTrackingResponse.
        task.execute();
    }

    private void loadTrackingMarkers() {

        if (trackingMarkers != null) {

            // doInBackground edits the markers off the UI thread. onPostExecute then runs on the
            // main thread, where the list is sorted and the adapter is built.
            new AsyncTask<Void, Void, List<TrackingMarker>>() {

                @Override
                protected List<TrackingMarker> doInBackground(Void... voids) {

                    for (int i = 0; i < trackingMarkers.size(); i++) {

                        if (trackingMarkers.get(i) != null && trackingMarkers.get(i).getData() != null
                                && trackingMarkers.get(i).getData().getAddress() != null) {
                            String address = trackingMarkers.get(i).getData().getAddress();
                            String finalAddress = "";
                            // Example: "12 Main St, Springfield, State" becomes "12 Main St,
                            // Springfield". An address with no ", " is kept whole. setAddress runs
                            // on each pass, so the stored value ends with at most two parts.
                            String[] locArray = address.split(", ");

                            // Keep only the first two parts of the address
                            for (int j = 0; j < locArray.length; j++) {
                                if (j == 2)
                                    break;
                                if (j == 0) {
                                    finalAddress = locArray[j];
                                } else {
                                    finalAddress = finalAddress + ", " + locArray[j];
                                }
                                trackingMarkers.get(i).getData().setAddress(finalAddress);
                            }
                        }

                        if (trackingMarkers.get(i) != null && trackingMarkers.get(i).getData() != null && trackingMarkers.get(i).getData().getStart() != null
                                && trackingMarkers.get(i).getData().getStart().getRecordedAt() != null) {
                            String recordedTime = trackingMarkers.get(i).getData().getStart().getRecordedAt();
                            // Turns a UTC ISO time into local "yyyy/MM/dd hh:mm aaa". A string
                            // that fails to parse is kept unchanged.
                            recordedTime = formatTimestamp(recordedTime);

                            trackingMarkers.get(i).getData().getStart().setRecordedAt(recordedTime);
                        }


                    }

                    //for showing GPS-internet data in execution from activity
                    List<GpsInternetModel> gpsInternetModelList = UserPreference.getInstance(activity).getGpsInternetModelData();

                    // Each saved GPS/internet entry becomes a marker holding only a start time, an
                    // activity equal to its request type, and a value of "true" or "false". These
                    // entries are appended after the loop, so their times skip formatTimestamp and
                    // keep their stored form.
                    if (gpsInternetModelList != null && gpsInternetModelList.size() > 0) {


                        for (int i = 0; i < gpsInternetModelList.size(); i++) {


                            TrackingMarker tMarkerGps = new TrackingMarker();

                            TrackingData trackingData = new TrackingData();

                            TrackingStart start = new TrackingStart();

                            start.setRecordedAt(gpsInternetModelList.get(i).getCreatedTime());

                            trackingData.setStart(start);

                            trackingData.setActivity(gpsInternetModelList.get(i).getRequestType());

                            if (gpsInternetModelList.get(i).getIsEnabled()) {
                                trackingData.setValue("true");

                            } else {
                                trackingData.setValue("false");
                            }

                            tMarkerGps.setData(trackingData);

                            trackingMarkers.add(tMarkerGps);

                        }


                    }


                    return trackingMarkers;
                }

                @Override
                protected void onPostExecute(List<TrackingMarker> finalTrackingData) {
                    super.onPostExecute(finalTrackingData);

                    // Sorting after the append places the GPS/internet entries among the tracking
                    // markers by time, using TrackingMarkerTimeComparator.
                    Collections.sort(trackingMarkers, new TrackingMarkerTimeComparator());

                    setupAdapter();

                }
            }.execute();


        }
    }

    @OnClick(R.id.tvVisitDetails)
    void performClick() {

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Passes the same date, employee code and record on, and replaces whatever is in
        // fragmentFrame. No back stack entry is added.
        fragmentTransaction.replace(R.id.fragmentFrame, AttendanceVisitDetail.newInstance(selectedDate, empCode, attendance), "visitDetailFragment");
        fragmentTransaction.commit();

    }

    @Override
    public void onTrackingResponse(boolean isSuccessfully, TrackingResponse response) {

        // The success flag is not read. Only a non-null response with a non-null markers list
        // triggers the work below.
        if (response != null && response.getMarkers() != null) {
            this.trackingMarkers = response.getMarkers();
            this.trackingStartedAt = response.getStartedAt();
            // The completion time is passed to the adapter as its end time.
            this.trackingCompletedAt = response.getCompletedAt();

            if (trackingMarkers != null) {
                loadTrackingMarkers();

                // Runs on the calling thread right after the background task is started, and reads
                // the same list that task is editing.
                updateDistances(trackingMarkers);

            }

        }

    }

    /**
     * Maps each marker's activity string to a code, then adds its duration value to the walk or
     * drive total. Entries with no data, activity or duration are skipped.
     */
    private void updateDistances(List<TrackingMarker> finalTrackingData) {

        for (int i = 0; i < finalTrackingData.size(); i++) {

            if (trackingMarkers.get(i) == null || trackingMarkers.get(i).getData() == null) {
                continue;
            }

            if (finalTrackingData.get(i).getData().getActivity() == null || finalTrackingData.get(i).getData().getDuration() == null) {
                continue;
            }

            int activity = -1;


            // An unlisted string leaves the code at -1. Only walk (0) and drive (2) add anything;
            // stop, inactive and disconnected add nothing.
            switch (finalTrackingData.get(i).getData().getActivity()) {
                case "stop":
                    activity = 1;
                    break;

                case "walk":
                    activity = 0;
                    break;

                case "drive":
                    activity = 2;
                    break;

                case "inactive":
                    activity = 3;
                    break;

                case "disconnected":
                    activity = 4;
                    break;

            }

            switch (activity) {
                case 0:
                    walkDistance += finalTrackingData.get(i).getData().getDuration();
                    break;

                case 1:

                    break;

                case 2:
                    driveDistance += finalTrackingData.get(i).getData().getDuration();
                    break;
            }

            // "##.##" keeps at most two decimals, so a total of 1500 shows as "1.5 km". Both
            // labels are rewritten on every pass, and the last pass shows the full totals.
            DecimalFormat formatter = new DecimalFormat("##.##");
            tvDriveInKm.setText(formatter.format((driveDistance / 1000)) + " km");
            tvWalkInKm.setText(formatter.format((walkDistance / 1000)) + " km");
        }
    }


    /**
     * Parses the literal-Z pattern as UTC and formats the result in the device's default zone with
     * a 12-hour clock and am/pm marker. On a parse failure it returns the input unchanged.
     */
    private static String formatTimestamp(String timestamp) {

        String time = timestamp;

        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        fromUser.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa");
        myFormat.setTimeZone(TimeZone.getDefault());

        try {
            time = myFormat.format(fromUser.parse(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Loads each requested URL into the same WebView and returns true, so navigation stays inside
     * this view instead of being handed to another app.
     */
    private class MapWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
