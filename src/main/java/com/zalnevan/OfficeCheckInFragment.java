/*
 * Runs one office visit screen. It shows the office passed in the arguments and picks one of four
 * layouts: pending, check-in, check-out or read-only. Check-in goes through CheckinFlow,
 * optionally after a face match on a camera photo, and then switches the screen to the check-out
 * layout. Check-out needs a location fix, builds a JSON request and either sends it or queues it
 * offline. Fields such as ischeckin, visitUrl, lattitude and longitude are shared state: camera,
 * upload and location callbacks fill them, and buildCheckOutJson reads them. newInstance must
 * supply the arguments that onCreateView reads, and onCreateOptionsMenu must set menuItem before
 * either show*State method runs.
 */
package com.zalnevan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.DropDownService_data;
import com.model.request.UserCheckOutRequest;
import com.model.service.base.ResponseBase;
import com.dradaza.checkout.RetailerCheckoutUploadTask;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.FaceRecognition;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.location2.LocationTracker2;
import app.location2.SimpleLocationListener;

import org.json.JSONObject;

/**
 * Acts as its own FaceRecognition callback, so the result of faceRecognition.matchFace comes back
 * through onMatchResult or onError2.
 */
public class OfficeCheckInFragment extends Fragment implements FaceRecognition.FaceRecognitionCallback {


    /**
     * Holds the camera action code echoed back by CameraActivity: 8 for a face photo, 9 for a
     * visit photo, or -1 when the result has no such extra.
     */
    public int lastImgActionTaken = 0;
    /**
     * Drop-down settings loaded in onCreateView. When this is non-null and isVisitImageEnabled is
     * true, checkOut refuses to proceed until visitUrl is non-blank.
     */
    public DropDownService_data response;
    /**
     * Static reference to the fragment most recently built by newInstance.
     */
    public static OfficeCheckInFragment instance;
    @BindView(R.id.btn_check_in)
    public View btn_check_in;
    @BindView(R.id.btn_check_out)
    public View btn_check_out;
    @BindView(R.id.btn_skip)
    public View btn_skip;
    @BindView(R.id.et_remarks)
    public EditText et_remarks;
    @BindView(R.id.ll_office_visit_image)
    public LinearLayout ll_office_visit_image;
    @BindView(R.id.office_visit_img)
    public ImageView office_visit_img;
    @BindView(R.id.btn_office_visit)
    public Button btn_office_visit;

    @BindView(R.id.txt_city)
    public TextView txt_city;
    @BindView(R.id.txt_state)
    public TextView txt_state;
    @BindView(R.id.txt_pincode)
    public TextView txt_pincode;
    @BindView(R.id.txt_address)
    public TextView txt_address;
    @BindView(R.id.txt_name)
    public TextView txt_name;
    @BindView(R.id.v_checkout)
    public View v_checkout;
    @BindView(R.id.txt_distance)
    public TextView txt_distance;

    AppCompatActivity activity;
    Dealer office = null;
    private MenuItem menuItem;
    /**
     * "1" means the user is checked in and the check-out layout is showing, and "0" means
     * check-in. Every comparison ignores case.
     */
    String ischeckin = "0";
    /**
     * Read-only mode. onCreateView forces this to false whenever isOpenPending is "1".
     */
    boolean isReadMode = false;
    int position = 0;
    long checkedinId = 0;
    String remarks = "";
    String isOpenPending = "";
    String isAlriFen = "";
    String dayVisitNumber = "";
    private FaceRecognition faceRecognition = null;
    /**
     * Device coordinates written by the location callbacks before submitCheckOut runs. They stay
     * at 0.0 if no callback has fired, and buildCheckOutJson sends them as strings, for example
     * 12.5 becomes "12.5".
     */
    private double lattitude;
    private double longitude;
    /**
     * URL of the visit photo. It can come from the arguments, from office.getVisitUrl() or from a
     * successful upload.
     */
    String visitUrl = "";

