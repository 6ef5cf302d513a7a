/*
 * Shows the user's subordinates on a Google map. initViews checks location permission, builds a
 * JSON request with the stored user id and fetches the subordinate list. On a success status it
 * fills subordinateList and asks the map fragment for the map, and onMapReady then places one
 * marker per subordinate, using either a live device lookup or the stored coordinates. Each
 * marker's tag is its index in subordinateList, and addMarker also appends a CheckInLocation to
 * orgLocationList, which feeds the TeamMemberAdapter behind the search field. tempLat and tempLong
 * carry the last usable coordinates so the camera can centre on them once the last index is
 * handled, and picking an entry in the search list zooms the map onto it.
 */
package com.norraLor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solvelix.rise.R;
import com.norraLor.auth.UserSession;
import com.norraLor.auth.model.DeviceRecord;
import com.norraLor.location.CheckInLocation;
import com.norraLor.location.SubordinatesResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends ToolbarBaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, TeamMemberAdapter.OnMemberSelectedListener {
    private Activity activity;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Holds the most recent marker added or clicked; it is overwritten on each addMarker and
     * onMarkerClick call.
     */
    private Marker oldLocation;
    private AutoCompleteTextView autocompleteTextView;
    /**
     * Filled from the team response and indexed by position; marker tags and the position
     * arguments below all refer to indexes in this list.
     */
    private List<SubordinatesResponse.Subordinate> subordinateList = new ArrayList<>();
    /**
     * Grows by one entry per marker placed; the search adapter reads this same list object.
     */
    private List<CheckInLocation> orgLocationList = new ArrayList<>();
    /**
     * Camera target for the overview zoom. It is updated only with non-zero stored coordinates or
     * with live device coordinates, so it holds the usable point handled last, and stays 0,0 if
     * there was none.
     */
    double tempLat = 0, tempLong = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.where_my_team);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        activity = this;
        autocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

        // Returns early only when both fine and coarse location are denied. In that case
        // mapFragment stays null and no team request is sent, so the map is never filled.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.my_team_map);
        String url = buildTeamRequestJson();
        fetchTeamMembers(url);
    }

    /**
     * Serializes a UserSession that carries the auth block for the whereIsMyTeam call and the
     * stored user id. Without stored user data it starts the logout flow and returns an empty
     * string, which initViews still passes to fetchTeamMembers.
     */
    private String buildTeamRequestJson() {
        UserSession userSession = new UserSession();
        userSession.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.whereIsMyTeam));
        String request = "";
        if (UserPreference.getInstance(activity).getUserData() != null) {
            userSession.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
            Type listType = new TypeToken<UserSession>() {
            }.getType();
            request = AppUtils.getGson().toJson(userSession, listType);
        } else {
            AppUtils.logoutToLogin(activity);
        }
        return request;
    }

    /**
     * Sends the team request behind a progress dialog. On status "1" with a non-empty subordinate
     * list, it appends the list and requests the map asynchronously, so markers are drawn from
     * onMapReady only after the data is in place.
     */
    void fetchTeamMembers(String request) {
        if (!UtilityFunctions.isInternetConnected(this)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
            return;
        }
        final AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        AppUtils.showDialog(activity, progressDialog, true);
        RequestHelper.requestWithDialog(activity, request, false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    AppUtils.showDialog(activity, progressDialog, false);
                    Gson gson = new Gson();
                    Type datasetListTypeSync = new TypeToken<SubordinatesResponse>() {
                    }.getType();
                    SubordinatesResponse loginResponse = gson.fromJson(response, datasetListTypeSync);

                    if (loginResponse.getRes() == null) {
                        if (!AppUtils.isContextAlive(activity)) return;
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    }
                    if (loginResponse.getRes().getStatus() == null) {
                        if (!AppUtils.isContextAlive(activity)) return;
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    }
                    //Auth Check- If anything has changed on backend side
                    if (!AppUtils.checkUnauthorized(loginResponse.getRes().getStatus(), activity))
                        return;
                    // Reached only when checkUnauthorized returned true; a refresh starts only
                    // when the stored token is close to expiry.
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }

                    // Any status other than "1" ends here with no message and no markers.
                    if (loginResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                        if (loginResponse.getSubordinates() != null && loginResponse.getSubordinates().size() > 0) {
                            subordinateList.addAll(loginResponse.getSubordinates());
                            // If the fragment lookup in initViews found nothing, the list is
                            // filled but onMapReady never runs.
                            if (mapFragment != null)
                                mapFragment.getMapAsync(MyTeamActivity.this);
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, "No Team members available");
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures and null fields along the res path land here, and the
                    // generic error toast is shown if the activity is still alive.
                    e.printStackTrace();
                    if (!AppUtils.isContextAlive(activity)) return;
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String e) {
                try {
                    AppUtils.showDialog(activity, progressDialog, false);
                    // Only a blank error text shows the network toast; a non-blank message only
                    // closes the dialog.
                    if (AppUtils.isBlank(e))
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.network_error_2));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Places a marker at the subordinate's stored coordinates. googleMap must already be set,
     * which holds because this runs only from onMapReady or from a failed device lookup started
     * there.
     */
    public void addStoredMarker(String dealerId, String dealerName, String address, String checkInTime, Boolean
            checkedIn, String employeeName, String tabType, int position) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        try {
            // Stored coordinates update the camera target only when both are non-zero. For
            // example, latitude 0 with longitude 77.5 still gets a marker at (0, 77.5) but leaves
            // tempLat and tempLong as they were.
            if (subordinateList.get(position).getLatitude() != 0 &&
                    subordinateList.get(position).getLongitude() != 0) {
                tempLat = subordinateList.get(position).getLatitude();
                tempLong = subordinateList.get(position).getLongitude();
            }
            addMarker(subordinateList.get(position).getLatitude(), subordinateList.get(position).getLongitude(), dealerId, dealerName, address, checkInTime, checkedIn,
                    employeeName, tabType, position);

            // The last index finishes the pass: the camera zooms to level 14 on tempLat and
            // tempLong, and the search field gets an adapter. The adapter holds the same
            // orgLocationList object, so entries added to that list later are part of its source
            // as well.
            if (position == subordinateList.size() - 1) {
                googleMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(tempLat, tempLong), 14f));

                if (orgLocationList != null) {

                    TeamMemberAdapter locationAdapter = new TeamMemberAdapter(activity, orgLocationList, MyTeamActivity.this);
                    if (autocompleteTextView != null)
                        autocompleteTextView.setAdapter(locationAdapter);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one member's live position, sending devID as the request. It falls back to the
     * stored coordinates when the reply has no usable location or the call fails, and either way
     * the last index triggers the same camera and adapter step as addStoredMarker.
     */
    public void loadMemberLocation(String devID, String dealerId, String dealerName, String address, String checkInTime, Boolean
            checkedIn, String employeeName, String tabType, int position) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestUnencrypted(true, activity, devID, new RequestHelper.ResponseCallback() {

            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                try {
                    AppUtils.showDialog(activity, dialog, false);
                    AppLogger.debug("Response==>", response);
                    Gson gson = new Gson();
                    Type datasetListTypeSync = new TypeToken<DeviceRecord>() {
                    }.getType();
                    DeviceRecord deviceData = gson.fromJson(response, datasetListTypeSync);

                    // The fallback applies when the raw text contains "404", when any object on
                    // the path to the coordinates is null, when fewer than two coordinates come
                    // back, or when the device status value is blank.
                    if (response.contains("404") ||
                            deviceData == null ||
                            deviceData.getLocation() == null ||
                            deviceData.getLocation().getGeometry() == null ||
                            deviceData.getLocation().getGeometry().getCoordinates() == null ||
                            deviceData.getLocation().getGeometry().getCoordinates().size() < 2 ||
                            !AppUtils.isNotBlank(deviceData.getDeviceStatus().getValue())) {
                        //Device not available or not initialized or no data
                        //Current Location not available-- Added alternate location
                        if (subordinateList.get(position).getLatitude() != 0 &&
                                subordinateList.get(position).getLongitude() != 0) {
                            tempLat = subordinateList.get(position).getLatitude();
                            tempLong = subordinateList.get(position).getLongitude();
                        }
                        addMarker(subordinateList.get(position).getLatitude(), subordinateList.get(position).getLongitude(), dealerId, dealerName, address, checkInTime, checkedIn,
                                employeeName, tabType, position);
                    } else {
                        // Index 1 is read as latitude and index 0 as longitude, so a reply of
                        // [77.59, 12.97] gives latitude 12.97 and longitude 77.59.
                        tempLat = deviceData.getLocation().getGeometry().getCoordinates().get(1);
                        tempLong = deviceData.getLocation().getGeometry().getCoordinates().get(0);
                        //Add Marker with current location from API response
                        addMarker(deviceData.getLocation().getGeometry().getCoordinates().get(1), deviceData.getLocation().getGeometry().getCoordinates().get(0), dealerId, dealerName, address, checkInTime, checkedIn,
                                employeeName, tabType, position);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the camera and adapter step still runs when
                // parsing or marker creation throws.
                if (position == subordinateList.size() - 1) {
                    googleMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(tempLat, tempLong), 14f));
                    if (orgLocationList != null) {

                        TeamMemberAdapter locationAdapter = new TeamMemberAdapter(activity, orgLocationList, MyTeamActivity.this);
                        if (autocompleteTextView != null)
                            autocompleteTextView.setAdapter(locationAdapter);
                    }
                }

            }


            @Override
            public void onError(String e) {
                // A failed lookup is handled as a stored-location marker, which also runs the
                // last-index step.
                addStoredMarker(dealerId, dealerName, address, checkInTime, checkedIn, employeeName, tabType, position);
            }
        });
    }

    /**
     * Adds the marker and tags it with the subordinate index that onMarkerClick reads. It also
     * records a CheckInLocation whose name is the tabType value (the employee code from
     * onMapReady) and whose time is the employee name; the search adapter shows and matches on
     * both.
     */
    private void addMarker(Double latitude, Double longitude, String dealerId, String dealerName, String
            address, String checkInTime, boolean checkedIn, String employeeName, String tabType, int position) {

        // The title is the dealer id, and the snippet stacks the dealer name, address and check-in
        // time on separate lines, which the info window adapter in onMapReady renders.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(dealerId)
                .snippet(dealerName + "\n" + address + "\n" + "Check-in: " + checkInTime)
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(checkedIn,
                        employeeName + "\n" + tabType)));

        oldLocation = googleMap.addMarker(markerOptions);
        oldLocation.setTag(position);

        CheckInLocation checkInLocation = new CheckInLocation();
        checkInLocation.setName(tabType);
        checkInLocation.setTime(employeeName);
        checkInLocation.setLatitude(latitude);
        checkInLocation.setLongitude(longitude);

        orgLocationList.add(checkInLocation);

    }

    /**
     * Renders the marker layout into a bitmap. The view has no parent, so it is measured with
     * UNSPECIFIED specs to take its natural size, then laid out so it has bounds before it is
     * drawn onto a canvas backed by a bitmap of that size.
     */
    private Bitmap createMarkerIcon(boolean isCheckedIn, String text) {

        View markerView = getLayoutInflater().inflate(R.layout.store_marker_layout, null);
        ImageView markerImage = (ImageView) markerView.findViewById(R.id.marker_image);
        TextView textView = (TextView) markerView.findViewById(R.id.marker_text);

        // Checked-in members get the check-in icon; all others get the check-out icon.
        if (isCheckedIn) {
            markerImage.setImageResource(R.drawable.icon_check_in);
        } else {
            markerImage.setImageResource(R.drawable.icon_check_out);
        }
        textView.setText(text);

        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        markerView.draw(new Canvas(bitmap));

        return bitmap;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Registers the click listener, then walks subordinateList in order. The loop index i
        // becomes the marker tag and decides when the last-index camera step runs.
        googleMap = map;
        // set on marker click listener event
        googleMap.setOnMarkerClickListener(this);
        // add some markers

        if (subordinateList != null && subordinateList.size() > 0) {
            for (int i = 0; i < subordinateList.size(); i++) {
                // Members with live tracking but a blank device id fall back to the stored location.
                if (subordinateList.get(i).isEnableDraneTec() &&
                        subordinateList.get(i).getDraneTecDeviceId() != null &&
                        AppUtils.isNotBlank(subordinateList.get(i).getDraneTecDeviceId())) {
                        loadMemberLocation(subordinateList.get(i).getDraneTecDeviceId(),
                                subordinateList.get(i).getDealerId(), subordinateList.get(i).getDealerName(),
                                subordinateList.get(i).getAddress(), subordinateList.get(i).getCheckInTime(),
                                subordinateList.get(i).getCheckedIn(), subordinateList.get(i).getEmployeeName(),
                                subordinateList.get(i).getEmployeeCode(), i);
                } else {
                    addStoredMarker(subordinateList.get(i).getDealerId(),
                            subordinateList.get(i).getDealerName(), subordinateList.get(i).getAddress(),
                            subordinateList.get(i).getCheckInTime(), subordinateList.get(i).getCheckedIn(),
                            subordinateList.get(i).getEmployeeName(), subordinateList.get(i).getEmployeeCode(), i);
                }
            }

        }
        // getInfoWindow returns null, so the map keeps its default window frame and fills it from
        // getInfoContents with a bold black title over a grey snippet.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                LinearLayout info = new LinearLayout(activity);
                info.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(activity);
                title.setTextColor(Color.BLACK);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());

                TextView snippet = new TextView(activity);
                snippet.setTextColor(Color.GRAY);
                snippet.setText(marker.getSnippet());

                info.addView(title);
                info.addView(snippet);

                return info;
            }
        });
    }

    /**
     * The tag set in addMarker is the subordinate index, and the info window opens only for
     * members whose getCheckedIn is true. Returning true consumes the click, so the map neither
     * centres on the marker nor opens its window by default.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        oldLocation = marker;
        int position = (int) oldLocation.getTag();

        if (subordinateList != null && subordinateList.size() > 0) {
            try {
                if (subordinateList.get(position).getCheckedIn())
                    oldLocation.showInfoWindow();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Called from the adapter's row click and ignored until the map is ready. It hides the
     * keyboard, puts the chosen name in the field and zooms to level 18 on that entry, closer than
     * the level 14 overview.
     */
    @Override
    public void onMemberSelected(CheckInLocation location, int position) {

        if (googleMap == null) return;


        UtilityFunctions.hideKeyboard(activity);
        // Dropping focusability clears focus from the field, and touch-mode focus is turned back
        // on so the user can tap the field again.
        autocompleteTextView.setFocusable(false);
        autocompleteTextView.setFocusableInTouchMode(true);
        autocompleteTextView.setText(location.getName());

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));

    }
}
