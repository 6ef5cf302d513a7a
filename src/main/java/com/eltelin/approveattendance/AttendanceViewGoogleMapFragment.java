/*
 * Shows one employee's attendance day as a summary header, a timeline list and a route on a Google
 * Map. The ApproveAttendanceList passed through the newInstance arguments is read in setupViews
 * and written into the header by bindSummary. buildVisitList turns it into an ordered list of
 * points: a Start Day entry, each visit, then an End Day entry. populateVisits adds GPS/internet
 * records to that list, sorts it and hands it to the timeline adapter, while drawRoute uses the
 * same list without those records to place markers and a blue polyline once onMapReady supplies
 * the map. onCreateView must bind views and set activity before setupViews and initMap run, and
 * onResume redraws only after the map exists.
 */
package com.eltelin.approveattendance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eltelin.approveattendance.adapter.VisitTimelineAdapter;
import com.eltelin.approveattendance.model.ApproveAttendanceList;
import com.eltelin.approveattendance.model.GpsInternetModel;
import com.eltelin.approveattendance.model.VisitDetailList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.CustomMapInfoWindow;
import com.utils.UtilityFunctions;
import com.utils.VisitDetailListTimeComparator;

import app.location2.Address;
import app.location2.AddressListener;
import app.location2.GeocodeClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements two callbacks: OnMapReadyCallback delivers the map used for drawing, and
 * AddressListener receives the results of the geocode requests that fetchAddress starts.
 */
public class AttendanceViewGoogleMapFragment extends Fragment implements OnMapReadyCallback, AddressListener {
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
    /**
     * Day record from the EXTRA_DATA argument, or null when absent. setupViews assigns it before
     * initMap requests the map, so it is already loaded when onMapReady and onResume draw from it.
     */
    ApproveAttendanceList attendanceList;

    /**
     * Coordinates of the last point buildVisitList sent to fetchAddress; after a pass with visits
     * and an End Day entry they hold the End Day's out position.
     */
    protected double lastLatitude;
    protected double lastLongitude;
    /**
     * Null until onMapReady; initMap, addMarker and onResume test it before use.
     */
    private GoogleMap googleMap;
    /**
     * Date prefix from the SELECTED_DATE argument, joined with a space to the start and end times
     * to form the Start Day and End Day timestamps.
     */
    private String selectedDate;
    private String empCode;

    /**
     * Host activity captured in onCreateView and used as the Context for the layout manager,
     * adapter, markers and geocode requests, so it must be set before setupViews runs.
     */
    private AppCompatActivity activity;

    public AttendanceViewGoogleMapFragment() {
        // Required empty public constructor
    }

    /**
     * Asks the child SupportMapFragment with id mapView for the map asynchronously, and the answer
     * arrives in onMapReady. The request is skipped once a map is held, and nothing happens if
     * that child fragment is not in the layout.
     */
    private void initMap() {
        try {
            if (googleMap == null) {
                SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
                if (mapFragment != null)
                    mapFragment.getMapAsync(this);
            }
        } catch (NullPointerException e) {
            // A NullPointerException raised on the way is logged under the mapApp tag instead of
            // being thrown.
            Log.e("mapApp", e.toString());
        }
    }

    /**
     * Gives the RecyclerView a vertical list manager before any adapter is attached, then reads
     * the three arguments under the same keys that newInstance writes.
     */
    private void setupViews() {
        activity.setTitle("Visit Map");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvActivities.setLayoutManager(linearLayoutManager);
        rvActivities.setItemAnimator(new DefaultItemAnimator());

        if (getArguments() != null) {
            selectedDate = getArguments().getString("SELECTED_DATE");
            empCode = getArguments().getString("empcode");
            // Anything stored under EXTRA_DATA is cast to ApproveAttendanceList. A missing value
            // leaves the field null, and bindSummary then returns without filling the header or
            // the list.
            attendanceList = getArguments().get(Constant.EXTRA_DATA) != null ? (ApproveAttendanceList) getArguments().get(Constant.EXTRA_DATA) : null;

            bindSummary(attendanceList);
        }
    }

