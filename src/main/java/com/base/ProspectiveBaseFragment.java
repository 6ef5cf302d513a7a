/*
 * Drives a form that creates, views or edits a sales prospect, and submits it online or saves it
 * to a local database. onCreateView reads the prospect and an optional local row id from the
 * arguments, binds the views, hands control to the subclass hooks (setupUi, initViews) and then
 * switches between view and edit mode. Address, coordinates, photos and products are collected
 * through the map screen, the camera screen, photo uploads and generated checkboxes, and they are
 * kept in fields that buildRetailerRequest and the submit path read later. On submit, the
 * subclass's validateForm and buildRequest run first; the request is then posted with
 * submitRequest or queued through retryOffline. Both routes end in finishWithRequest, which
 * returns RESULT_OK and the saved prospect to the calling activity.
 */
package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ArrayStringAdapter;
import com.meldeto.ExpectedSaleAdapter;
import com.bumptech.glide.Glide;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.torvenex.PhonePrefixWatcher;
import com.database.KentRiseDatabase;
import com.dradaza.prospect.StoreBundle;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.model.ProductsModel;
import com.model.request.AddressModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.response.AddProspectResponse;
import com.model.response.DefaultResponse;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import app.checkin.RequestHelper;
import app.location2.Address;
import app.location2.AddressParser;
import app.location2.LocationTracker2;
import app.location2.SimpleLocationListener;
import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Base for the prospect form screens: a subclass supplies the layout, validation, request building
 * and extra UI through the abstract hooks, and this class handles lifecycle, address, photo, date
 * and submit handling. Subclasses must keep the view ids bound here, because ButterKnife and
 * findViewById look them up in the inflated layout.
 */
