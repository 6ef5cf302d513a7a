/*
 * Runs an end-of-day report screen that joins the server's visits for the day with stops taken
 * from the tracked trip, shows them in a list and sends the user's answers back. On creation it
 * requests the day's detail, and a success stores the header question, the visit count and the
 * server visits. If tracking is on, it then asks for trip status. Each detail or trip result runs
 * mergeTripVisits, rebinds the adapter and refreshes the footer question, so visitList is shared
 * state that every step reads and changes. Submitting first validates the answers and then posts
 * one JSON request; a success ends the day and either logs out or closes the activity.
 */
package com.nortazo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortazo.model.EndDayDetailResponse;
import com.nortazo.model.VisitDataList;
import com.nortazo.model.request.NonVisitEntry;
import com.nortazo.model.request.SaveEndDayCheckOutRequest;
import com.nortazo.model.request.VisitEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltelin.approveattendance.model.GpsPoint;
import com.eltelin.approveattendance.model.Marker;
import com.eltelin.approveattendance.model.TripResponse;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.RequestAuthUserIdBase;
import com.model.service.base.ResponseBase;
import app.checkin.RequestHelper;
import com.utils.AppUtils;
import com.utils.GetTripStatusAsync;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.VisitDataListTimeComparator;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class NortaZoFragment extends Fragment implements GetTripStatusAsync.TripStatusListener {

    @BindView(R.id.llHeader)
    LinearLayout llHeader;

    @BindView(R.id.llFooter)
    LinearLayout llFooter;

    @BindView(R.id.tvHeaderQues)
    TextView tvHeaderQues;

    @BindView(R.id.etHeaderAns)
    EditText etHeaderAns;

    @BindView(R.id.tvVisitCount)
    TextView tvVisitCount;

    @BindView(R.id.tvFooterQues)
    TextView tvFooterQues;

    @BindView(R.id.etFooterAns)
    EditText etFooterAns;

    @BindView(R.id.rvVisits)
    RecyclerView rvVisits;

    @BindView(R.id.cvSubmit)
    CardView cvSubmit;

    /**
     * Set in onCreateView before initView, because the request builders and callbacks read
     * preferences and strings through it.
     */
    private AppCompatActivity activity;
    /**
     * Server visits plus trip segments added by mergeTripVisits; the adapter shows this list and
     * buildSubmitJson serializes it.
     */
    private List<VisitDataList> visitList;
    /**
     * Stops taken from trip markers in onTripStatus. It is created in onCreateView before any
     * request, so mergeTripVisits can loop over it while it is still empty.
     */
    private List<VisitDataList> tripVisitList;
    /**
     * Filled from the "endTripAndLogout" argument; submitReport logs out only when it equals
     * "true", ignoring case.
     */
    private String logoutFlag = "";
    /**
     * Count reported by the server; when above zero, mergeTripVisits drops trip entries that sort
     * ahead of the first server visit.
     */
    private int visitCount = 0;
    /**
     * Starts at zero, so the first reminder is always shown.
     */
    private long lastReminderTime = 0;

    /**
     * Builds the save request: answers are trimmed, trip entries become VisitEntry items and
     * server entries become NonVisitEntry items keyed by visit id.
     */
    private String buildSubmitJson() {
        SaveEndDayCheckOutRequest request = new SaveEndDayCheckOutRequest();
        Authentication authentication = AppUtils.buildAuthRequest(activity, "SaveUserEndDayCheckOut");

        request.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        request.setAuthentication(authentication);

        request.setHeaderAnswer(etHeaderAns.getText().toString().trim());
        request.setFooterAnswer(etFooterAns.getText().toString().trim());
        // Both lists are set to empty first, so the request holds empty lists rather than null
        // ones when there are no visits.
        request.setNonVisitList(new ArrayList<>());
        request.setVisitList(new ArrayList<>());

        if (visitList != null && visitList.size() > 0) {
            List<NonVisitEntry> nonVisitList = new ArrayList<>();
            List<VisitEntry> list = new ArrayList<>();

            for (int i = 0; i < visitList.size(); i++) {
                VisitEntry part;
                NonVisitEntry non;

                if (visitList.get(i).isTripVisit()) {
                    part = new VisitEntry();
                    // Display times such as "yyyy/MM/dd hh:mm aaa" are converted to the
                    // "yyyy-MM-dd HH:mm:ss.SSS" form; a missing time is replaced with the current
                    // time.
                    if (AppUtils.isNotEmpty(visitList.get(i).getStartTime()))
                        part.setStartTime(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "yyyy-MM-dd HH:mm:ss.SSS", visitList.get(i).getStartTime()));
                    else
                        part.setStartTime(UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd HH:mm:ss.SSS"));
                    if (AppUtils.isNotEmpty(visitList.get(i).getEndTime()))
                        part.setEndTime(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "yyyy-MM-dd HH:mm:ss.SSS", visitList.get(i).getEndTime()));
                    else
                        part.setEndTime(UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd HH:mm:ss.SSS"));
                    part.setDealer(visitList.get(i).getDealerCodeName());
                    part.setRemarks(visitList.get(i).getAnswer());
                    list.add(part);
                } else {
                    non = new NonVisitEntry();
                    non.setVisitId(visitList.get(i).getVisitId());
                    non.setRemarks(visitList.get(i).getAnswer());
                    nonVisitList.add(non);
                }
            }
            request.setNonVisitList(nonVisitList);
            request.setVisitList(list);
        }
        Type collectionType = new TypeToken<SaveEndDayCheckOutRequest>() {
        }.getType();

        return AppUtils.getGson().toJson(request, collectionType);
    }

    /**
     * Copies only the time, trip flag, address and coordinates, so a trip segment built here has
     * no visit id, dealer or answer.
     */
    private VisitDataList copyVisit(VisitDataList source) {
        VisitDataList target = new VisitDataList();
        target.setStartTime(source.getStartTime());
        target.setEndTime(source.getEndTime());
        target.setTripVisit(source.isTripVisit());
        target.setAddress(source.getAddress());
        target.setLatitude(source.getLatitude());
        target.setLongitude(source.getLongitude());
        return target;
    }

    /**
     * Uses the current trip id and falls back to the last trip id. When both are empty no request
     * is made, onTripStatus never runs, and the screen keeps the merge done in fetchEndDayDetail.
     */
    private void fetchTripStatus() {
        String trip_id = UserPreference.getInstance(activity).getTripId();
        if (AppUtils.isEmpty(trip_id))
            trip_id = UserPreference.getInstance(activity).getLastTripId();
        if (AppUtils.isNotEmpty(trip_id)) {
            GetTripStatusAsync statusAsync = new GetTripStatusAsync(trip_id, activity);
            statusAsync.setListener(this);
            statusAsync.execute();
        }
    }

    /**
     * Loads the day's detail without a lock and, on success, fills visitList and starts the first
     * merge and display; with no network it shows a toast and loads nothing.
     */
    private void fetchEndDayDetail(String request) {

        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestWithoutLock(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    // The progress dialog is dismissed first so that it closes on every later
                    // return path.
                    AppUtils.dismissDialog(activity, dialog, false);
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    EndDayDetailResponse endDayDetailResponse;
                    Type collectionType = new TypeToken<EndDayDetailResponse>() {
                    }.getType();
                    endDayDetailResponse = new Gson().fromJson(response, collectionType);

                    if (endDayDetailResponse == null) return;

                    if (endDayDetailResponse.getStatus() == null) return;

                    if (!AppUtils.isResponseValid(endDayDetailResponse.getStatus().getCode(), activity))
                        return;

                    if (AppUtils.hasPendingAction(activity)) {
                        AppUtils.handlePendingAction(activity);
                    }

                    if (AppUtils.isNotEmpty(endDayDetailResponse.getStatus().getCode())) {
                        // Only code "1" carries usable detail; any other code leaves visitList as
                        // it was.
                        if (endDayDetailResponse.getStatus().getCode().equals("1")) {
                            showHeaderQuestion(endDayDetailResponse.getQuestion(), endDayDetailResponse.getAnswer(), endDayDetailResponse.getVisitCount());
                            // Stored before mergeTripVisits runs below, since the merge reads this
                            // field to decide whether to drop leading trip entries.
                            visitCount = endDayDetailResponse.getVisitCount();

                            // An empty server list does not replace visitList, so nothing set
                            // earlier is lost.
                            if (endDayDetailResponse.getVisitList() != null && endDayDetailResponse.getVisitList().size() > 0)
                                visitList = endDayDetailResponse.getVisitList();
                        }
                    }

                    // mergeTripVisits and showVisits iterate visitList, so it must not be null
                    // here.
                    if (visitList == null)
                        visitList = new ArrayList<>();

                    if (UserPreference.getInstance(activity).getUser().isTrackingEnabled()) {
                        // The trip request is asynchronous; its result comes back later in
                        // onTripStatus, which merges and rebinds again.
                        fetchTripStatus();
                    }
                    // On this first pass tripVisitList is normally still empty, so this mostly
                    // sorts the server visits and applies the visitCount rule.
                    mergeTripVisits();
                    showVisits();
                    updateFooterQuestion();
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * Serializes the user id and an auth block named "UserEndDayCheckoutDetail" into the detail
     * request.
     */
    private String buildDetailJson() {
        Authentication authentication = AppUtils.buildAuthRequest(activity, "UserEndDayCheckoutDetail");
        RequestAuthUserIdBase detail = new RequestAuthUserIdBase();

        detail.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        detail.setAuthentication(authentication);

        Type collectionType = new TypeToken<RequestAuthUserIdBase>() {
        }.getType();

        return AppUtils.getGson().toJson(detail, collectionType);
    }

    /**
     * Splits each trip stop around the server visits that start inside it and adds the remaining
     * pieces to visitList, then sorts. Example, assuming AppUtils.hasTimeGap reports a gap each
     * time: stop 10:00-12:00 and visit 10:30-11:00 give a piece 10:00-10:30, then the stop
     * restarts at 11:00 with end 12:00, and after the loop 11:00-12:00 is added as well.
     */
    private void mergeTripVisits() {
        List<VisitDataList> temp = new ArrayList<>();
        for (int i = 0; i < tripVisitList.size(); i++) {
            // A working copy, so shrinking its start and end never alters the stop in
            // tripVisitList.
            VisitDataList trip = new VisitDataList();
            trip.setStartTime(tripVisitList.get(i).getStartTime());
            trip.setEndTime(tripVisitList.get(i).getEndTime());
            trip.setTripVisit(tripVisitList.get(i).isTripVisit());
            trip.setAddress(tripVisitList.get(i).getAddress());
            trip.setLatitude(tripVisitList.get(i).getLatitude());
            trip.setLongitude(tripVisitList.get(i).getLongitude());

            for (int j = 0; j < visitList.size(); j++) {
                // isOverlapping gets the visit's start twice, so this holds only when the visit's
                // start lies strictly inside the current segment and after its start.
                if (isOverlapping(trip.getStartTime(), trip.getEndTime(), visitList.get(j).getStartTime(), visitList.get(j).getStartTime()) && isBefore(trip.getStartTime(), visitList.get(j).getStartTime())) {

                    boolean isTop = false;
                    // The part before the visit is saved, and the segment restarts at the visit's
                    // end, keeping the stop's own end.
                    if (AppUtils.hasTimeGap(trip.getStartTime(), visitList.get(j).getStartTime())) {
                        trip.setEndTime(visitList.get(j).getStartTime());
                        temp.add(copyVisit(trip));
                        trip.setStartTime(visitList.get(j).getEndTime());
                        trip.setEndTime(tripVisitList.get(i).getEndTime());
                        isTop = true;
                    }

                    // Handles time left after the visit ends but before the segment ends.
                    if (isBefore(visitList.get(j).getEndTime(), trip.getEndTime()) && AppUtils.hasTimeGap(visitList.get(j).getEndTime(), trip.getStartTime())) {
                        trip.setStartTime(visitList.get(j).getEndTime());
                        temp.add(copyVisit(trip));
                        trip.setStartTime(visitList.get(j).getEndTime());
                        trip.setEndTime(tripVisitList.get(i).getEndTime());
                        isTop = true;
                    }

                    // When neither piece was saved, the segment still jumps past the visit.
                    if (!isTop)
                        trip.setStartTime(visitList.get(j).getEndTime());

                }
                // Any server visit covering the trip's current start pushes the start forward,
                // so later segments never reach back into visited time.
                if (!isBefore(trip.getStartTime(), visitList.get(j).getStartTime()) && isBefore(trip.getStartTime(), visitList.get(j).getEndTime())) {
                    trip.setStartTime(visitList.get(j).getEndTime());
                }

            }

            // Whatever is left after the last visit is kept only when AppUtils.hasTimeGap reports
            // a gap between its start and end.
            if (AppUtils.hasTimeGap(trip.getStartTime(), trip.getEndTime()))
                temp.add(copyVisit(trip));
        }
        // Segments are appended, not replacing earlier ones, and the sort orders the whole list
        // with VisitDataListTimeComparator.
        visitList.addAll(temp);
        Collections.sort(visitList, new VisitDataListTimeComparator());

        // Removes trip entries from the head of the sorted list up to the first server visit; if
        // every entry is a trip entry, all of them are removed.
        if (visitCount > 0) {
            if (visitList != null) {
                Iterator<VisitDataList> iterator = visitList.iterator();
                while (iterator.hasNext()) {
                    VisitDataList next = iterator.next();
                    if (next.isTripVisit()) {
                        iterator.remove();
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets the title, hides the up button, reads the logout flag, sets up the list and then starts
     * the detail request.
     */
    private void initView() {

        activity.setTitle(R.string.submit_daily_report);

        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Defaults to an empty string, so the flag is never null when submitReport compares it.
        if (getArguments() != null)
            logoutFlag = getArguments().getString("endTripAndLogout", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvVisits.setLayoutManager(layoutManager);
        rvVisits.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        String detailJson = buildDetailJson();
        fetchEndDayDetail(detailJson);
    }

    /**
     * Checks the header, each visit and the footer in that order, and stops at the first gap with
     * a toast. The header and footer count only when visible. Trip entries need a visit type, a
     * dealer and an answer; server visits need only an answer.
     */
    private boolean validateInputs() {
        if (llHeader.getVisibility() == View.VISIBLE && AppUtils.isEmpty(etHeaderAns.getText().toString().trim())) {
            // The question text itself is used as the prompt.
            UtilityFunctions.showToast(activity, tvHeaderQues.getText().toString().trim());
            return false;
        }

        if (visitList != null && visitList.size() > 0) {
            for (int i = 0; i < visitList.size(); i++) {
                if (visitList.get(i).isTripVisit()) {
                    if (AppUtils.isEmpty(visitList.get(i).getVisitType())) {
                        UtilityFunctions.showToast(activity, "Please select visit type");
                        return false;
                    }
                    if (AppUtils.isEmpty(visitList.get(i).getDealerCodeName())) {
                        UtilityFunctions.showToast(activity, "Please select dealer");
                        return false;
                    }
                    if (AppUtils.isEmpty(visitList.get(i).getAnswer())) {
                        UtilityFunctions.showToast(activity, "What did you do in your visit?");
                        return false;
                    }
                } else {
                    if (AppUtils.isEmpty(visitList.get(i).getAnswer())) {
                        UtilityFunctions.showToast(activity, "What did you do in your visit?");
                        return false;
                    }
                }
            }
        }

        if (llFooter.getVisibility() == View.VISIBLE && AppUtils.isEmpty(etFooterAns.getText().toString().trim())) {
            UtilityFunctions.showToast(activity, tvFooterQues.getText().toString().trim());
            return false;
        }
        return true;
    }


    /**
     * Strict comparison in the display format: equal times, an empty value or an unparseable value
     * all give false. Example: "10:00 AM" against "10:30 AM" on the same day gives true, and the
     * reverse gives false.
     */
    private boolean isBefore(String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa");
        try {
            if (AppUtils.isNotEmpty(time1) && AppUtils.isNotEmpty(time2)) {
                Date d1 = format.parse(time1);
                Date d2 = format.parse(time2);
                return d1.before(d2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_end_day_report, container, false);

        // Views must be bound before initView, which sets the list's layout manager and reads the
        // answer fields later.
        ButterKnife.bind(this, view);

        activity = (AppCompatActivity) getActivity();
        // Created before initView, since the first merge reads it.
        tripVisitList = new ArrayList<>();
        initView();
        return view;
    }

    public NortaZoFragment() {
        // Required empty public constructor
    }

    /**
     * The flag travels in the arguments so it survives fragment recreation; initView reads it
     * back.
     */
    public static NortaZoFragment newInstance(String endTripAndLogout) {
        NortaZoFragment fragment = new NortaZoFragment();
        Bundle args = new Bundle();
        args.putString("endTripAndLogout", endTripAndLogout);
        fragment.setArguments(args);
        return fragment;
    }

    private void showVisits() {
        // A new adapter is set on each call, so the list always shows the current visitList.
        rvVisits.setAdapter(new EndDayVisitsAdapter(activity, visitList));
    }

    /**
     * The footer asks about the time after the last entry in the sorted list and is hidden when
     * that entry has no end time. When visitList is empty the footer's visibility is left as it
     * is.
     */
    private void updateFooterQuestion() {
        if (visitList != null && visitList.size() > 0) {
            if (AppUtils.hasValue(visitList.get(visitList.size() - 1).getEndTime())) {

                // The end time is shown as "hh:mm a", for example "05:30 PM".
                String headerQue = String.format("What did you do after %s?", UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm a", visitList.get(visitList.size() - 1).getEndTime()));
                if (AppUtils.isNotEmpty(headerQue)) {
                    llFooter.setVisibility(View.VISIBLE);
                    tvFooterQues.setText(headerQue);
                } else {
                    llFooter.setVisibility(View.GONE);
                }
            } else {
                llFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The server's question gets a "?" appended; with no question the header is hidden, so
     * validateInputs skips it.
     */
    private void showHeaderQuestion(String visitQue, String visitAnswer, int visitCount) {
        if (AppUtils.isNotEmpty(visitQue)) {
            llHeader.setVisibility(View.VISIBLE);
            tvHeaderQues.setText(String.format("%s?", visitQue));
        } else {
            llHeader.setVisibility(View.GONE);
        }
        tvVisitCount.setText(String.valueOf(visitCount));
    }

    /**
     * Posts the report through requestOnce; with no network it shows a toast and sends nothing.
     */
    private void submitReport(String request) {

        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    AppUtils.dismissDialog(activity, dialog, false);
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    ResponseBase responseBase;
                    Type collectionType = new TypeToken<ResponseBase>() {
                    }.getType();
                    responseBase = new Gson().fromJson(response, collectionType);

                    if (responseBase == null) return;

                    if (!AppUtils.isResponseValid(responseBase.getStatus().getCode(), activity))
                        return;

                    if (AppUtils.hasPendingAction(activity)) {
                        AppUtils.handlePendingAction(activity);
                    }

                    // On success the trip id is cleared and the day is marked done before the
                    // screen logs out or finishes.
                    if (AppUtils.isNotEmpty(responseBase.getStatus().getCode()) && responseBase.getStatus().getCode().equals("1")) {
                        UtilityFunctions.showMessage(activity, responseBase.getStatus().getMessage());
                        UserPreference.getInstance(activity).setTripId("");
                        UserPreference.getInstance(activity).setEndDayDone(true);

                        if (logoutFlag.equalsIgnoreCase("true"))
                            AppUtils.logout(activity);
                        else
                            activity.finish();
                    } else {
                        // The server's message is preferred; the generic error text is used only
                        // when it is empty.
                        if (AppUtils.isNotEmpty(responseBase.getStatus().getMessage()))
                            UtilityFunctions.showMessage(activity, responseBase.getStatus().getMessage());
                        else
                            UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed; the user sees no message for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    @OnClick(R.id.cvSubmit)
    void performAction() {
        // Validation gates the request, so nothing is built or sent while any required answer is
        // empty.
        if (validateInputs()) {
            submitReport(buildSubmitJson());
        }
    }

    /**
     * Parses a UTC timestamp that ends in a literal 'Z' and formats it in the device's time zone
     * with the display pattern. On a parse failure the input is returned unchanged, so that string
     * then fails to parse in isBefore and isOverlapping.
     */
    private static String formatTripTime(String inputDate) {

        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateParser.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa");
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            inputDate = sdf.format(dateParser.parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputDate;
    }

    /**
     * True when the second interval's start or end lies strictly inside the first interval;
     * touching endpoints do not count. Both strings of the first interval must be non-empty.
     */
    private boolean isOverlapping(String startTimeStr, String endTimeStr, String startTimeStr2, String endTimeStr2) {
        SimpleDateFormat timeFormat = new SimpleDateFormat(
                "yyyy/MM/dd hh:mm aaa");
        try {
            if (AppUtils.isNotEmpty(startTimeStr) && AppUtils.isNotEmpty(endTimeStr)) {
                Date startTime = timeFormat.parse(startTimeStr);
                Date endTime = timeFormat.parse(endTimeStr);
                Date startTime2 = timeFormat.parse(startTimeStr2);
                Date endTime2 = timeFormat.parse(endTimeStr2);


                if (startTime2.after(startTime) && startTime2.before(endTime)) {
                    // Start time 2 is within the range of start time 1 and end time 1
                    return true;
                }

                if (endTime2.after(startTime) && endTime2.before(endTime)) {
                    // End time 2 is within the range of start time 1 and end time 1
                    return true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns long "stop" markers into trip entries, then merges and redraws even when the response
     * is null or holds no markers.
     */
    @Override
    public void onTripStatus(boolean isSuccess, TripResponse tripResponse) {

        if (tripResponse != null && tripResponse.getSummary() != null && tripResponse.getSummary().getMarkers() != null) {

            List<Marker> markerList = tripResponse.getSummary().getMarkers();
            if (markerList != null) {
                for (int i = 0; i < markerList.size(); i++) {
                    if (markerList.get(i) != null && markerList.get(i).getData() != null && markerList.get(i).getData().getActivity() != null) {
                        String status = markerList.get(i).getData().getActivity();

                        // Only stops longer than 300 are turned into visits
                        if (markerList.get(i).getData().getDuration() != null && status != null && markerList.get(i).getData().getDuration() > 300 && status.equalsIgnoreCase("stop")) {

                            GpsPoint gpsPoint = markerList.get(i).getData().getStart();
                            String endTime = "", startTime = "";
                            // Both recorded times are needed; if either is missing endTime stays
                            // empty and the marker is skipped below.
                            if (gpsPoint != null && markerList.get(i).getData().getStart().getRecordedAt() != null && markerList.get(i).getData().getEnd() != null && markerList.get(i).getData().getEnd().getRecordedAt() != null) {
                                startTime = formatTripTime(markerList.get(i).getData().getStart().getRecordedAt());
                                endTime = formatTripTime(markerList.get(i).getData().getEnd().getRecordedAt());
                            }
                            if (!AppUtils.isBlank(endTime)) {
                                VisitDataList visitDataList = new VisitDataList();
                                visitDataList.setStartTime(startTime);
                                visitDataList.setEndTime(endTime);
                                visitDataList.setTripVisit(true);
                                if (markerList.get(i).getData().getAddress() != null) {
                                    visitDataList.setAddress(markerList.get(i).getData().getAddress());
                                }
                                if (markerList.get(i).getData().getStart() != null && markerList.get(i).getData().getStart().getLocation() != null && markerList.get(i).getData().getStart().getLocation().getGeometry() != null && markerList.get(i).getData().getStart().getLocation().getGeometry().getCoordinates() != null) {
                                    try {
                                        // Coordinates are read in GeoJSON order, with longitude at
                                        // index 0 and latitude at index 1; a failed cast leaves
                                        // them unset.
                                        visitDataList.setLatitude((Double) markerList.get(i).getData().getStart().getLocation().getGeometry().getCoordinates().get(1));
                                        visitDataList.setLongitude((Double) markerList.get(i).getData().getStart().getLocation().getGeometry().getCoordinates().get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                tripVisitList.add(visitDataList);
                            }
                        }
                    }
                }
            }
        }
        mergeTripVisits();
        showVisits();
        updateFooterQuestion();
    }

    /**
     * Shows the reminder at most once every 3000 ms. Example: shown at T, a call at T+2000 is
     * dropped, and a call at T+3500 is shown.
     */
    public void showSubmitReminder() {
        if (System.currentTimeMillis() - lastReminderTime > 3000) {
            lastReminderTime = System.currentTimeMillis();
            UtilityFunctions.showToast(activity, "Please submit report");
        }
    }
}