    /**
     * Timeline rows are the buildVisitList points plus one row per GPS/internet record. For such a
     * record the request type goes into comments, the enabled flag into selected, and the creation
     * time into both check-in and check-out, so it sorts as a single instant.
     */
    private void populateVisits(ApproveAttendanceList approveAttendanceList) {
        List<VisitDetailList> visitDetailList = buildVisitList(approveAttendanceList);
        for (int i = 0; i < approveAttendanceList.getGpsInternetModels().size(); i++) {
            VisitDetailList data = new VisitDetailList();
            data.setComments(approveAttendanceList.getGpsInternetModels().get(i).getRequestType());
            data.setSelected(approveAttendanceList.getGpsInternetModels().get(i).getIsEnabled());
            data.setCheckInDateTime(approveAttendanceList.getGpsInternetModels().get(i).getCreatedTime());
            data.setCheckoutDateTime(approveAttendanceList.getGpsInternetModels().get(i).getCreatedTime());
            visitDetailList.add(data);
        }

        // Sorting with VisitDetailListTimeComparator interleaves the records with the visits. The
        // route in drawRoute is built separately and keeps the buildVisitList order.
        Collections.sort(visitDetailList, new VisitDetailListTimeComparator());
        setupAdapter(visitDetailList, approveAttendanceList);
    }