public abstract class ProspectiveBaseFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.et_expected_closure_date)
    public EditText et_expected_closure_date;
    @BindView(R.id.et_followup_date)
    public EditText et_followup_date;
    @BindView(R.id.et_remarks)
    public EditText et_remarks;
    @BindView(R.id.btn_view_lat_long)
    public RelativeLayout btn_view_lat_long;
    @BindView(R.id.btn_submit)
    protected Button btn_submit;
    @BindView(R.id.v_done)
    protected RelativeLayout v_done;
    @BindView(R.id.ll_followup)
    protected LinearLayout ll_followup;
    @BindView(R.id.ti_followup_date)
    public TextInputLayout tiFollowupDate;
    @BindView(R.id.ti_closure_date)
    public TextInputLayout tiExpectedClosureDate;
    @BindView(R.id.ti_appointment_date)
    public TextInputLayout tiAppointmentDate;
    @BindView(R.id.ti_sp_state_1)
    public TextInputLayout ti_sp_state_1;
    /**
     * Root view inflated in onCreateView; bindViews reads the product list from it no matter which
     * view it is passed.
     */
    protected View baseview;
    @BindView(R.id.btn_call_contact)
    public RelativeLayout btn_call_contact;
    public EditText edt_created_by;
    /**
     * Chosen coordinates, set by fillAddress, applyLocation or the map screen result;
     * buildRetailerRequest sends them as strings and formatLatLong shows them.
     */
    protected double lattitude;
    protected double longitude;
    public EditText et_BUSINESSNAME;
    public FragmentActivity activity;
    public EditText et_CONTACTPERSON;
    public EditText et_CONTACTPERSON_MOBILE;
    public EditText et_LAT_LONG;
    public EditText et_ADDRESS_1;
    public EditText et_ADDRESS_2;
    public EditText et_CITY;
    public EditText et_STATE;
    public EditText et_PINCODE;
    @BindView(R.id.et_state_1)
    public EditText et_state_1;
    public Button btn_fetch;
    public Button btn_visiting_card;
    public Button btn_delete_visiting;
    public Button btn_capture_shop;
    public Button btn_delete_shop;
    public Button btn_capture_shop_inside;
    public Button btn_delete_shop_inside;
    public Button btn_capture_fake_parts;
    public RadioGroup rg_status;
    public ImageView img_pic_visiting;
    public ImageView img_pic_shop_outside;
    public ImageView img_pic_shop_inside;
    public ImageView img_pic_fakecard;
    @BindView(R.id.ll_business_detail)
    public LinearLayout ll_business_detail;
    @BindView(R.id.ll_shop_outside)
    public LinearLayout ll_shop_outside;
    @BindView(R.id.ll_shop_inside)
    public LinearLayout ll_shop_inside;
    @BindView(R.id.ll_visiting_card)
    public LinearLayout ll_visiting_card;
    /**
     * Local database row the prospect was opened from; -1 means it did not come from the offline
     * store. Success or a re-queue deletes this row.
     */
    public int dbRowId = -1;
    /**
     * Adapter for productsList; created in setupProductList, so toggleProduct and
     * removeProductById must not run before that.
     */
    public ExpectedSaleAdapter pAdapter;
    /**
     * Prospect passed in the arguments; null means a new prospect. Its edit-mode flag chooses
     * between view and edit behaviour throughout the class.
     */
    public ProspectRetailerRequest extra_data;
    /**
     * Key listeners captured in bindViews before any field is locked; setFieldEditable puts them
     * back to make a locked field typeable again.
     */
    public KeyListener pincodeKeyListener;
    public KeyListener stateKeyListener;
    public KeyListener cityKeyListener;
    public MenuItem menuItem;
    public View ti_state;
    /**
     * Dropdown data from user preferences; its product list drives the checkbox grid and the name
     * lookup in toggleProduct.
     */
    public DropDownService_data response;
    @BindView(R.id.ll_image_btn)
    public LinearLayout ll_image_btn;
    /**
     * True once an address from the map screen has been parsed; the submit handler then sends a
     * distance of "0" with the address.
     */
    boolean editMode = false;
    protected ArrayList<ProductsModel> productsList = new ArrayList<>();
    boolean isDistance0 = false;
    /**
     * Camera action of the last returned photo, recorded even when no bitmap could be loaded.
     */
    public int lastActionTaken = -1;
    androidx.appcompat.app.AlertDialog loaderDialog;
    private PopupWindow popupWindow;
    /**
     * Status labels in the order hot, warm, cold; a radio button's id and tag are its index in
     * this array.
     */
    private String[] pros_status;
    private RecyclerView rv_product_and_quality;
    private boolean showOptionMenu = true;
    /**
     * Time of the last accepted submit tap, on the elapsedRealtime clock, used to drop repeat
     * taps.
     */
    private long mLastClickTime = 0;
    /**
     * Counts offline submit attempts for users without offline storage, so the network toast shows
     * only on the first one; it is reset when a submit finds a connection.
     */
    int clickcount = 0;
    private byte[] img1;
    private byte[] img2;
    private byte[] img3;
    /**
     * URLs of uploaded or preloaded photos; they are attached to the request on submit and copied
     * into the record by retryOffline.
     */
    private String insideImageUrl = null;
    private String outsideImageUrl = null;
    private String cardUrl = null;
    public String fakeImageUrl = null;
    /**
     * Type keys that storeImageUrl and loadImageInto match to choose which URL field a photo
     * fills.
     */
    private String IMAGE_TYPE_INDISE = "INSIDE";
    private String IMAGE_TYPE_OUTSIDE = "OUTSIDE";
    private String IMAGE_TYPE_CARD = "CARD";
    private String IMAGE_TYPE_FAKE = "FAKE";
    /**
     * Saved prospect coordinates read by checkLocationDistance; they are reset to zero on each
     * call.
     */
    double retLat = 0.0;
    double retLong = 0.0;
    /**
     * Last device fix from checkLocationDistance; submitRequest uses it to fill an empty distance
     * in the server's reply, and zero means no fix yet.
     */
    double currentLat = 0.0;
    double currentLong = 0.0;
    /**
     * Shared click handler for the product checkboxes: the checkbox id is the product's index in
     * the dropdown list, which toggleProduct stores as the row's view id.
     */
    public View.OnClickListener checkClickLisner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox checkBox = (CheckBox) view;
            String productName = checkBox.getText().toString().trim();
            boolean checked = checkBox.isChecked();
            toggleProduct(checked, productName, view.getId());
        }
    };

    public abstract void refreshViews();

    // Offers a check-in when the user is close to the prospect's saved location.
    private void checkLocationDistance() {
        // Without a connection no check-in request is possible, so nothing is tried.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }
        retLat = 0;
        retLong = 0;
        // Runs only when an existing prospect is opened in view mode, the employee location check
        // returns true, and AppUtils reports no missing prospect fields.
        if (extra_data != null && !extra_data.isEditMode()) {
            if (UtilityFunctions.isEmployeeLocationInvalid(UserPreference.getInstance(activity).getUserData())) {
                String missingError = AppUtils.buildProspectMissingFields(extra_data, activity);
                if (TextUtils.isEmpty(missingError)) {
                    // The saved coordinates must both be present and parse to non-zero numbers;
                    // otherwise the device location is never requested.
                    if (extra_data.getCommonFields() != null && extra_data.getCommonFields().getAddress() != null && !TextUtils.isEmpty(extra_data.getCommonFields().getAddress().getLatitude()) && !TextUtils.isEmpty(extra_data.getCommonFields().getAddress().getLongitude())) {
                        try {
                            retLat = Double.parseDouble(extra_data.getCommonFields().getAddress().getLatitude());
                            retLong = Double.parseDouble(extra_data.getCommonFields().getAddress().getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (retLat == 0 || retLong == 0) {
                            return;
                        }
                        LocationTracker2 locationTracker2 = new LocationTracker2();
                        locationTracker2.requestLocation(getActivity(), new SimpleLocationListener() {
                            @Override
                            public void onLocationFound(double lat, double lng, int accuracy) {
                                if (!AppUtils.isContextAlive(activity)) return;
                                if (lat != 0 && lng != 0) {
                                    Location location1 = new Location("");
                                    location1.setLatitude(retLat);
                                    location1.setLongitude(retLong);

                                    // The fix is stored before the user-type test, so
                                    // submitRequest can use it even when type 1 users skip the
                                    // check-in.
                                    currentLat = lat;
                                    currentLong = lng;
                                    Location location2 = new Location("");
                                    location2.setLatitude(currentLat);
                                    location2.setLongitude(currentLong);
                                    if (UserPreference.getInstance(activity).getUserType().getTypeId() == 1) {
                                        return;
                                    }
                                    // Location.distanceTo gives metres between the saved point and
                                    // the fix; only a distance below AppUtils' radius limit
                                    // triggers the check-in request.
                                    if (location1.distanceTo(location2) < AppUtils.getRadiusLimit(activity)) {
                                        String json = AppUtils.getCheckinJson(extra_data.getProspectCode(), activity);
                                        RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
                                            @Override
                                            public void onSuccess(String jsonResponse, androidx.appcompat.app.AlertDialog dialog) {
                                                try {
                                                    if (!AppUtils.showDialog(activity, dialog, false)) return;
                                                    // A check-in dialog appears only if AppUtils says
                                                    // the reply calls for a check-in today and the
                                                    // activity is still alive.
                                                    if (AppUtils.handleCheckInToday(jsonResponse, activity) && AppUtils.isContextAlive(activity)) {
                                                        String title = activity.getResources().getString(R.string.head_checkin_prospect_loc);
                                                        String message = activity.getResources().getString(R.string.msg_checkin_prospect_loc);
                                                        Intent intent = new Intent();
                                                        AppUtils.showCheckinDialog(title, message, "5", intent, null, extra_data, activity, false);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(String errorMessage) {
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onLocationReady() {
                            }

                            @Override
                            public void onLocationUnavailable() {
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Builds the state dropdown. One PopupWindow is reused across calls and only its content view
     * is replaced, so repeated taps do not stack windows. The window is 90% of the screen wide and
     * 40% high; elevation is set only above API 21.
     */
    private PopupWindow createStatePopup(Activity activty, ArrayStringAdapter adapter) {
        View view1 = LayoutInflater.from(activty).inflate(R.layout.popup, null);
        Display display = activty.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        ListView listView = view1.findViewById(R.id.popuplist);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activty);
        }
        popupWindow.setFocusable(true);
        int screenWidth = (int) ScreenUtils.percentOfScreenWidth(activty, 90.0f);
        listView.setAdapter(adapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(screenWidth);
        } else {
            popupWindow.setWidth(screenWidth);
        }
        int heightVal = (int) ScreenUtils.percentOfScreenHeight(activty, 40f);
        popupWindow.setHeight(heightVal);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen state goes into both state fields, so buildRetailerRequest finds it
                // whichever state input is visible.
                et_state_1.setText(adapter.getItems().get(position));
                et_STATE.setText(adapter.getItems().get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view1);
        return popupWindow;
    }

    /**
     * Removes the product whose view id matches. The scan keeps the last match, so if the list is
     * [id 2, id 5, id 2], removing 2 takes out the third entry; a missing id changes nothing.
     */
    private void removeProductById(int productId) {
        int index = -1;
        for (int i = 0; i < productsList.size(); i++) {
            if (productsList.get(i).getViewId() == productId) {
                index = i;
            }
        }
        if (index != -1) {
            productsList.remove(index);
            pAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells the server that an LMS lead has been seen; on status "1" it flags the prospect as seen
     * and lowers the stored unseen-lead count by one.
     */
    private void fetchDefaultResponse(String code) {
        String json = AppUtils.getLmsSeenUpdate(code, activity);
        RequestHelper.requestWithDialog(activity, json, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String jsonResponse, androidx.appcompat.app.AlertDialog dialog) {
                if (!AppUtils.showDialog(activity, dialog, false)) return;
                Type reponseType = new TypeToken<DefaultResponse>() {
                }.getType();
                DefaultResponse response = new com.google.gson.Gson().fromJson(jsonResponse, reponseType);
                if (response.getRes() == null) {
                    return;
                }
                // Follows the class's usual reply pattern: checkUnauthorized decides whether to go
                // on, and the token is refreshed first if it expires soon.
                boolean checkUnauthorized = AppUtils.checkUnauthorized(response.getRes().getStatus(), activity);
                if (checkUnauthorized) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    if (response.getRes() != null && response.getRes().getStatus().equals("1")) {
                        extra_data.setLmsSeen(true);
                        UserPreference.getInstance(activity).setUnseenLeadCount(UserPreference.getInstance(activity).getUnseenLeadCount() - 1);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                AppUtils.showDialog(activity, loaderDialog, false);
            }
        });
    }

    /**
     * Stores a URL under the matching image type, ignoring case; an unknown type stores nothing.
     */
    private void storeImageUrl(String url, String type) {
        if (type.equalsIgnoreCase(IMAGE_TYPE_INDISE)) {
            insideImageUrl = url;
        } else if (type.equalsIgnoreCase(IMAGE_TYPE_OUTSIDE)) {
            outsideImageUrl = url;
        } else if (type.equalsIgnoreCase(IMAGE_TYPE_CARD)) {
            cardUrl = url;
        } else if (type.equalsIgnoreCase(IMAGE_TYPE_FAKE)) {
            fakeImageUrl = url;
        }
    }

    /**
     * Ends the screen with RESULT_OK and the saved prospect under Constant.EXTRA_DATA, flagged as
     * LMS-seen. An edited prospect keeps its list row position and tab type so the caller can
     * update that row.
     */
    private void finishWithRequest(ProspectRetailerRequest request, String msg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        request.setLmsSeen(true);
        bundle.putParcelable(Constant.EXTRA_DATA, request);
        if (extra_data != null) {
            AppUtils.showDialog(activity, loaderDialog, false);
            UtilityFunctions.showErrorToast(getContext(), msg);
            request.setRowPosition(extra_data.getRowPosition());
            request.setTabType(extra_data.getTabType());
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        // For a new prospect, users other than type 1 get a check-in request when the employee
        // location check returns true. Its reply decides whether the check-in dialog takes over,
        // or the screen closes with the toast.
        if (UtilityFunctions.isEmployeeLocationInvalid(UserPreference.getInstance(activity).getUserData())) {
            if (UserPreference.getInstance(activity).getUserType().getTypeId() != 1) {
                String json = AppUtils.getCheckinJson(request.getProspectCode(), activity);
                intent.putExtras(bundle);
                RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String jsonResponse, androidx.appcompat.app.AlertDialog dialog) {
                        if (!AppUtils.showDialog(activity, loaderDialog, false))
                            return;
                        boolean isCheckedIn = AppUtils.handleCheckInToday(jsonResponse, activity);
                        if (isCheckedIn) {
                            String title = getString(R.string.head_checkin_from_add_prospect);
                            String message = getString(R.string.msg_checkin_from_add_prospect);
                            AppUtils.showCheckinDialog(title, message, "5", intent, bundle, request, activity, true);
                        } else {
                            UtilityFunctions.showErrorToast(activity, msg);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }

                    // If the check-in request fails, the prospect is still returned, because the
                    // save has already succeeded.
                    @Override
                    public void onError(String errorMessage) {
                        UtilityFunctions.showErrorToast(getContext(), msg);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        AppUtils.showDialog(activity, loaderDialog, false);
                    }
                });
                return;
            }
        }
        // Plain path for a new prospect when no check-in is needed: hide the loader, show the
        // server message and return the result.
        AppUtils.showDialog(activity, loaderDialog, false);
        UtilityFunctions.showErrorToast(getContext(), msg);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Shows a stored photo and records its URL, so a prospect that is submitted again keeps its
     * photos. A card, inside or outside type also relabels its capture button to the "update"
     * text. The fake-part type only loads the picture. A blank URL does nothing.
     */
    private void loadImageInto(String imageUrl, ImageView imageView, Button button, boolean hasCheckin, String type) {
        if (AppUtils.isBlank(imageUrl)) return;
        if (type.equals(IMAGE_TYPE_CARD)) {
            cardUrl = imageUrl;
            storeImageUrl(imageUrl, IMAGE_TYPE_CARD);
            btn_visiting_card.setText(activity.getString(R.string.label_update_visiting));
        } else if (type.equals(IMAGE_TYPE_INDISE)) {
            insideImageUrl = imageUrl;
            storeImageUrl(imageUrl, IMAGE_TYPE_INDISE);
            btn_capture_shop_inside.setText(activity.getString(R.string.label_update_shop_inside));
        } else if (type.equals(IMAGE_TYPE_OUTSIDE)) {
            outsideImageUrl = imageUrl;
            storeImageUrl(imageUrl, IMAGE_TYPE_OUTSIDE);
            btn_capture_shop.setText(activity.getString(R.string.label_update_shop));
        }
        // Loads as a bitmap into a custom target, so the image view becomes visible only once a
        // bitmap has arrived.
        com.bumptech.glide.RequestBuilder<Bitmap> bitmap = Glide.with(activity).asBitmap();
        bitmap.load(imageUrl);
        ((com.bumptech.glide.RequestBuilder<Bitmap>) bitmap.dontAnimate()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (resource != null) {
                    imageView.setImageBitmap(resource);
                    imageView.setVisibility(View.VISIBLE);
                }
                // Every call in this class passes false, so the capture button is hidden once the
                // photo has loaded.
                if (hasCheckin) {
                    if (button != null) {
                        button.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (button != null) {
                        button.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * True if any of the three photo sections is showing; the submit handler uses it to decide
     * whether photo URLs have to be attached.
     */
    private boolean isShopOrCardVisible() {
        return ll_shop_inside.getVisibility() == View.VISIBLE || ll_shop_outside.getVisibility() == View.VISIBLE || ll_visiting_card.getVisibility() == View.VISIBLE;
    }

    /**
     * Deletes this form's local row on an IO thread, and only when the table is not empty. Errors
     * reach an empty onError and are dropped.
     */
    private void deleteFromDatabase() {
        try {
            io.reactivex.Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    int count = KentRiseDatabase.getInstance(activity).getProspectAddEditDao().count();
                    if (count > 0) {
                        KentRiseDatabase.getInstance(activity).getProspectAddEditDao().deleteById(dbRowId);
                    }
                    return null;
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onNext(String responce) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects the camera buttons only for the sections that are visible now. Because onCreateView
     * calls this after the subclass hooks, a section hidden there gets no listener. The camera
     * action sent (4 inside, 5 outside, 3 card) comes back in onActivityResult and chooses the
     * upload method.
     */
    private void setCaptureListeners() {
        if (ll_shop_inside.getVisibility() == View.VISIBLE) {
            btn_capture_shop_inside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UtilityFunctions.isInternetConnected(activity)) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                        return;
                    }
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra(Constant.CAMERA_ACTION, 4);
                    startActivityForResult(intent, Constant.CAMERA_REQUEST);
                }
            });

        }
        if (ll_shop_outside.getVisibility() == View.VISIBLE) {
            btn_capture_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UtilityFunctions.isInternetConnected(activity)) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                        return;
                    }
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra(Constant.CAMERA_ACTION, 5);
                    startActivityForResult(intent, Constant.CAMERA_REQUEST);
                }
            });
        }

        if (ll_visiting_card.getVisibility() == View.VISIBLE) {
            btn_visiting_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UtilityFunctions.isInternetConnected(activity)) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                        return;
                    }

                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra(Constant.CAMERA_ACTION, 3);
                    startActivityForResult(intent, Constant.CAMERA_REQUEST);
                }
            });

        }
    }

    /**
     * Parses both values as dd/MM/yyyy and returns true when the to-date is on or after the
     * from-date. A to-date two days later gives true, the same day gives true, a day earlier gives
     * false, and unparsable input gives false.
     */
    public static boolean isDateNotBefore(String fromDateStr, String toDateStr) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date todate = format.parse(toDateStr);
            Date fromdate = format.parse(fromDateStr);
            if (todate.after(fromdate)) {
                return true;
            }
            return todate.equals(fromdate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the picker that belongs to the tapped field. Turnover and upfront investment use list
     * pickers from string arrays (3 columns, pages of 9 and 12). The person count uses a number
     * picker from 0 to 25, with the title chosen by category code; other ids do nothing.
     */
    protected void handleNumericOrPickerField(View v, String categoryCode) {
        switch (v.getId()) {
            case R.id.et_month_turnover:
                String[] monthlyTurnover = activity.getResources().getStringArray(R.array.turnover_array);
                if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    showListPicker(et, getString(R.string.monthly_turnover), et.getText().toString(), 3, 9, monthlyTurnover);
                }
                break;
            case R.id.et_no_of_person:
                try {
                    String persons = "";
                    // The category code only chooses the picker title; PROS0001 and PROS0003 have
                    // their own labels, and any other code gets the service technician label.
                    if (categoryCode.equalsIgnoreCase("PROS0001")) {
                        persons = getString(R.string.no_of_sales);
                    } else if (categoryCode.equalsIgnoreCase("PROS0003")) {
                        persons = getString(R.string.no_of_associated);
                    } else {
                        persons = getString(R.string.no_of_service_tech);
                    }
                    if (v instanceof EditText) {
                        EditText et = (EditText) v;
                        showNumberPicker(et, persons, et.getText().toString(), 0, 25, 25, 5);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_upfront_investment:
                String[] upfrontData = activity.getResources().getStringArray(R.array.invest_array);
                if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    showListPicker(et, getString(R.string.upfront_investment), et.getText().toString(), 3, 12, upfrontData);
                }
                break;
        }
    }

    protected void showNumberPicker(final EditText editText, String title, String value, int min, int max, int columns, int pageSize) {
        // An empty field opens the picker at "0"; a confirmed value replaces the text and clears
        // any field error.
        String initial = TextUtils.isEmpty(value) ? "0" : value;
        NumberPickerHelper.show(activity, title, initial, min, max, columns, pageSize, new PickerCallback() {
            @Override public void onConfirm(NumberPickerDialog dialog, String value) {
                editText.setText(value);
                editText.setError(null);
                dialog.dismiss();
            }
            @Override public void onDismiss() { }
            @Override public void onCancel() { }
        });
    }
    /**
     * Rebuilds the status radios from pros_status. A new prospect gets all three, with tag "1"
     * (warm) preselected. Edit mode gets all three and checks the saved status. View mode adds
     * only the saved status and stops there; if no label matches, no radio is added.
     */
    public void populateStatusRadios(RadioGroup radio_group) {
        try {
            radio_group.removeAllViews();
            radio_group.setOrientation(LinearLayout.HORIZONTAL);
            // Default tag to preselect; it is cleared to empty once a saved status has been
            // checked, so the fallback below does not override it.
            String checkedId = "1";
            for (int i = 0; i < pros_status.length; i++) {
                if (extra_data != null) {

                    // View mode creates only the matching radio, which leaves the saved status as
                    // the only visible choice.
                    if (!extra_data.isEditMode()) {
                        String status = extra_data.getCommonFields().getStatus().trim();
                        if (status.equalsIgnoreCase(pros_status[i])) {
                            radio_group.clearCheck();
                            RadioButton radioButton = createStatusRadio(radio_group, i);
                            radio_group.check(radioButton.getId());
                            radioButton.setChecked(true);
                            checkedId = "";
                            break;
                        }
                    } else {
                        RadioButton radioButton = createStatusRadio(radio_group, i);
                        String status = extra_data.getCommonFields().getStatus().trim();
                        if (status.equalsIgnoreCase(pros_status[i])) {
                            radio_group.clearCheck();
                            radio_group.check(radioButton.getId());
                            radioButton.setChecked(true);
                            checkedId = "";
                        } else {
                            radioButton.setChecked(false);
                        }
                    }
                } else {
                    createStatusRadio(radio_group, i);
                }
            }
            if (!TextUtils.isEmpty(checkedId)) {
                RadioButton radioButton = radio_group.findViewWithTag(checkedId);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the address block from a geocoded address. Each part that is present is written and
     * locked. Each blank part is cleared and left open for typing. The state switches between the
     * locked text field and the picker, and the pincode ends up locked either way.
     */
    void fillAddress(Address address) {
        if (address != null) {
            lattitude = address.getLatitude();
            longitude = address.getLongitude();
            et_LAT_LONG.setText(formatLatLong());
            et_PINCODE.setText((address.getPostalCode()));
            if (AppUtils.isNotBlank(address.getStreet())) {
                et_ADDRESS_1.setText(address.getStreet());
                // setFieldEditable with a null listener stops typing; the address lines get the
                // city field's listener back when they need to be editable again.
                setFieldEditable(et_ADDRESS_1, false, null);
            } else {
                et_ADDRESS_1.setText("");
                setFieldEditable(et_ADDRESS_1, true, cityKeyListener);
            }
            if (AppUtils.isNotBlank(address.getArea())) {
                et_ADDRESS_2.setText(address.getArea());
                setFieldEditable(et_ADDRESS_2, false, null);
            } else {
                et_ADDRESS_2.setText("");
                setFieldEditable(et_ADDRESS_2, true, cityKeyListener);
            }
            // If street and area match after trimming, ignoring case, the second line is cleared
            // so the address is not repeated.
            if(!TextUtils.isEmpty(address.getArea()) && !TextUtils.isEmpty(address.getStreet())) {
                if(address.getStreet().trim().equalsIgnoreCase(address.getArea().trim())) {
                    et_ADDRESS_2.setText("");
                }
            }
            setFieldEditable(et_LAT_LONG, false, null);
            if (AppUtils.isNotBlank(address.getCity())) {
                et_CITY.setText((address.getCity()));
                setFieldEditable(et_CITY, false, null);
            } else {
                et_CITY.setText("");
                setFieldEditable(et_CITY, true, cityKeyListener);
            }
            if (AppUtils.isNotBlank(address.getState())) {
                ti_sp_state_1.setVisibility(View.GONE);
                ti_state.setVisibility(View.VISIBLE);
                et_STATE.setText((address.getState()));
                et_state_1.setText((address.getState()));
                setFieldEditable(et_state_1, false, null);
                setFieldEditable(et_STATE, false, null);

            } else {
                ti_sp_state_1.setVisibility(View.VISIBLE);
                et_state_1.setVisibility(View.VISIBLE);
                ti_state.setVisibility(View.GONE);
                setFieldEditable(et_state_1, true, stateKeyListener);
            }
            setFieldEditable(et_PINCODE, false, null);
        } else {
            ti_state.setVisibility(View.GONE);
            et_state_1.setVisibility(View.VISIBLE);
            ti_sp_state_1.setVisibility(View.VISIBLE);
            setFieldEditable(et_state_1, true, stateKeyListener);
        }
    }

    /**
     * Same field rules as fillAddress, for parsed map text: a value that is present is locked, a
     * blank one is open. Unlike fillAddress, a blank pincode is unlocked here.
     */
    public void fillAddressFields(String state, String city, String pinCode, String address_1, String address_2) {
        if (AppUtils.isNotBlank(address_1)) {
            et_ADDRESS_1.setText(address_1);
            setFieldEditable(et_ADDRESS_1, false, null);
        } else {
            et_ADDRESS_1.setText("");
            setFieldEditable(et_ADDRESS_1, true, cityKeyListener);
        }
        if (AppUtils.isNotBlank(address_2)) {
            et_ADDRESS_2.setText(address_2);
            setFieldEditable(et_ADDRESS_2, false, null);
        } else {
            et_ADDRESS_2.setText("");
            setFieldEditable(et_ADDRESS_2, true, cityKeyListener);
        }
        if (AppUtils.isNotBlank(state)) {
            ti_sp_state_1.setVisibility(View.GONE);
            ti_state.setVisibility(View.VISIBLE);
            et_STATE.setText(state);
            et_state_1.setText(state);
            // State fields are locked directly rather than through setFieldEditable; the effect is
            // the same as passing a null listener.
            et_state_1.setKeyListener(null);
            et_state_1.setEnabled(false);
            et_STATE.setKeyListener(null);
            et_STATE.setEnabled(false);
        } else {
            ti_sp_state_1.setVisibility(View.VISIBLE);
            et_state_1.setVisibility(View.VISIBLE);
            ti_state.setVisibility(View.GONE);
            setFieldEditable(et_state_1, true, stateKeyListener);
        }
        if (AppUtils.isNotBlank(city)) {
            et_CITY.setText(city);
            setFieldEditable(et_CITY, false, null);
        } else {
            et_CITY.setText("");
            setFieldEditable(et_CITY, true, cityKeyListener);
        }
        if (AppUtils.isNotBlank(pinCode)) {
            et_PINCODE.setText(pinCode);
            setFieldEditable(et_PINCODE, false, null);
        } else {
            setFieldEditable(et_PINCODE, true, pincodeKeyListener);
        }
        // Identical lines, for example "Main Rd" and " main rd", clear the second line. Different
        // lines reopen the second line for editing even though it was just locked.
        if (!TextUtils.isEmpty(address_1) && !TextUtils.isEmpty(address_2)) {
            if (address_1.trim().equalsIgnoreCase(address_2.trim())) {
                et_ADDRESS_2.setText("");
            } else {
                setFieldEditable(et_ADDRESS_2, true, cityKeyListener);
            }
        }
    }

    /**
     * Opens the date dialog for either date field. The flag is true for the follow-up field, and
     * an empty follow-up field starts at today. An empty closure field starts at the follow-up
     * date, or at today if that is empty too.
     */
    public void showFollowupDatePicker(final EditText edt, boolean isFributro, final TextInputLayout textInputLayout) {
        // Despite its name, this holds the follow-up date; it is both the closure field's start
        // date and the base for its range.
        String expClosureDate = et_followup_date.getText().toString();
        String currentDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        String clickedETText = edt.getText().toString().trim();
        if (isFributro) {
            if (TextUtils.isEmpty(clickedETText)) {
                clickedETText = currentDate;
            }
        } else {

            if (TextUtils.isEmpty(clickedETText)) {
                if (!TextUtils.isEmpty(expClosureDate)) {
                    clickedETText = expClosureDate;
                } else {
                    clickedETText = currentDate;
                }
            }
        }
        DatePickerCustomDialog.DateEnum datplMode = DatePickerCustomDialog.DateEnum.ONE_YEAR;
        int gVal = 0;
        // The follow-up picker uses the one-year range. The closure picker uses the enclosed-gap
        // mode with the day count from today to the follow-up date, as computed by getDaysBetween,
        // and falls back to one year when no follow-up is set.
        if (et_followup_date.getId() == edt.getId()) {
            datplMode = DatePickerCustomDialog.DateEnum.ONE_YEAR;
            gVal = 0;
        } else {
            if (!TextUtils.isEmpty(expClosureDate)) {
                long diff = UtilityFunctions.getDaysBetween(currentDate, expClosureDate, "dd/MM/yyyy");
                datplMode = DatePickerCustomDialog.DateEnum.ENCLOSED_GAP;
                gVal = (int) diff;
            } else {
                datplMode = DatePickerCustomDialog.DateEnum.ONE_YEAR;
                gVal = 0;
            }
        }
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy", clickedETText, datplMode, gVal, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                if (et_followup_date.getId() == edt.getId()) {
                    String expclosureDAte = et_expected_closure_date.getText().toString();
                    if (TextUtils.isEmpty(expclosureDAte)) {
                        dialog.cancel();
                        edt.setError(null);
                        edt.setText(date);
                        textInputLayout.setErrorEnabled(false);
                    } else {
                        // A follow-up date is refused while getDaysBetween from the closure date
                        // to it is positive; the dialog stays open with a toast, so the user can
                        // pick again.
                        long diff = UtilityFunctions.getDaysBetween(expclosureDAte.trim(), date, "dd/MM/yyyy");

                        if ((int) diff > 0) {
                            UtilityFunctions.showShortThrottledToast(activity, "Expected closure date should be greater than follow up date");
                        } else {
                            dialog.cancel();
                            edt.setError(null);
                            edt.setText(date);
                            textInputLayout.setErrorEnabled(false);
                        }
                    }
                } else {
                    dialog.cancel();
                    edt.setError(null);
                    edt.setText(date);
                    textInputLayout.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * Picker limited to the past year up to today; the chosen date replaces the field text and
     * clears its error.
     */
    public void showDatePickerFromLastYear(final EditText edt, final TextInputLayout textInputLayout) {
        String date = edt.getText().toString().trim();
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy", date, DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {
                dialog.cancel();
                edt.setError(null);
                edt.setText(date);
                textInputLayout.setErrorEnabled(false);
            }
        });
    }

    /**
     * Copies a saved prospect into the form and sets which fields can be edited. Dates are stored
     * as yyyy/MM/dd and shown as dd/MM/yyyy, and buildRetailerRequest reverses that. Exceptions
     * while filling are printed, and the status radios are rebuilt in a separate try, so they
     * refresh even when filling fails.
     */
    public void loadFormData() {
        try {
            if (extra_data != null) {
                ProspectCommonFields commonField = extra_data.getCommonFields();
                fillAddress(new Address(commonField.getAddress()));

                // The saved state always appears in the text field, which replaces whatever picker
                // choice fillAddress made.
                ti_sp_state_1.setVisibility(View.GONE);
                ti_state.setVisibility(View.VISIBLE);
                et_STATE.setText(commonField.getAddress().getState());

                String followUpDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", commonField.getFollowupDate());
                String expectedDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", commonField.getExpectedClosureDate());
                et_expected_closure_date.setText(expectedDate);
                et_followup_date.setText(followUpDate);
                et_remarks.setText(commonField.getRemarks());
                et_CONTACTPERSON.setText(commonField.getContactPerson());
                et_CONTACTPERSON_MOBILE.setText(commonField.getContactMobile());
                et_BUSINESSNAME.setText(commonField.getBusinessName());
                if (AppUtils.isNotBlank(commonField.getCreatedBy())) {
                    edt_created_by.setVisibility(View.VISIBLE);
                    edt_created_by.setText(commonField.getCreatedBy());
                } else {
                    edt_created_by.setVisibility(View.GONE);
                }

                // View mode disables the editable fields, offers the map view instead of fetching,
                // and hides the second address line and remarks when they are empty or only
                // whitespace.
                if (!extra_data.isEditMode()) {
                    EditText[] allEditText = {et_expected_closure_date, et_followup_date, et_remarks, et_CONTACTPERSON, et_CONTACTPERSON_MOBILE, et_BUSINESSNAME, et_ADDRESS_1, et_ADDRESS_2};
                    UtilityFunctions.setEditTextsEnabled(allEditText, false);
                    btn_fetch.setVisibility(View.GONE);
                    btn_view_lat_long.setVisibility(View.VISIBLE);
                    String add2 = commonField.getAddress().getAddress2();
                    if (TextUtils.isEmpty(add2)) {
                        et_ADDRESS_2.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(add2.trim())) {
                            et_ADDRESS_2.setVisibility(View.GONE);
                        }
                    }
                    String remark = commonField.getRemarks();
                    if (TextUtils.isEmpty(remark)) {
                        et_remarks.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(remark.trim())) {
                            et_remarks.setVisibility(View.GONE);
                        }
                    }
                } else {
                    et_remarks.setVisibility(View.VISIBLE);
                    et_remarks.clearFocus();
                    et_ADDRESS_2.setVisibility(View.VISIBLE);
                    // In edit mode an unverified location ("1" means verified) reopens the address
                    // lines and the fetch button. A verified location leaves the address fields as
                    // fillAddress set them.
                    if (!extra_data.getLocationVerified().equalsIgnoreCase("1")) {
                        EditText[] allEditText = {et_expected_closure_date, et_followup_date, et_remarks, et_CONTACTPERSON, et_CONTACTPERSON_MOBILE, et_BUSINESSNAME, et_ADDRESS_1, et_ADDRESS_2};
                        btn_fetch.setVisibility(View.VISIBLE);
                        btn_view_lat_long.setVisibility(View.GONE);
                        UtilityFunctions.setEditTextsEnabled(allEditText, true);

                    } else {
                        EditText[] allEditText = {et_expected_closure_date, et_followup_date, et_remarks, et_CONTACTPERSON, et_CONTACTPERSON_MOBILE, et_BUSINESSNAME};
                        UtilityFunctions.setEditTextsEnabled(allEditText, true);
                        btn_fetch.setVisibility(View.GONE);
                        btn_view_lat_long.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            populateStatusRadios(rg_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public void setShowOptionMenu(boolean showOptionMenu) {
        this.showOptionMenu = showOptionMenu;
    }

    public abstract boolean validateForm();

    /**
     * Posts the request as JSON with a non-cancelable loader. A reply with no status counts as a
     * failure: like a network error, it queues the prospect offline for users allowed to
     * (isNotUserType0), and otherwise just hides the loader. Status "1" leads to
     * finishWithRequest; any other status shows the server message.
     */
    protected void submitRequest(final ProspectRetailerRequest extra_data) {
        if (UtilityFunctions.isInternetConnected(getActivity())) {
            com.google.gson.Gson gson = AppUtils.getGson();
            Type reqType = new TypeToken<ProspectRetailerRequest>() {
            }.getType();
            String json = gson.toJson(extra_data, reqType);
            if (!TextUtils.isEmpty(json)) {
                // A new loader is created for each submit and kept in the field, so onPause and
                // the callbacks hide the right dialog.
                loaderDialog = AppUtils.createProgressDialog(getActivity());
                loaderDialog.setCancelable(false);
                if (!AppUtils.showDialog(getActivity(), loaderDialog, true))
                    return;

                RequestHelper.requestSilentlyOnce(getActivity(), json, new RequestHelper.ResponseCallback() {

                    @Override
                    public void onSuccess(String jsonResponse, androidx.appcompat.app.AlertDialog dialog) {
                        if (!AppUtils.isContextAlive(activity)) return;
                        Type jsonType = new TypeToken<AddProspectResponse>() {
                        }.getType();
                        AddProspectResponse response = new com.google.gson.Gson().fromJson(jsonResponse, jsonType);

                        if (response == null || response.getRes() == null || TextUtils.isEmpty(response.getRes().getStatus())) {
                            AppUtils.showDialog(activity, loaderDialog, false);
                            if (AppUtils.isNotUserType0(activity)) {
                                retryOffline(extra_data);
                            }
                            return;
                        }
                        boolean checkUnauthorized = AppUtils.checkUnauthorized(response.getRes().getStatus(), activity);
                        if (checkUnauthorized) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }
                            if (response.getRes().getStatus().equalsIgnoreCase("1")) {
                                // The prospect came from the offline queue and is now saved
                                // online, so its local row is removed.
                                if (dbRowId > -1) {
                                    deleteFromDatabase();
                                }
                                // This local shadows both the parameter and the field; from here
                                // on it is the server's copy of the prospect.
                                ProspectRetailerRequest extra_data = response.getData();
                                if (extra_data.getCommonFields() != null) {
                                    AddressModel addressModel = extra_data.getCommonFields().getAddress();
                                    if (addressModel != null && addressModel.getDistance() != null) {
                                        // An empty distance from the server is filled in locally,
                                        // but only when checkLocationDistance got a device fix and
                                        // the server returned coordinates. Location.distanceTo
                                        // gives the value in metres, stored as text such as
                                        // "153.2".
                                        if (TextUtils.isEmpty(addressModel.getDistance())) {
                                            if (currentLat != 0 && currentLong != 0) {
                                                if (!TextUtils.isEmpty(addressModel.getLatitude()) && !TextUtils.isEmpty(addressModel.getLongitude())) {
                                                    double loc1Lat = Double.parseDouble(addressModel.getLatitude());
                                                    double loc1Long = Double.parseDouble(addressModel.getLongitude());
                                                    Location location1 = new Location("");
                                                    location1.setLatitude(currentLat);
                                                    location1.setLongitude(currentLong);

                                                    Location location2 = new Location("");
                                                    location2.setLatitude(loc1Lat);
                                                    location2.setLongitude(loc1Long);
                                                    float distance = location1.distanceTo(location2);
                                                    addressModel.setDistance("" + distance);
                                                    extra_data.getCommonFields().setAddress(addressModel);
                                                }
                                            }
                                        }
                                    }
                                }
                                finishWithRequest(extra_data, response.getRes().getMessage());
                            } else {
                                AppUtils.showDialog(activity, loaderDialog, false);
                                UtilityFunctions.showErrorToast(activity, response.getRes().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (AppUtils.isNotUserType0(activity)) {
                            retryOffline(extra_data);
                        } else {
                            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_2));
                        }
                        AppUtils.showDialog(activity, loaderDialog, false);
                    }
                });
            } else {
                AppUtils.showDialog(activity, loaderDialog, false);
            }
        } else {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.network_error_1));
        }
    }

    /**
     * Keeps the prospect for Data sync (ProspectsOfflineListActivity) with the photos already
     * uploaded: their urls go where a submit sends them, and in the image urls, with which that
     * list sends a prospect as it is.
     */
    private void retryOffline(ProspectRetailerRequest extra_data) {
        extra_data.setShopInsideImage(insideImageUrl);
        extra_data.setShopOutsideImage(outsideImageUrl);
        extra_data.getCommonFields().setVisitingCardImage(cardUrl);
        extra_data.setImage1Url(insideImageUrl);
        extra_data.setImage2Url(outsideImageUrl);
        extra_data.setImage3Url(cardUrl);
        StoreBundle row = new StoreBundle();
        row.setRemark(AppUtils.getJsonConverter().toJson(extra_data));
        io.reactivex.Observable.fromCallable(() -> {
            KentRiseDatabase.getInstance(activity).getProspectAddEditDao().insert(row);
            return row;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(saved -> finishWithRequest(extra_data, getString(R.string.prospect) + " " + getString(R.string.save_locally)));
    }


    /**
     * Looks up the views that ButterKnife does not bind and connects this class as their click
     * handler. It has to run after ButterKnife.bind and after pros_status and activity are set,
     * because it uses the bound views and rebuilds the status radios.
     */
    public void bindViews(View v) {
        edt_created_by = v.findViewById(R.id.edt_created_by);
        et_BUSINESSNAME = v.findViewById(R.id.et_busineessname);
        et_CONTACTPERSON = v.findViewById(R.id.et_contactperson);
        et_CONTACTPERSON_MOBILE = v.findViewById(R.id.et_contactperson_mobile);
        rv_product_and_quality = baseview.findViewById(R.id.rv_product_and_quality);
        et_LAT_LONG = v.findViewById(R.id.et_lat_long);
        et_ADDRESS_1 = v.findViewById(R.id.et_address_1);
        et_ADDRESS_2 = v.findViewById(R.id.et_address_2);
        et_CITY = v.findViewById(R.id.et_city);
        et_STATE = v.findViewById(R.id.et_state);
        et_PINCODE = v.findViewById(R.id.et_pincode);
        // The state picker field is made read-only so that only the popup list fills it.
        UtilityFunctions.makeEditTextReadOnly(et_state_1);

        // State names come line by line from a raw resource and feed the dropdown adapter built
        // once here.
        final ArrayList<String> stateAray = UtilityFunctions.readRawResourceLines(activity, R.raw.state_file);
        final ArrayStringAdapter adapterF = new ArrayStringAdapter(activity, R.layout.spinner_rows, stateAray);

        et_state_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createStatePopup(activity, adapterF).showAsDropDown(view, 0, 0);
            }
        });
        btn_fetch = v.findViewById(R.id.btn_fetch);
        img_pic_visiting = v.findViewById(R.id.img_pic_visiting);
        img_pic_shop_outside = v.findViewById(R.id.img_pic_shop_outside);
        img_pic_shop_inside = v.findViewById(R.id.img_pic_shop_inside);
        img_pic_fakecard = v.findViewById(R.id.img_pic_fakecard);
        btn_visiting_card = v.findViewById(R.id.btn_visiting_card);
        btn_delete_visiting = v.findViewById(R.id.btn_delete_visiting);
        btn_capture_shop = v.findViewById(R.id.btn_capture_shop);
        btn_delete_shop = v.findViewById(R.id.btn_delete_shop);
        btn_capture_shop_inside = v.findViewById(R.id.btn_capture_shop_inside);
        btn_delete_shop_inside = v.findViewById(R.id.btn_delete_shop_inside);
        btn_capture_fake_parts = v.findViewById(R.id.btn_capture_fake_parts);
        ti_state = v.findViewById(R.id.ti_state);
        rg_status = v.findViewById(R.id.radio_group);
        // Listeners are captured here, before any setFieldEditable call nulls them; these saved
        // copies are the only way to make a locked field editable again. The state field's
        // listener is taken after it was made read-only.
        cityKeyListener = et_CITY.getKeyListener();
        stateKeyListener = et_state_1.getKeyListener();
        pincodeKeyListener = et_PINCODE.getKeyListener();
        btn_submit.setOnClickListener(this);
        et_expected_closure_date.setOnClickListener(this);
        et_followup_date.setOnClickListener(this);
        btn_call_contact.setOnClickListener(this);
        btn_fetch.setOnClickListener(this);
        et_LAT_LONG.setEnabled(false);

        populateStatusRadios(rg_status);
    }


    /**
     * Checks that the required photos were uploaded. When only the card section shows, a card URL
     * is required. Otherwise each visible shop section needs its URL, and the first missing one
     * gets a field error. With no sections visible it passes.
     */
    protected boolean validateImages() {
        if (ll_visiting_card.getVisibility() == View.VISIBLE && ll_shop_outside.getVisibility() == View.GONE && ll_shop_inside.getVisibility() == View.GONE) {
            if (!AppUtils.isNotBlank(cardUrl)) {
                UtilityFunctions.showFieldError(getActivity(), btn_visiting_card, "Please " + activity.getString(R.string.label_capture_visiting), true);
                return false;
            }
        } else {
            if (ll_shop_outside.getVisibility() == View.VISIBLE) {
                if (AppUtils.isBlank(outsideImageUrl)) {
                    UtilityFunctions.showFieldError(getActivity(), btn_capture_shop, "Please " + activity.getString(R.string.label_capture_shop), true);
                    return false;
                }
            }
            if (ll_shop_inside.getVisibility() == View.VISIBLE) {
                if (AppUtils.isBlank(insideImageUrl)) {
                    UtilityFunctions.showFieldError(getActivity(), btn_capture_shop_inside, "Please " + activity.getString(R.string.label_capture_shop_inside), true);
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * List picker in a dialog fragment; a confirmed value replaces the text and clears the field
     * error, while close and back leave it unchanged.
     */
    protected void showListPicker(final EditText editText, String title, String value, int columns, int pageSize, String[] listData) {
        PickerLauncher.show(activity, title, columns, pageSize, listData, value, new ValuePickerDialog.Listener() {
            @Override public void onConfirm(androidx.fragment.app.DialogFragment dialog, String selectedValue) {
                editText.setText(selectedValue);
                editText.setError(null);
                dialog.dismiss();
            }
            @Override public void onClose() { /* no-op */ }
            @Override public void onBack() { /* no-op */ }
        });
    }

    /**
     * Read-only mode: hides the done bar, shows the call button, reloads the form, and hides the
     * capture buttons so photos cannot be replaced.
     */
    public void setViewMode() {
        v_done.setVisibility(View.GONE);
        btn_call_contact.setVisibility(View.VISIBLE);
        getActivity().setTitle("View " + activity.getString(R.string.prospect));
        loadFormData();
        btn_capture_shop_inside.setVisibility(View.GONE);
        btn_capture_shop.setVisibility(View.GONE);
        btn_visiting_card.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_view_lat_long)
    public void viewLatLongOnMap() {
        // Opens the saved coordinates from the record, not the form's current coordinates,
        // labelled with the business name.
        double lat = Double.parseDouble(extra_data.getCommonFields().getAddress().getLatitude());
        double lng = Double.parseDouble(extra_data.getCommonFields().getAddress().getLongitude());
        UtilityFunctions.openMapLocation(activity, lat, lng, extra_data.getCommonFields().getBusinessName());
    }


    /**
     * Switches the photo area to a single fake-part section. The three standard sections are
     * hidden, and the given layout replaces the card section field and is shown, so later
     * visibility checks test that layout. The capture button sends camera action 12, which
     * onActivityResult routes to uploadFakePartImage.
     */
    public void showFakePartsSection
            (LinearLayout ll_visiting_card, final String IMG_TYPE_P_W_CARD, final String IMG_NAME, final String IMG_REFURB_ID,
             ImageView imageView, Button btn_capture_shop, final Button btn_delete_shop) {
        hideVisitingSection();
        hideShopInsideSection();
        hideShopOutsideSection();
        this.ll_visiting_card = ll_visiting_card;
        this.ll_visiting_card.setVisibility(View.VISIBLE);
        btn_capture_fake_parts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }

                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 12);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * Uploads the outside photo as Base64 with a user and image type description. A JSON reply
     * with Status "1" gives the URL used on submit, and the button and preview are updated. Any
     * other status shows the reply's Message and resets the section. Parse errors are printed.
     */
    public void uploadShopOutsideImage(Bitmap bmp) {
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bmp), "UserID:" + userId + " ImageType: " + ImageType.Prospect, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                AppLogger.debug("image", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        String ipImageUrl = jsonObject.getString("Url");
                        AppLogger.debug("field_app", ipImageUrl);
                        img_pic_shop_outside.setVisibility(View.VISIBLE);
                        btn_capture_shop.setText(activity.getString(R.string.label_update_shop));
                        outsideImageUrl = ipImageUrl;
                        storeImageUrl(outsideImageUrl, IMAGE_TYPE_OUTSIDE);
                        com.bumptech.glide.RequestBuilder<Bitmap> bitmap = Glide.with(activity).asBitmap();
                        bitmap.load(ipImageUrl);
                        bitmap.into(img_pic_shop_outside);
                    } else {
                        String msg = jsonObject.getString("Message").toString();
                        UtilityFunctions.showShortThrottledToast(activity, msg);
                        img_pic_shop_outside.setVisibility(View.GONE);
                        btn_capture_shop.setText(activity.getString(R.string.label_capture_shop));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }
        });
    }

    /**
     * Same upload flow for the visiting card; on success the URL goes into cardUrl, which the
     * card-only submit path and validateImages read.
     */
    public void uploadVisitingCardImage(Bitmap bmp) {
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bmp), "UserID:" + userId + " ImageType: " + ImageType.Prospect, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                AppLogger.debug("image", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        String ipImageUrl = jsonObject.getString("Url");
                        AppLogger.debug("field_app", ipImageUrl);
                        img_pic_visiting.setVisibility(View.VISIBLE);
                        btn_visiting_card.setText(activity.getString(R.string.label_update_visiting));
                        cardUrl = ipImageUrl;
                        storeImageUrl(cardUrl, IMAGE_TYPE_CARD);
                        com.bumptech.glide.RequestBuilder<Bitmap> bitmap = Glide.with(activity).asBitmap();
                        bitmap.load(ipImageUrl);
                        bitmap.into(img_pic_visiting);
                    } else {
                        String msg = jsonObject.getString("Message").toString();
                        UtilityFunctions.showShortThrottledToast(activity, msg);
                        img_pic_visiting.setVisibility(View.GONE);
                        btn_visiting_card.setText(activity.getString(R.string.label_capture_visiting));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }
        });
    }

    /**
     * Same upload flow for a fake-part photo, tagged with the fake spare image type; a refused
     * upload shows the message but leaves the preview and label unchanged.
     */
    public void uploadFakePartImage(Bitmap bmp) {
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bmp), "UserID:" + userId + " ImageType: " + ImageType.FakeSpare, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                AppLogger.debug("image", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        String ipImageUrl = jsonObject.getString("Url");
                        AppLogger.debug("field_app", ipImageUrl);
                        img_pic_fakecard.setVisibility(View.VISIBLE);
                        btn_capture_fake_parts.setText(activity.getString(R.string.label_update_fake_part));
                        fakeImageUrl = ipImageUrl;
                        storeImageUrl(fakeImageUrl, IMAGE_TYPE_FAKE);
                        com.bumptech.glide.RequestBuilder<Bitmap> bitmap = Glide.with(activity).asBitmap();
                        bitmap.load(ipImageUrl);
                        bitmap.into(img_pic_fakecard);

                    } else {
                        String msg = jsonObject.getString("Message").toString();
                        UtilityFunctions.showShortThrottledToast(activity, msg);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }
        });
    }

    /**
     * Same upload flow for the inside photo; success fills insideImageUrl, which is then attached
     * as the shop inside image on submit.
     */
    public void uploadShopInsideImage(Bitmap bmp) {
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bmp), "UserID:" + userId + " ImageType: " + ImageType.Prospect, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                AppLogger.debug("image", result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        String ipImageUrl = jsonObject.getString("Url");
                        AppLogger.debug("field_app", ipImageUrl);
                        img_pic_shop_inside.setVisibility(View.VISIBLE);
                        btn_capture_shop_inside.setText(activity.getString(R.string.label_update_shop_inside));
                        insideImageUrl = ipImageUrl;
                        storeImageUrl(insideImageUrl, IMAGE_TYPE_INDISE);
                        com.bumptech.glide.RequestBuilder<Bitmap> bitmap = Glide.with(activity).asBitmap();
                        bitmap.load(ipImageUrl);
                        bitmap.into(img_pic_shop_inside);
                    } else {
                        String msg = jsonObject.getString("Message").toString();
                        UtilityFunctions.showShortThrottledToast(activity, msg);
                        img_pic_shop_inside.setVisibility(View.GONE);
                        btn_capture_shop_inside.setText(activity.getString(R.string.label_capture_shop_inside));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }
        });
    }


    /**
     * Adds one status radio with id and tag both set to the label index (0 hot, 1 warm, 2 cold).
     * RadioGroup.check and findViewWithTag in populateStatusRadios depend on that pairing.
     */
    RadioButton createStatusRadio(RadioGroup radioGroup, int index) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setId(index);
        radioButton.setTag("" + index);
        radioButton.setText(pros_status[index]);
        radioButton.setTextSize(12);
        radioGroup.addView(radioButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return radioButton;
    }

    /**
     * Adds a product row when a box is checked and removes it when unchecked, using the checkbox
     * id as the row key. A name with no case-insensitive match in the dropdown products adds
     * nothing. Focus is cleared before a removal so no removed row still holds focus.
     */
    protected void toggleProduct(boolean check, String productName, int id) {
        ProductsModel ps = null;
        try {
            if (check) {
                for (ProductL p : response.getProducts()) {
                    if (productName.equalsIgnoreCase(p.getName())) {
                        ps = new ProductsModel(activity, p.getProductId(), id, p.getType(), p.getCategory(), "", "", "", productName, p.getCode());
                        break;
                    }

                }
            } else {
                View vw = activity.getCurrentFocus();
                if (vw != null) {
                    vw.clearFocus();
                }
                removeProductById(id);
            }
            if (ps != null) {
                productsList.add(ps);
                pAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the product checkbox grid and an empty product list, then checks boxes and fills
     * rows for the saved prospect's products. Each checkbox id is its product index, so the later
     * findViewById(i) lookup and removeProductById both depend on it.
     */
    protected void setupProductList(LinearLayout ll_product_and_quality, String ptype) {
        ll_product_and_quality.removeAllViews();
        productsList.clear();
        pAdapter = new ExpectedSaleAdapter(activity, productsList, ptype);
        // Saved prospects in view mode get a read-only product list; new prospects and edit mode
        // can change values.
        if (extra_data != null) {
            if (!extra_data.isEditMode()) {
                pAdapter.setEditable(false);
            } else {
                pAdapter.setEditable(true);
            }
        } else {
            pAdapter.setEditable(true);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_product_and_quality.setLayoutManager(mLayoutManager);
        rv_product_and_quality.setAdapter(pAdapter);
        rv_product_and_quality.setNestedScrollingEnabled(false);
        int totalProduct = response.getProducts().size();
        int cols = 6;
        // Rows of six: one row more than the whole sixes, so 13 products need 3 rows, and 12
        // products reserve 3 rows of which only 2 get used.
        int rows = (totalProduct / cols) + 1;
        LinearLayout[] rws = new LinearLayout[rows];
        for (int k = 0; k < rows; k++) {
            rws[k] = new LinearLayout(activity);
            rws[k].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rws[k].setWeightSum(cols);
            rws[k].setLayoutParams(params);
        }
        int rowIndex = 0;
        for (int i = 0; i < response.getProducts().size(); i++) {
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setId(i);
            checkBox.setTextSize(10);
            checkBox.setText(response.getProducts().get(i).getName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            checkBox.setLayoutParams(params);
            try {
                // A row is added to the layout only once it holds six boxes and the next one
                // arrives. With 13 products, boxes 0 to 5 fill row 0, box 6 flushes row 0 into row
                // 1, and box 12 flushes row 1 into row 2.
                if (rws[rowIndex].getChildCount() % cols == 0) {
                    if (i != 0) {
                        ll_product_and_quality.addView(rws[rowIndex]);
                        rowIndex++;
                    }
                }
                rws[rowIndex].addView(checkBox);
                checkBox.setOnClickListener(checkClickLisner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adds the last, partly filled row; with no products it adds one empty row.
        ll_product_and_quality.addView(rws[rowIndex]);
        for (int i = 0; i < response.getProducts().size(); i++) {
            if (extra_data != null) {
                for (InterestedProduct p : extra_data.getInterestedProducts()) {
                    if (p.getProductCode().equalsIgnoreCase((response.getProducts().get(i).getCode()))) {

                        CheckBox chkBox = (CheckBox) ll_product_and_quality.findViewById(i);
                        chkBox.setChecked(true);
                        String value = p.getExpectedSales();
                        String value2 = p.getThisYearSales();
                        // The product code is parsed as an integer; code 4 has its sales values
                        // reformatted as amounts before they are shown.
                        int spinQuality = Integer.parseInt(p.getProductCode());
                        if (spinQuality == 4) {
                            value = AppUtils.formatAmount(value);
                            value2 = AppUtils.formatAmount(value2);
                        }
                        String ptype1 = response.getProducts().get(i).getType();
                        String pcat = response.getProducts().get(i).getCategory();
                        ProductsModel ps = new ProductsModel(
                                getContext(), response.getProducts().get(i).getProductId(), i,
                                ptype1, pcat, "", "", "", response.getProducts().get(i).getName(), response.getProducts().get(i).getCode()
                        );
                        ps.setExpectedSales(value);
                        ps.setThisYearSales(value2);
                        if (p.getAttributeCode() != null) {
                            ps.setAttributeCode(p.getAttributeCode());
                        }
                        productsList.add(ps);
                        pAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }


    /**
     * Shows the current coordinates read-only and opens city, state picker, pincode and first
     * address line for manual entry; the second address line is left unchanged.
     */
    public void resetLocationFields() {
        et_LAT_LONG.setText(formatLatLong());
        setFieldEditable(et_LAT_LONG, false, null);

        setFieldEditable(et_CITY, true, cityKeyListener);
        setFieldEditable(et_state_1, true, stateKeyListener);
        setFieldEditable(et_PINCODE, true, pincodeKeyListener);
        setFieldEditable(et_ADDRESS_1, true, cityKeyListener);
        ti_state.setVisibility(View.GONE);
        ti_sp_state_1.setVisibility(View.VISIBLE);

    }

    /**
     * A null listener stops typing and a saved listener restores it; enabled state follows the
     * flag either way.
     */
    protected void setFieldEditable(EditText editText, boolean editable, KeyListener keyListener) {
        editText.setKeyListener(keyListener);
        editText.setEnabled(editable);
    }


    /**
     * Editable mode: shows the done bar, reloads the form, and shows a capture button only for a
     * photo the prospect already has.
     */
    public void setEditMode() {
        v_done.setVisibility(View.VISIBLE);
        btn_call_contact.setVisibility(View.GONE);
        getActivity().setTitle("Edit " + activity.getString(R.string.prospect));
        loadFormData();
        if (extra_data != null && AppUtils.isNotBlank(extra_data.getShopInsideImage())) {
            btn_capture_shop_inside.setVisibility(View.VISIBLE);
        }
        if (extra_data != null && AppUtils.isNotBlank(extra_data.getShopOutsideImage())) {
            btn_capture_shop.setVisibility(View.VISIBLE);
        }
        if (extra_data != null && extra_data.getCommonFields() != null && AppUtils.isNotBlank(extra_data.getCommonFields().getVisitingCardImage())) {
            btn_visiting_card.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the common fields from the form into a new request, converting dates from
     * dd/MM/yyyy to yyyy/MM/dd. Any exception is printed and the request built so far is returned,
     * so a partly filled request can reach the caller.
     */
    public ProspectRetailerRequest buildRetailerRequest(String module, String appID) {
        ProspectRetailerRequest retailerRequest = new ProspectRetailerRequest();
        try {
            if (extra_data != null) {
                retailerRequest.setProspectCode(extra_data.getProspectCode());
            }
            retailerRequest.setModule(module);
            retailerRequest.setAuth(AppUtils.buildAuthRequest(getActivity(), appID));
            if (extra_data != null) {
                retailerRequest.setProspectCode(extra_data.getProspectCode());
            }
            retailerRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
            ProspectCommonFields prospectCommonFields = new ProspectCommonFields();
            prospectCommonFields.setBusinessName((et_BUSINESSNAME.getText().toString()));
            prospectCommonFields.setContactPerson(et_CONTACTPERSON.getText().toString());
            prospectCommonFields.setContactMobile(et_CONTACTPERSON_MOBILE.getText().toString());
            AddressModel addressrequest = new AddressModel();
            addressrequest.setAddress1(et_ADDRESS_1.getText().toString());
            addressrequest.setAddress2(et_ADDRESS_2.getText().toString());


            // If both state inputs are visible, the picker value is checked second and wins.
            if (ti_state.getVisibility() == View.VISIBLE) {
                addressrequest.setState(et_STATE.getText().toString().trim());
            }
            if (ti_sp_state_1.getVisibility() == View.VISIBLE) {
                addressrequest.setState(et_state_1.getText().toString().trim());
            }
            addressrequest.setCity(et_CITY.getText().toString());
            addressrequest.setPincode(et_PINCODE.getText().toString());
            // Coordinates are sent as plain double text, so zero becomes "0.0".
            addressrequest.setLatitude(lattitude + "");
            addressrequest.setLongitude(longitude + "");

            prospectCommonFields.setAddress(addressrequest);

            String closeDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", et_expected_closure_date.getText().toString());
            String folloupupDate = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", et_followup_date.getText().toString());
            prospectCommonFields.setExpectedClosureDate(closeDate);
            prospectCommonFields.setFollowupDate(folloupupDate);
            prospectCommonFields.setRemarks(et_remarks.getText().toString());
            // The checked radio's label, not its index, is sent as the status.
            int radioSelectedId1 = rg_status.getCheckedRadioButtonId();
            RadioButton radioButton1 = (RadioButton) rg_status.findViewById(radioSelectedId1);
            String selectedText = radioButton1.getText().toString();
            prospectCommonFields.setVisitingCardImage("");
            prospectCommonFields.setStatus(selectedText);
            retailerRequest.setCommonFields(prospectCommonFields);
            return retailerRequest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retailerRequest;
    }

    /**
     * Six decimals with optional integer digits: 1.5 and 2.25 give "1.500000, 2.250000", and 0.5
     * gives ".500000".
     */
    public String formatLatLong() {
        return (new DecimalFormat("##.000000").format(lattitude) + ", " + new DecimalFormat("##.000000").format(longitude));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; the camera and map results are handled separately.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.CAMERA_REQUEST) {
                String imgUrl = data.getStringExtra(Constant.EXTRA_DATA);
                Bitmap bmp = null;
                // The camera returns a file path; the matching upload runs only if a bitmap could
                // be loaded from it. Actions 4, 5, 3 and 12 match the capture buttons set up in
                // this class.
                if (!imgUrl.isEmpty()) {
                    bmp = BitmapUtils.utils.loadBitmap(activity, imgUrl);
                }
                int action = data.getIntExtra(Constant.CAMERA_ACTION, -1);
                lastActionTaken = action;
                if (bmp != null) {
                    if (action == 4) {
                        uploadShopInsideImage(bmp);
                    } else if (action == 5) {
                        uploadShopOutsideImage(bmp);
                    } else if (action == 3) {
                        uploadVisitingCardImage(bmp);
                    } else if (action == 12) {
                        uploadFakePartImage(bmp);
                    }
                }
            }
            // Map screen result: the coordinates default to 0 if missing. An empty address reopens
            // manual entry. Otherwise the parsed parts fill the fields, and the submit is marked
            // to send a distance of zero.
            if (requestCode == 1234) {
                String address = data.getStringExtra("ADDRESS_DATA");
                lattitude = data.getDoubleExtra("EXTRA_LAT", 0);
                longitude = data.getDoubleExtra("EXTRA_LONG", 0);
                et_LAT_LONG.setText(formatLatLong());
                if (TextUtils.isEmpty(address)) {
                    resetLocationFields();
                } else {
                    AddressParser.parseAddress(address, new AddressParser.AddressCallback() {
                        @Override
                        public void onAddressParsed(String addressLine1, String addressLine2, String state, String city, String pincode, String tempAdd1, String tempAdd2, String tempAdd3) {
                            isDistance0 = true;
                            fillAddressFields(state, city, pincode, addressLine1, addressLine2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Checks the location block in order: coordinates, first address line, city, the visible state
     * input, then a six-digit pincode. It stops at the first failure with a toast and, for text
     * fields, a field error.
     */
    protected boolean validateFields() {
        if (!AppUtils.isBlank(et_LAT_LONG.getText().toString())) {
            if (!AppUtils.isBlank(et_ADDRESS_1.getText().toString())) {
                if (!AppUtils.isBlank(et_CITY.getText().toString())) {

                    if (ti_state.getVisibility() == View.VISIBLE) {
                        if (AppUtils.isBlank(et_STATE.getText().toString())) {
                            UtilityFunctions.showErrorToast(getContext(), "Please enter state");
                            UtilityFunctions.showFieldError(getActivity(), et_STATE, "Please enter state.", true);
                            return false;
                        }
                    }
                    if (ti_sp_state_1.getVisibility() == View.VISIBLE) {
                        if (AppUtils.isBlank(et_state_1.getText().toString())) {
                            Toast.makeText(activity, "Please select state.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    if (!AppUtils.isSixDigits(et_PINCODE.getText().toString())) {
                        UtilityFunctions.showErrorToast(getContext(), "Please enter pincode");
                        UtilityFunctions.showFieldError(getActivity(), et_PINCODE, "Please enter pincode.", true);
                        return false;
                    }
                    return true;
                } else {
                    UtilityFunctions.showErrorToast(getContext(), "Please enter city name");
                    UtilityFunctions.showFieldError(getActivity(), et_CITY, "Please enter city name.", true);
                    return false;
                }
            } else {
                UtilityFunctions.showErrorToast(getContext(), "Please enter address 1");
                UtilityFunctions.showFieldError(getActivity(), et_ADDRESS_1, "Please enter address 1.", false);
                return false;
            }
        } else {
            UtilityFunctions.showErrorToast(getContext(), "Please capture coordinates");
            UtilityFunctions.showFieldError(getActivity(), et_LAT_LONG, "Please capture coordinates.", true);
            return false;
        }
    }

    /**
     * Both dates are required, and the closure date must be on or after the follow-up date, as
     * isDateNotBefore decides. A follow-up on the 10th with closure on the 10th passes; a closure
     * on the 9th fails.
     */
    protected boolean validateDates() {
        if (AppUtils.isBlank(et_followup_date.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), tiFollowupDate, "Please enter follow up date", true);
            return false;
        }
        if (AppUtils.isBlank(et_expected_closure_date.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), tiExpectedClosureDate, "Please enter expected closure date", true);
            return false;
        }
        if (!isDateNotBefore(et_followup_date.getText().toString(), et_expected_closure_date.getText().toString())) {
            UtilityFunctions.showFieldError(getActivity(), tiExpectedClosureDate, "Expected closure date should be greater than follow up date", true);
            return false;
        }
        return true;
    }

    /**
     * Stores geocoded coordinates and opens the address fields for manual entry, without filling
     * any address text.
     */
    void applyLocation(Address address) {
        if (address != null) {
            lattitude = address.getLatitude();
            longitude = address.getLongitude();
            resetLocationFields();
        }
    }

    public abstract ProspectRetailerRequest buildRequest();

    public abstract void setupUi();

    public abstract void initViews(View v);

    public abstract void onAfterClick(View v);

    /**
     * Handles clicks on this class's views, then calls onAfterClick for the subclass. Early
     * returns (repeat tap, location disabled) skip that hook.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_contact:
                String empMobile = et_CONTACTPERSON_MOBILE.getText().toString().trim();
                // The country prefix from the phone watcher is stripped so the call menu gets the
                // bare number.
                if (empMobile.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
                    empMobile = empMobile.substring(PhonePrefixWatcher.countryCodePrefix.length(), empMobile.length());
                }
                AppUtils.showCallMenu(activity, btn_call_contact, empMobile);
                break;
            case R.id.btn_fetch:
                // The map screen opens only after the location-enabled check returns true; its
                // result comes back as request 1234.
                if (!UtilityFunctions.ensureLocationEnabled(activity, null, 111)) return;
                startActivityForResult(new Intent(activity, MapActivity.class), 1234);
                break;
            case R.id.btn_submit:
                // Ignore repeated taps within one second.
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The button is disabled only while this handler runs. Uploads and network
                // callbacks finish later, after it has been re-enabled below.
                btn_submit.setClickable(false);
                btn_submit.setEnabled(false);
                if (validateForm()) {
                    ProspectRetailerRequest retailerRequest = buildRequest();
                    if (retailerRequest != null) {
                        retailerRequest.setCreatedOn(AppUtils.getCurrentDateTime());
                    }
                    // A parsed map address sets the distance to "0" on the request before it is
                    // sent.
                    if (isDistance0) {
                        if (retailerRequest != null) {
                            retailerRequest.getCommonFields().getAddress().setDistance("0");
                        }
                    }
                    if (UtilityFunctions.isInternetConnected(getActivity())) {
                        clickcount = 0;
                        // Photo handling depends on the visible sections. With none visible, the
                        // request is sent as built. With only the card visible, the card URL goes
                        // on the common fields for PROS0005 or on the request for PROS0006. If no
                        // photo URL exists at all, the prospect is queued offline. Otherwise every
                        // URL that exists is attached.
                        if (!isShopOrCardVisible()) {
                            submitRequest(retailerRequest);
                        } else if (ll_shop_inside.getVisibility() == View.GONE && ll_shop_outside.getVisibility() == View.GONE && ll_visiting_card.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(cardUrl) && !TextUtils.isEmpty(retailerRequest.getProspectTypeCode())) {
                                if (retailerRequest.getProspectTypeCode().equalsIgnoreCase("PROS0005")) {
                                    ProspectCommonFields prospect = retailerRequest.getCommonFields();
                                    prospect.setVisitingCardImage(cardUrl);
                                    retailerRequest.setCommonFields(prospect);
                                } else if (retailerRequest.getProspectTypeCode().equalsIgnoreCase("PROS0006")) {
                                    retailerRequest.setVisitingCardImage(cardUrl);
                                }
                            }

                            submitRequest(retailerRequest);
                        } else if (AppUtils.isBlank(outsideImageUrl) && AppUtils.isBlank(cardUrl) && AppUtils.isBlank(insideImageUrl)) {
                            // Only a prospect not already in the local queue is saved offline
                            // here; users without offline storage get the network toast.
                            if (AppUtils.isNotUserType0(activity) && dbRowId == -1) {
                                retryOffline(retailerRequest);
                            } else {
                                if (!AppUtils.isContextAlive(activity)) return;
                                Toast.makeText(activity, getString(R.string.network_error_2), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!TextUtils.isEmpty(cardUrl)) {
                                ProspectCommonFields prospect = retailerRequest.getCommonFields();
                                prospect.setVisitingCardImage(cardUrl);
                                retailerRequest.setCommonFields(prospect);
                            }
                            if (!TextUtils.isEmpty(outsideImageUrl)) {
                                retailerRequest.setShopOutsideImage(outsideImageUrl);
                            }
                            if (!TextUtils.isEmpty(insideImageUrl)) {
                                retailerRequest.setShopInsideImage(insideImageUrl);
                            }
                            submitRequest(retailerRequest);
                        }
                    } else {
                        clickcount++;
                        // Offline: users with local storage have any existing row replaced by a
                        // fresh queued copy; others see the network toast on the first attempt
                        // only.
                        if (AppUtils.isNotUserType0(activity)) {
                            if (dbRowId > -1) {
                                deleteFromDatabase();
                            }
                            retryOffline(retailerRequest);
                        } else {
                            if (clickcount == 1) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.network_error_1));
                            }
                        }
                    }
                }
                mLastClickTime = 0;
                btn_submit.setEnabled(true);
                btn_submit.setClickable(true);
                break;
            case R.id.et_expected_closure_date:
                // Focus is cleared before the date dialog opens, so no text field keeps the cursor
                // behind it.
                View vw3 = activity.getCurrentFocus();
                if (vw3 != null) {
                    vw3.clearFocus();
                }
                showFollowupDatePicker(et_expected_closure_date, false, tiExpectedClosureDate);
                break;
            case R.id.et_followup_date:
                View vw2 = activity.getCurrentFocus();
                if (vw2 != null) {
                    vw2.clearFocus();
                }
                showFollowupDatePicker(et_followup_date, true, tiFollowupDate);
                break;
        }
        onAfterClick(view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The Edit/Cancel item exists only for an opened prospect when the menu is allowed; its
        // title shows the action the next tap will take.
        if (extra_data != null && showOptionMenu) {
            activity.getMenuInflater().inflate(R.menu.main_edit_retailer, menu);
            menuItem = menu.findItem(R.id.home);
            if (extra_data.isEditMode()) {
                menuItem.setTitle("Cancel");
            } else {
                menuItem.setTitle("Edit");
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Order matters: views must be bound and activity set before the arguments are read,
            // pros_status and the dropdown data must be set before bindViews, and the subclass
            // hooks must run before setCaptureListeners, so that section visibility is final when
            // listeners are attached.
            baseview = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, baseview);
            activity = getActivity();
            setHasOptionsMenu(true);
            if (getArguments() != null) {
                extra_data = getArguments().getParcelable(Constant.EXTRA_DATA);
                // A prospect reopened from the local queue carries its row id and stored image
                // bytes, and gets no options menu.
                if (getArguments().getInt(Constant.DB_ROW_ID, -1) != -1) {
                    dbRowId = getArguments().getInt(Constant.DB_ROW_ID);
                    if (getArguments().getByteArray(Constant.DB_IMAGES1) != null) {
                        img1 = getArguments().getByteArray(Constant.DB_IMAGES1);
                    }
                    if (getArguments().getByteArray(Constant.DB_IMAGES2) != null) {
                        img2 = getArguments().getByteArray(Constant.DB_IMAGES2);
                    }
                    if (getArguments().getByteArray(Constant.DB_IMAGES3) != null) {
                        img3 = getArguments().getByteArray(Constant.DB_IMAGES3);
                    }

                    setHasOptionsMenu(false);
                }
            }

            pros_status = new String[]{getString(R.string.pros_hot), getString(R.string.pros_warm), getString(R.string.pros_cold)};
            response = UserPreference.getInstance(activity).getDropDownServiceData();
            bindViews(baseview);
            setupUi();

            initViews(baseview);

            setCaptureListeners();
            // Offline, the address fields are opened for manual entry, since map lookup and
            // geocoding cannot run.
            if (!UtilityFunctions.isInternetConnected(activity)) {
                resetLocationFields();
            }
            btn_view_lat_long.setVisibility(View.GONE);
            if (extra_data != null) {
                if (extra_data.isEditMode()) {
                    setEditMode();
                } else {
                    setViewMode();
                }

                extra_data.getLeadType();
                // An unseen LMS lead is marked as seen on the server when it is opened.
                if (extra_data.getIsLmsLead().equals("1")) {
                    if (!extra_data.isLmsSeen()) {
                        fetchDefaultResponse(extra_data.getProspectCode());
                    }
                }


                refreshViews();
                // Saved photos are shown and their URLs recorded, so submitting again keeps them
                // without a new capture.
                loadImageInto(extra_data.getShopInsideImage(), img_pic_shop_inside, btn_capture_shop_inside, false, IMAGE_TYPE_INDISE);
                loadImageInto(extra_data.getShopOutsideImage(), img_pic_shop_outside, btn_capture_shop, false, IMAGE_TYPE_OUTSIDE);
                if (extra_data.getCommonFields() != null) {
                    loadImageInto(extra_data.getCommonFields().getVisitingCardImage(), img_pic_visiting, btn_visiting_card, false, IMAGE_TYPE_CARD);
                }
            } else {
                ti_sp_state_1.setVisibility(View.VISIBLE);
                ti_state.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the setup above threw, and makes its own checks on connectivity and mode.
        checkLocationDistance();
        return baseview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu title decides the switch: "Edit" turns on edit mode and shows the fetch button;
        // the other title returns to view mode. Either way the subclass refreshes its views.
        if (extra_data != null && showOptionMenu) {
            if (item.getItemId() == R.id.home) {
                if (item.getTitle().toString().equalsIgnoreCase("Edit")) {
                    menuItem.setTitle("Cancel");
                    extra_data.setEditMode(true);
                    btn_view_lat_long.setVisibility(View.GONE);
                    btn_fetch.setVisibility(View.VISIBLE);
                    setEditMode();
                } else {
                    menuItem.setTitle("Edit");
                    extra_data.setEditMode(false);
                    btn_view_lat_long.setVisibility(View.VISIBLE);
                    btn_fetch.setVisibility(View.GONE);
                    setViewMode();
                }
                refreshViews();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loader is dismissed when the screen pauses, so it is not left showing over a stopped
        // fragment.
        if (loaderDialog != null) {
            if (loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (extra_data != null) {
            MenuItem item = menu.findItem(R.id.home);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    public void hideVisitingSection() {
        ll_visiting_card.setVisibility(View.GONE);
    }

    public void hideShopInsideSection() {
        ll_shop_inside.setVisibility(View.GONE);
    }

    public void hideShopOutsideSection() {
        ll_shop_outside.setVisibility(View.GONE);
    }

    /**
     * Unchecks the given radio and hides it while a saved prospect is in view mode; it shows the
     * radio otherwise.
     */
    public void setRadioVisibility(RadioButton rbVF) {
        rbVF.setChecked(false);
        if (extra_data != null && !extra_data.isEditMode()) {
            rbVF.setVisibility(View.GONE);
        } else {
            rbVF.setVisibility(View.VISIBLE);
        }
    }
}