    /**
     * Opens the camera with action 8 only when the network is available. The photo returns through
     * onActivityResult, which passes it to faceRecognition.matchFace.
     */
    private void openFaceCamera() {
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showMessage(activity, activity.getString(R.string.network_error_1));
        } else {
            Intent i = new Intent(activity, CameraActivity.class);
            // 8: face authentication capture
            i.putExtra(Constant.CAMERA_ACTION, 8);
            startActivityForResult(i, Constant.CAMERA_REQUEST);
        }
    }

    /**
     * Picks the endpoint first. A pending visit outside read mode uses the
     * addCheckOutOfficeAlrifen endpoint and carries dayVisitNumber; every other case uses
     * addCheckOutOffice. onCreateView clears isReadMode for pending visits, so every pending visit
     * takes the first branch.
     */
    private String buildCheckOutJson() {
        UserCheckOutRequest mRequest = new UserCheckOutRequest();
        if (isOpenPending.equalsIgnoreCase("1") && !isReadMode) {
            mRequest.setAuthRequest(AppUtils.buildAuthRequest(activity, ApiEndpoints.addCheckOutOfficeAlrifen));
            mRequest.setDayVisitNumber(dayVisitNumber);
        } else {
            mRequest.setAuthRequest(AppUtils.buildAuthRequest(activity, ApiEndpoints.addCheckOutOffice));
        }
        mRequest.setRemarks(et_remarks.getText()
                .toString()
                .trim());
        if (!TextUtils.isEmpty(visitUrl)) {
            mRequest.setVisitUrl(visitUrl);
        } else {
            mRequest.setVisitUrl(visitUrl);
        }
        // Dereferences office, so this method relies on onCreateView having read a non-null office
        // from the arguments.
        mRequest.setDealerId(office.getDealerId());
        mRequest.setCheckOutDateTime(AppUtils.getCurrentDateTime());
        mRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        mRequest.setLatitude(lattitude + "");
        mRequest.setLongitude(longitude + "");
        // The local timestamp is filled in only when the request is built without network. Online
        // requests carry an empty string instead.
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            mRequest.setOfflineDateTime(UtilityFunctions.getCurrentTimestamp());
        } else {
            mRequest.setOfflineDateTime("");
        }
        // Serialises the request with the app's shared Gson and logs the JSON before returning it
        // to submitCheckOut.
        String request = AppUtils.getGson().toJson(mRequest, new TypeToken<UserCheckOutRequest>() {
        }.getType());
        AppLogger.debug("officecheckin", request + "");
        return request;
    }

    /**
     * Packs every value into a Bundle under the keys that onCreateView reads back, for example
     * "IS_CHECKIN" and "VISIT_URL", so the values survive the fragment being recreated.
     */
    public static OfficeCheckInFragment newInstance(Dealer mOffice, String isCheckin, boolean isReadMode, String isOpenPending,
                                                    String isAlriFen, String dayVisitNumber, String visitUrl,
                                                    String remarks, int position, long checkedinId) {
        OfficeCheckInFragment view = new OfficeCheckInFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, mOffice);
        bundle.putString("IS_CHECKIN", isCheckin);
        bundle.putString("isAlriFen", isAlriFen);
        bundle.putString("isOpenPending", isOpenPending);
        bundle.putString("dayVisitNumber", dayVisitNumber);
        bundle.putInt("position", position);
        bundle.putLong("checkedinId", checkedinId);
        bundle.putBoolean("isReadMode", isReadMode);
        bundle.putString("VISIT_URL", visitUrl);
        bundle.putString("REMARKS", remarks);
        view.setArguments(bundle);

        instance = view;
        return view;
    }

    /**
     * Hands check-in to CheckinFlow as type "Office" with the office's stored coordinates and
     * name. onLocationReceived keeps the device fix for a later checkout, and onCheckinSaved
     * switches the screen to the check-out layout. Every shown caller passes an empty photoUri.
     */
    private void checkInWithLocation(final String photoUri) {
        CheckinFlow.startCheckin(activity, photoUri, "Office", office.getDealerId(), "",
                office.getLatitude(), office.getLongitude(), office.getName(), new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String photoUri) {
                        showCheckOutState();
                    }

                    @Override
                    public void onLocationReceived(double latitude, double longitude) {
                        lattitude = latitude;
                        OfficeCheckInFragment.this.longitude = longitude;
                    }
                });
    }

    /**
     * Clears the cached check-in first, then hands the request JSON, the office JSON and the
     * bitmap to RetailerCheckoutUploadTask. Both shown callers pass a null bitmap.
     */
    private void saveOffline(String checkout, String officeJson, Bitmap bitmap) {
        AppUtils.clearCheckinCache(getActivity());
      new RetailerCheckoutUploadTask(activity, checkout, officeJson, bitmap,activity.getString(R.string.office_save_offline)).execute();

    }

    /**
     * Same network check as openFaceCamera, but uses action 9 so the returned photo is routed to
     * uploadVisitImage.
     */
    private void setupVisitButton() {
        btn_office_visit.setOnClickListener(view -> {
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                UtilityFunctions.showMessage(activity, activity.getString(R.string.network_error_1));
            } else {
                Intent i = new Intent(activity, CameraActivity.class);
                // 9: office visit photo capture
                i.putExtra(Constant.CAMERA_ACTION, 9);
                startActivityForResult(i, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * With no network, checkout is queued offline only if isNotUserType0 allows it; otherwise the
     * user sees network_error_1. With network, RequestHelper sends the request once, and its
     * onError takes the same offline-or-toast path with the network_error_2 message.
     */
    private void submitCheckOut() {
        String checkout = buildCheckOutJson();
        Gson gson = AppUtils.getGson();
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            try {
                if (AppUtils.isNotUserType0(activity)) {
                    String officeJson = gson.toJson(office);
                    saveOffline(checkout, officeJson, null);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_error_1), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            RequestHelper.requestOnce(getActivity(), checkout, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseString, androidx.appcompat.app.AlertDialog progress) {
                    // Returns early once the activity is destroyed or finishing, because the steps
                    // below show toasts and read et_remarks.
                    if (activity.isDestroyed()) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                    Gson gson1 = new Gson();
                    ResponseBase responseBase = gson1.fromJson(responseString, new TypeToken<ResponseBase>() {
                    }.getType());
                    Toast.makeText(getContext(), responseBase.getRes()
                            .getMessage(), Toast.LENGTH_SHORT)
                            .show();
                    // Later steps run only when AppUtils.checkUnauthorized returns true. A token
                    // close to expiry is refreshed before the status is checked.
                    if (AppUtils.checkUnauthorized(responseBase.getRes()
                            .getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "1" means the checkout was accepted. The cached check-in is
                        // cleared, and the list position and trimmed remarks go back to the
                        // calling activity through finishWithResult.
                        if (responseBase.getRes()
                                .getStatus()
                                .equalsIgnoreCase("1")) {
                            AppUtils.clearCheckinCache(getActivity());
                            Intent intent = new Intent();
                            String remarks = et_remarks.getText()
                                    .toString()
                                    .trim();
                            intent.putExtra("position", OfficeCheckInFragment.this.position);
                            intent.putExtra("REMARKS", remarks);
                            finishWithResult(intent);
                        }

                    }
                }

                @Override
                public void onError(String s) {
                    try {
                        if (AppUtils.isNotUserType0(activity)) {
                            String officeJson = gson.toJson(office);
                            saveOffline(checkout, officeJson, null);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.network_error_2), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Uses menuItem, so it depends on onCreateOptionsMenu having run. It sets ischeckin to "1",
     * shows the discard item, swaps the check-in button for the checkout panel and disables up
     * navigation.
     */
    void showCheckOutState() {
        getActivity().setTitle(getString(R.string.check_out));
        menuItem.setVisible(true);
        ischeckin = "1";
        v_checkout.setVisibility(View.VISIBLE);
        btn_check_in.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * If face recognition reports an error, check-in still goes ahead without a match.
     */
    @Override
    public void onError2(String error) {
        checkInWithLocation("");
    }

    /**
     * Reverses showCheckOutState after a discard: ischeckin goes back to "0", the discard item is
     * hidden and up navigation returns.
     */
    void showCheckInState() {
        getActivity().setTitle(getString(R.string.check_in_1));
        menuItem.setVisible(false);
        ischeckin = "0";
        v_checkout.setVisibility(View.GONE);
        btn_check_in.setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * With ischeckin "1" and a non-null intent, the intent is returned as RESULT_OK. With
     * ischeckin "1", a null intent and read mode off, RESULT_OK is returned with null data. In
     * every other case the activity finishes without setting a result here.
     */
    public void finishWithResult(Intent intent) {
        if (ischeckin.equalsIgnoreCase("1") && intent != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (ischeckin.equalsIgnoreCase("1") && !isReadMode) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        } else {
            getActivity().finish();
        }
    }

    /**
     * Uploads the bitmap as Base64 together with a description string built from the user id and
     * ImageType.VisitOffice. The JSON reply carries Status, Url and Message. Status "1" stores Url
     * into visitUrl before the blank check, so a blank Url clears any earlier URL. Any other
     * status shows Message and resets the button to its capture label.
     */
    public void uploadVisitImage(Bitmap bitmap) {
        if (!AppUtils.isContextAlive(activity)) return;
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId() + " ImageType: " + ImageType.VisitOffice, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    if (jobj.getString("Status").equals("1")) {
                        String url = jobj.getString("Url");
                        AppLogger.debug("field_sales", url);
                        visitUrl = url;
                        if (AppUtils.isNotBlank(url)) {
                            office_visit_img.setVisibility(View.VISIBLE);
                            // Glide loads the uploaded URL into the preview, and the button text
                            // changes to its update label so the user can replace the photo.
                            RequestBuilder<Bitmap> imageRequest = Glide.with(activity)
                                    .asBitmap();
                            imageRequest.load(visitUrl);
                            imageRequest.into(office_visit_img);
                            btn_office_visit.setText(getString(R.string.label_update_visit_image));
                        } else {
                            office_visit_img.setVisibility(View.GONE);
                            btn_office_visit.setText(getString(R.string.label_capture_visit_image));
                        }
                    } else {
                        UtilityFunctions.showMessage(activity, jobj.getString("Message")
                                .toString());
                        office_visit_img.setVisibility(View.GONE);
                        btn_office_visit.setText(getString(R.string.label_capture_visit_image));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Upload failures are ignored, so visitUrl and the preview keep their previous values.
            @Override
            public void onFailure(Object obj) {

            }
        });
    }

    /**
     * Checks run in this order: a visit photo is required when enabled, then the remarks must be
     * non-empty, and only then is a location requested. Both location outcomes end in
     * submitCheckOut, found coordinates or the stored fallback, while onLocationReady does
     * nothing.
     */
    @OnClick(R.id.btn_check_out)
    public void checkOut() {
        if (response != null) {
            if (response.isVisitImageEnabled()) {
                if (AppUtils.isBlank(visitUrl)) {
                    Toast.makeText(getContext(), getString(R.string.error_visit_image), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(et_remarks.getText()
                .toString()
                .trim())) {
            Toast.makeText(getContext(), getString(R.string.please_enter_work), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        LocationTracker2 tracker = new LocationTracker2();
        tracker.requestLocation(getActivity(), new SimpleLocationListener() {
            @Override
            public void onLocationUnavailable() {
                // Falls back to the last location stored in preferences
                lattitude = (Double.parseDouble(UtilitySharedPrefrences.getLatitude(getContext())));
                longitude = (Double.parseDouble(UtilitySharedPrefrences.getLongitude(getContext())));
                submitCheckOut();
            }

            @Override
            public void onLocationFound(double latitude,double longitude, int accuracy) {
                OfficeCheckInFragment.this.lattitude = latitude;
                OfficeCheckInFragment.this.longitude = longitude;
                submitCheckOut();
            }
            @Override
            public void onLocationReady() {

            }
        });

    }


    /**
     * A match checks in straight away. A mismatch opens a retry dialog built from btn_check_in and
     * the similarity string.
     */
    @Override
    public void onMatchResult(boolean isMatched, String similarity) {
        if (isMatched) {
            checkInWithLocation("");
        } else {

            AppUtils.showRetryDialog(activity,btn_check_in,similarity);
        }
    }

    @Override
    public void onUploadResult(boolean success, String error) {
    }

    /**
     * Acts only on an OK result for CAMERA_REQUEST, and reads data and its path extra without null
     * checks. An empty path leaves bitmap null, so nothing is dispatched, although
     * lastImgActionTaken is still updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;

        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {

            String path = data.getStringExtra(Constant.EXTRA_DATA);
            if (!path.isEmpty()) {
                bitmap = BitmapUtils.instance.decodeBitmap(activity, path);
            }
            lastImgActionTaken = data.getIntExtra(Constant.CAMERA_ACTION, -1);

            // 9: office visit photo, 8: face authentication
            if (bitmap != null) {
                if (lastImgActionTaken == 9) {
                    uploadVisitImage(bitmap);
                } else if (lastImgActionTaken == 8) {
                    faceRecognition.matchFace(bitmap);
                }

            }
        }
    }

    /**
     * The discard item is visible only when read mode is off, the visit is not pending and
     * ischeckin is not "0". For example, ischeckin "1" with isOpenPending "" shows it, while
     * isOpenPending "1" always hides it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_base_discard, menu);
        menuItem = menu.findItem(R.id.discard);
        if (!isReadMode && !isOpenPending.equalsIgnoreCase("1")) {
            if (ischeckin.equalsIgnoreCase("0")) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
            }
        } else {
            menuItem.setVisible(false);
        }
    }

    /**
     * Binds the views, then reads the arguments inside a try block. Any exception there is only
     * printed, so the layout selection below still runs with the default field values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.office_check_in_frag, container, false);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();
        faceRecognition = new FaceRecognition(activity, this);
        try {
            Bundle bun = getArguments();
            office = bun.getParcelable(Constant.EXTRA_DATA);
            ischeckin = bun.getString("IS_CHECKIN", "0");
            isReadMode = bun.getBoolean("isReadMode", false);
            remarks = bun.getString("REMARKS");
            visitUrl = bun.getString("VISIT_URL");
            position = bun.getInt("position");
            checkedinId = bun.getLong("checkedinId");
            // Optional string arguments replace the empty-string defaults only when present and
            // non-empty.
            if (bun.getString("isAlriFen") != null && !bun.getString("isAlriFen")
                    .isEmpty()) {
                isAlriFen = bun.getString("isAlriFen");
            }
            if (bun.getString("isOpenPending") != null && !bun.getString("isOpenPending")
                    .isEmpty()) {
                isOpenPending = bun.getString("isOpenPending");
            }
            if (bun.getString("dayVisitNumber") != null && !bun.getString("dayVisitNumber")
                    .isEmpty()) {
                dayVisitNumber = bun.getString("dayVisitNumber");
            }


            setupVisitButton();


            if (isOpenPending.equalsIgnoreCase("1")) {
                isReadMode = false;
            }

            if (office != null) {
                if (TextUtils.isEmpty(office.getAddress2())) {
                    txt_address.setText(office.getAddress());
                } else {
                    txt_address.setText(office.getAddress() + "\n" + office.getAddress2());
                }
                txt_name.setText(office.getName());
                txt_state.setText(office.getState());
                txt_pincode.setText(office.getPincode());
                txt_city.setText(office.getCity());
                if (TextUtils.isEmpty(office.getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText("(" + office.getDistance() + ")");
                }
                if (TextUtils.isEmpty(office.getPincode())) {
                    txt_pincode.setVisibility(View.GONE);
                } else {
                    txt_pincode.setVisibility(View.VISIBLE);
                    txt_pincode.setText(office.getPincode());
                }
                txt_city.setText(office.getCity());
                if (TextUtils.isEmpty(office.getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText(AppUtils.formatDistanceKm(office.getDistance()));
                }
                // A non-empty visit URL stored on the office replaces the VISIT_URL argument. The
                // visibility chosen here is overwritten by the response block that follows.
                if (TextUtils.isEmpty(office.getVisitUrl())) {
                    ll_office_visit_image.setVisibility(View.GONE);
                } else {
                    visitUrl = office.getVisitUrl();
                }

                // The visit-image block shows only when saved drop-down settings exist and enable
                // visit images.
                response = UserPreference.getInstance(activity)
                        .getDropDownServiceData();
                if (response != null) {
                    if (response.isVisitImageEnabled()) {
                            ll_office_visit_image.setVisibility(View.VISIBLE);

                    } else {
                        ll_office_visit_image.setVisibility(View.GONE);
                    }
                } else {
                    ll_office_visit_image.setVisibility(View.GONE);
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        // Picks the layout. A pending visit that is not read-only shows the checkout panel with a
        // pending title. Otherwise ischeckin "1" gives the check-out layout and anything else the
        // check-in layout. Read mode gives a detail view.
        if (!isReadMode && isOpenPending.equalsIgnoreCase("1")) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            v_checkout.setVisibility(View.VISIBLE);
            btn_check_in.setVisibility(View.GONE);
            getActivity().setTitle(getString(R.string.pending) + " " + getString(R.string.office) + " " + getString(R.string.visit));
        } else if (!isReadMode) {
            if (!TextUtils.isEmpty(ischeckin) && ischeckin.equalsIgnoreCase("1")) {
                getActivity().setTitle(getString(R.string.check_out));
                v_checkout.setVisibility(View.VISIBLE);
                btn_check_in.setVisibility(View.GONE);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                getActivity().setTitle(getString(R.string.check_in_1));
                v_checkout.setVisibility(View.GONE);
                btn_check_in.setVisibility(View.VISIBLE);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            // Read mode disables editing, hides both action buttons and loads the stored visit
            // image when that feature is enabled. The remarks panel shows only when remarks were
            // passed in.
            getActivity().setTitle("Visit Detail");
            v_checkout.setVisibility(View.VISIBLE);
            btn_check_in.setVisibility(View.GONE);
            btn_check_out.setVisibility(View.GONE);
            et_remarks.setEnabled(false);
            if (response != null) {
                if (response.isVisitImageEnabled()) {
                    ll_office_visit_image.setVisibility(View.VISIBLE);
                    office_visit_img.setVisibility(View.VISIBLE);
                    RequestBuilder<Bitmap> imageRequest = Glide.with(activity)
                            .asBitmap();
                    imageRequest.load(visitUrl);
                    imageRequest.into(office_visit_img);
                    btn_office_visit.setVisibility(View.GONE);
                } else {
                    ll_office_visit_image.setVisibility(View.GONE);
                }
            } else {
                ll_office_visit_image.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(remarks)) {
                v_checkout.setVisibility(View.GONE);
            } else {
                v_checkout.setVisibility(View.VISIBLE);
                et_remarks.setText(remarks);
            }
        }



        // When face recognition is enabled, a two-button dialog offers "Skip", which checks in
        // directly, or "Facial Recognition", which opens the camera. The mandatory flag from the
        // user data is passed into the dialog. Otherwise check-in starts directly.
        btn_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreference.getInstance(activity).getUserData().isFaceRecognitionEnabled()) {
                    HorizontalTwoButtonDialog.showConditionalTwoButtonDialog(
                            activity,
                            "",
                            "Do you want to recognize your face?",
                            "Skip",
                            "Facial Recognition",
                            true,
                            false,
                            UserPreference.getInstance(activity).getUserData().isFaceRecognitionMandatory(),
                            new HorizontalTwoButtonDialog.TwoButtonListener() {
                                @Override
                                public void onLeftButtonClick() {
                                    checkInWithLocation("");
                                }

                                @Override
                                public void onRightButtonClick() {
                                    openFaceCamera();
                                }
                            });
                } else {
                    checkInWithLocation("");
                }
            }
        });
        // Turns on the options menu so onCreateOptionsMenu runs and sets menuItem, which
        // showCheckOutState and showCheckInState both use.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * The discard item asks for confirmation through CheckinFlow, and a confirmed discard returns
     * the screen to check-in. The superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.discard) {
            CheckinFlow.confirmDiscard(activity, office.getDealerId(), new CheckinFlow.DiscardListener() {
                @Override
                public void onDiscarded() {
                    showCheckInState();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

}