    /**
     * Packs the day's date, the employee code and the parcelable record into arguments under
     * SELECTED_DATE, empcode and Constant.EXTRA_DATA; setupViews and performClick read those exact
     * keys.
     */
    public static AttendanceViewGoogleMapFragment newInstance(String selectedDate, String empCode, Parcelable parcelableDetates) {
        AttendanceViewGoogleMapFragment fragment = new AttendanceViewGoogleMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, parcelableDetates);
        bundle.putString("SELECTED_DATE", selectedDate);
        bundle.putString("empcode", empCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A new adapter replaces any previous one on each call, and it is given the sorted rows plus
     * the day's start and end strings.
     */
    private void setupAdapter(List<VisitDetailList> visitDetailList, ApproveAttendanceList approveAttendanceList) {
        VisitTimelineAdapter visitTimelineAdapter = new VisitTimelineAdapter(activity, visitDetailList, approveAttendanceList.getStart(), approveAttendanceList.getEnd(), "");
        rvActivities.setAdapter(visitTimelineAdapter);
        visitTimelineAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from the record, showing NA or a labelled NA for each blank value, then
     * builds the timeline. For example, a blank user id and a location of Depot give the text Emp
     * Code: NA , Depot.
     */
    private void bindSummary(ApproveAttendanceList summary) {
        if (summary == null) return;
        if (AppUtils.isNotBlank(summary.getEmpName()))
            tvName.setText(summary.getEmpName());
        else
            tvName.setText("NA");

        StringBuilder builder = new StringBuilder();
        if (AppUtils.isNotBlank(summary.getUserId()))
            builder.append("Emp Code: ").append(summary.getUserId());
        else
            builder.append("Emp Code: ").append("NA ");

        if (AppUtils.isNotBlank(summary.getLocation()))
            builder.append(", ").append(summary.getLocation());
        tvEIdAdd.setText(builder.toString());

        if (AppUtils.isNotBlank(summary.getStart()))
            tvStartTime.setText("Start: " + summary.getStart());
        else
            tvStartTime.setText("Start: NA");

        if (AppUtils.isNotBlank(summary.getEnd()))
            tvEndTime.setText("End: " + summary.getEnd());
        else
            tvEndTime.setText("End: NA");

        if (AppUtils.isNotBlank(summary.getTotalVisit()))
            tvTotalVisits.setText("Total Visit: " + summary.getTotalVisit());
        else
            tvTotalVisits.setText("Total Visit: NA");

        if (AppUtils.isNotBlank(summary.getActivities()))
            tvTotalActivity.setText("Activities: " + summary.getActivities());
        else
            tvTotalActivity.setText("Activities: NA");

        if (AppUtils.isNotBlank(summary.getDuration()))
            tvDuration.setText(summary.getDuration());
        else
            tvDuration.setText("NA");

        // Reached only for a non-null record, so populateVisits can read its GPS/internet list
        // directly.
        populateVisits(summary);
    }

    /**
     * Places a marker for each point and joins the points with a 4 px blue polyline. With at least
     * one visit it also cuts check-in and check-out down to short times for the snippet. With no
     * visits it turns off map scrolling and uses the raw timestamps, and it draws the line and
     * moves the camera only when both Start Day and End Day exist.
     */
    private void drawRoute(ApproveAttendanceList approveAttendanceList) {
        if (approveAttendanceList != null && approveAttendanceList.getVisitDetailList().size() > 0) {
            List<VisitDetailList> visitDetailList = buildVisitList(approveAttendanceList);
            ArrayList<LatLng> latLngs = new ArrayList<>();
            PolylineOptions lineOptions = new PolylineOptions();
            // Declared outside the loop, so an entry with a blank check-in or check-out reuses the
            // previous entry's time in its snippet.
            String fromTime = "", toTime = "";
            for (int i = 0; i < visitDetailList.size(); i++) {
                if (visitDetailList.get(i).getCheckInDateTime() != null && AppUtils.isNotBlank(visitDetailList.get(i).getCheckInDateTime())) {
                    // A value in the yyyy/MM/dd hh:mm aaa pattern is cut to hh:mm aaa, so a
                    // check-in at 09:15 AM on the selected day shows as 09:15 AM; any other value
                    // is shown as stored.
                    fromTime = UtilityFunctions.isValidDateFormat("yyyy/MM/dd hh:mm aaa", visitDetailList.get(i).getCheckInDateTime(), Locale.getDefault()) ? UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm aaa", visitDetailList.get(i).getCheckInDateTime()) : visitDetailList.get(i).getCheckInDateTime();
                }
                if (visitDetailList.get(i).getCheckoutDateTime() != null && AppUtils.isNotBlank(visitDetailList.get(i).getCheckoutDateTime())) {
                    toTime = UtilityFunctions.isValidDateFormat("yyyy/MM/dd hh:mm aaa", visitDetailList.get(i).getCheckoutDateTime(), Locale.getDefault()) ? UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm aaa", visitDetailList.get(i).getCheckoutDateTime()) : visitDetailList.get(i).getCheckoutDateTime();
                }

                // The icon is picked by substring: a name containing Start Day gets the start
                // icon, one containing End Day gets the end icon, and all others get the generic
                // pin. Because the test uses contains, a dealer name holding either phrase also
                // matches.
                int icon = visitDetailList.get(i).getDealerName().contains("Start Day") ? R.drawable.ic_loc_start_day : (visitDetailList.get(i).getDealerName().contains("End Day")) ? R.drawable.ic_loc_end_day : R.drawable.ic_map_icon;
                // The point still joins the polyline on the next line even when addMarker skips it
                // for a zero coordinate.
                addMarker(activity, visitDetailList.get(i).getLatIn(), visitDetailList.get(i).getLongIn(), icon, visitDetailList.get(i).getDealerId() + ", " + visitDetailList.get(i).getDealerName(), fromTime.trim() + ", " + toTime.trim());
                latLngs.add(new LatLng(visitDetailList.get(i).getLatIn(), visitDetailList.get(i).getLongIn()));
            }

            // The camera centres at zoom 6.2 on the last point, which is the End Day position when
            // one was added, unless either of its coordinates is exactly 0.
            if (visitDetailList.get(visitDetailList.size() - 1).getLatIn() != 0 && visitDetailList.get(visitDetailList.size() - 1).getLongIn() != 0) {
                LatLng latLng = new LatLng(visitDetailList.get(visitDetailList.size() - 1).getLatIn(), visitDetailList.get(visitDetailList.size() - 1).getLongIn());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6.2f));
            }

            lineOptions.addAll(latLngs);
            lineOptions.width(4);
            lineOptions.color(Color.BLUE);
            if (googleMap != null)
                googleMap.addPolyline(lineOptions);
        } else {

            googleMap.getUiSettings().setScrollGesturesEnabled(false);

            List<VisitDetailList> visitDetailList = buildVisitList(approveAttendanceList);
            ArrayList<LatLng> latLngs = new ArrayList<>();
            PolylineOptions lineOptions = new PolylineOptions();

            for (int i = 0; i < visitDetailList.size(); i++) {
                int icon = visitDetailList.get(i).getDealerName().contains("Start Day") ? R.drawable.ic_loc_start_day : (visitDetailList.get(i).getDealerName().contains("End Day")) ? R.drawable.ic_loc_end_day : R.drawable.ic_map_icon;
                addMarker(activity, visitDetailList.get(i).getLatIn(), visitDetailList.get(i).getLongIn(), icon, visitDetailList.get(i).getDealerId() + ", " + visitDetailList.get(i).getDealerName(), visitDetailList.get(i).getCheckInDateTime() + "," + visitDetailList.get(i).getCheckoutDateTime());
                latLngs.add(new LatLng(visitDetailList.get(i).getLatIn(), visitDetailList.get(i).getLongIn()));
            }

            // A line needs two or more points, so a lone Start Day or End Day point gets only its
            // marker.
            if (visitDetailList.size() > 1) {
                if (visitDetailList.get(visitDetailList.size() - 1).getLatIn() != 0 && visitDetailList.get(visitDetailList.size() - 1).getLongIn() != 0) {
                    LatLng latLng = new LatLng(visitDetailList.get(visitDetailList.size() - 1).getLatIn(), visitDetailList.get(visitDetailList.size() - 1).getLongIn());
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6.2f));
                }

                lineOptions.addAll(latLngs);
                lineOptions.width(4);
                lineOptions.color(Color.BLUE);
                if (googleMap != null)
                    googleMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Builds the ordered route for a day: an optional Start Day at the in position, a copy of each
     * visit, then an optional End Day at the out position. Start Day and End Day carry the user id
     * as dealer id and selectedDate plus the time as both check-in and check-out. For example, a
     * start of 09:00 AM gives the selected date followed by 09:00 AM. A null record gives an empty
     * list.
     */
    public List<VisitDetailList> buildVisitList(ApproveAttendanceList approveAttendanceList) {
        List<VisitDetailList> visitDetailList = new ArrayList<>();
        visitDetailList.clear();

        if (approveAttendanceList != null && approveAttendanceList.getVisitDetailList().size() > 0) {
            // A Start Day entry is added when getStart() is non-null, or when AppUtils.isNotBlank
            // accepts the null value.
            if (approveAttendanceList.getStart() != null || AppUtils.isNotBlank(approveAttendanceList.getStart())) {
                String sTime = selectedDate + " " + approveAttendanceList.getStart();

                VisitDetailList startDay = new VisitDetailList();
                startDay.setDealerId(approveAttendanceList.getUserId());
                startDay.setDealerName("Start Day");
                startDay.setLatIn(approveAttendanceList.getLatIn());
                startDay.setLongIn(approveAttendanceList.getLongIn());
                startDay.setCheckInDateTime(sTime);
                startDay.setCheckoutDateTime(sTime);
                visitDetailList.add(startDay);
                // Only this branch tracks the last point and starts a geocode for each point. So
                // every call with visits, from bindSummary and from each drawRoute, issues one
                // request per point.
                lastLatitude = approveAttendanceList.getLatIn();
                lastLongitude = approveAttendanceList.getLongIn();
                fetchAddress(lastLatitude, lastLongitude);
            }

            // Visits are copied field by field into new objects, so the sort in populateVisits and
            // the rows it adds leave the record's own list untouched.
            for (int i = 0; i < approveAttendanceList.getVisitDetailList().size(); i++) {
                VisitDetailList visitDetail = new VisitDetailList();
                visitDetail.setDealerId(approveAttendanceList.getVisitDetailList().get(i).getDealerId());
                visitDetail.setDealerName(approveAttendanceList.getVisitDetailList().get(i).getDealerName());
                visitDetail.setLatIn(approveAttendanceList.getVisitDetailList().get(i).getLatIn());
                visitDetail.setLongIn(approveAttendanceList.getVisitDetailList().get(i).getLongIn());
                visitDetail.setCheckInDateTime(approveAttendanceList.getVisitDetailList().get(i).getCheckInDateTime());
                visitDetail.setCheckoutDateTime(approveAttendanceList.getVisitDetailList().get(i).getCheckoutDateTime());
                visitDetailList.add(visitDetail);
                lastLatitude = approveAttendanceList.getVisitDetailList().get(i).getLatIn();
                lastLongitude = approveAttendanceList.getVisitDetailList().get(i).getLongIn();
                fetchAddress(lastLatitude, lastLongitude);
            }

            if (approveAttendanceList.getEnd() != null || AppUtils.isNotBlank(approveAttendanceList.getEnd())) {
                String eTime = selectedDate + " " + approveAttendanceList.getEnd();

                VisitDetailList endDay = new VisitDetailList();
                endDay.setDealerId(approveAttendanceList.getUserId());
                endDay.setDealerName("End Day");
                endDay.setLatIn(approveAttendanceList.getLatOut());
                endDay.setLongIn(approveAttendanceList.getLongOut());
                endDay.setCheckInDateTime(eTime);
                endDay.setCheckoutDateTime(eTime);
                visitDetailList.add(endDay);
                lastLatitude = approveAttendanceList.getLatOut();
                lastLongitude = approveAttendanceList.getLongOut();
                fetchAddress(lastLatitude, lastLongitude);
            }
        } else if (approveAttendanceList != null) {
            if (approveAttendanceList.getStart() != null || AppUtils.isNotBlank(approveAttendanceList.getStart())) {
                String sTime = selectedDate + " " + approveAttendanceList.getStart();

                VisitDetailList startDay = new VisitDetailList();
                startDay.setDealerId(approveAttendanceList.getUserId());
                startDay.setDealerName("Start Day");
                startDay.setLatIn(approveAttendanceList.getLatIn());
                startDay.setLongIn(approveAttendanceList.getLongIn());
                startDay.setCheckInDateTime(sTime);
                startDay.setCheckoutDateTime(sTime);
                visitDetailList.add(startDay);
            }

            if (approveAttendanceList.getEnd() != null || AppUtils.isNotBlank(approveAttendanceList.getEnd())) {
                String eTime = selectedDate + " " + approveAttendanceList.getEnd();

                VisitDetailList endDay = new VisitDetailList();
                endDay.setDealerId(approveAttendanceList.getUserId());
                endDay.setDealerName("End Day");
                endDay.setLatIn(approveAttendanceList.getLatOut());
                endDay.setLongIn(approveAttendanceList.getLongOut());
                endDay.setCheckInDateTime(eTime);
                endDay.setCheckoutDateTime(eTime);
                visitDetailList.add(endDay);
            }
        }

        return visitDetailList;
    }


    /**
     * Adds one titled marker with a snippet and the bitmap icon. It returns without drawing when
     * either coordinate is exactly 0, the map is not ready, or the title is empty. Titles built in
     * drawRoute always contain a comma and space, so only the coordinate and map checks apply
     * there.
     */
    public void addMarker(Context context, double mlat, double mlng, int icon, String title, String snippet) {
        double latitude = mlat;
        double longitude = mlng;
        if (latitude == 0 || longitude == 0 || googleMap == null || TextUtils.isEmpty(title))
            return;

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude))
                    .title(title)
                    .snippet(snippet);

            // A new CustomMapInfoWindow is installed for every marker, and it applies to the whole
            // map.
            CustomMapInfoWindow adapter = new CustomMapInfoWindow(context);
            googleMap.setInfoWindowAdapter(adapter);
            Marker marker = googleMap.addMarker(markerOptions);
            // If the resource cannot be decoded, the marker keeps the default pin and no info
            // window is opened. The Maps API shows one info window at a time, so the last marker
            // drawn keeps its window open.
            if (bitmap != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(bitmap)));
                marker.showInfoWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a reverse-geocode request to Constant.Location_API for the point, with this fragment
     * as listener; results come back through onAddressResolved or onAddressNotFound.
     */
    public void fetchAddress(double latitude, double longitude) {
        GeocodeClient geocodeClient = new GeocodeClient();
        geocodeClient.requestGeocode(activity, Constant.Location_API, latitude, longitude, this);
    }

    @Override
    public void onAddressResolved(Address address) {
        if (address != null) {
            String addressStr = address.getStreet() + "," + address.getCity() + "," + address.getState() + "-" + address.getCountry() + "(" + address.getPostalCode() + ")";
        }
    }

    @Override
    public void onAddressNotFound(Address address) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The order matters. ButterKnife must bind the views and activity must be set before
     * setupViews uses them, and initMap comes last so the record is loaded before onMapReady can
     * draw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_view_google_map, container, false);
        ButterKnife.bind(this, view);

        activity = (AppCompatActivity) getActivity();
        setupViews();
        initMap();
        return view;
    }

    /**
     * Stores the map first so that drawRoute and addMarker can use it, then draws the loaded
     * record.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        drawRoute(attendanceList);
    }

    /**
     * Clearing first stops markers and polylines from piling up on each resume. Before onMapReady
     * the map is null, and drawing waits for that callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (googleMap != null) {
            googleMap.clear();
            drawRoute(attendanceList);
        }
    }

    /**
     * Replaces the fragmentFrame container with the visit detail screen for the same date,
     * employee and record, tagged visitDetailFragment, without adding a back-stack entry. It does
     * nothing when the fragment is detached or has no arguments.
     */
    @OnClick(R.id.tvVisitDetails)
    void performClick() {
        if (getActivity() == null) return;
        if (getArguments() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragmentFrame, AttendanceVisitDetail.newInstance(selectedDate, empCode, (ApproveAttendanceList) getArguments().get(Constant.EXTRA_DATA)), "visitDetailFragment");
            fragmentTransaction.commit();
        }
    }

}
