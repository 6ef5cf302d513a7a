/*
 * Leave-application screen that collects a leave type, a date range, sessions, a reason, remarks
 * and an optional image or PDF attachment, and submits them in two network round trips.
 * onCreateView binds the views and calls initData, which builds the leave-type, session and reason
 * lists and starts a balance fetch; when the arguments carry a LeaveStatusModel, the form is
 * prefilled for editing. Picking a leave type sets the isOnDuty, isCompOff and isLwp flags, which
 * then steer the date picker ranges, the reason list, the session rules and validation. On submit,
 * validateForm gates submitLeave, which posts a "LeaveValid" request; LeaveSubmitCallback handles
 * the answer, uploads any attachment and calls sendLeaveRequest to post the real request. Fields
 * such as documentUrl, pdfPath, attachmentType and the edit-mode values are read and written
 * directly by the helper callback classes in the same package.
 */
package com.eltelin.applyleave.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ArrayStringAdapter;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.eltelin.ApiRequests;
import com.eltelin.popwindow.PopWindowAdapter;
import com.eltelin.leave.request.LeaveRequest;
import com.eltelin.leave.request.LeaveStringPair;
import com.eltelin.leavesummary.interactor.LeaveSummaryModel;
import com.eltelin.viewleavestatus.model.LeaveStatusModel;
import com.velnetia.pdfpickerlibrary.PdfListActivity;
import com.solvelix.rise.R;
import com.model.service.base.ResponseBase;
import com.model.Authentication;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ScreenUtils;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import app.imagepicker.BitmapCallback;
import app.imagepicker.ProfileImagePicker;
import app.checkin.NetworkRequests;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONObject;

import static android.text.TextUtils.isEmpty;
import static com.utils.AppUtils.buildUpdateSalesRequest;
import static com.utils.AppUtils.createProgressDialog;
import static com.utils.AppUtils.getGson;
import static com.utils.AppUtils.isNotBlank;
import static com.utils.AppUtils.showDialog;
import static com.utils.UtilityFunctions.getListViewHeight;
import static com.utils.UtilityFunctions.isAutoTimeEnabled;
import static com.utils.UtilityFunctions.isInternetConnected;
import static com.utils.UtilityFunctions.makeEditTextReadOnly;
import static com.utils.UtilityFunctions.reformatDate;
import static com.utils.UtilityFunctions.reformatDateSafe;
import static com.utils.UtilityFunctions.showErrorToast;
import static com.utils.UtilityFunctions.showShortThrottledToast;

/**
 * Views are bound by ButterKnife in onCreateView, so no field or method that touches a view may
 * run before that. Package-private fields are shared state: LeaveSubmitCallback, DocUploadListener
 * and LeaveSavedDialogListener read and write them directly.
 */
public class ApplyLeaveFragment extends Fragment {
    @BindView(R.id.et_leave_type)
    EditText etLeaveType;
    @BindView(R.id.et_start_date)
    EditText etStartDate;
    @BindView(R.id.et_end_date)
    EditText etEndDate;
    @BindView(R.id.et_session_from)
    EditText etSessionFrom;
    @BindView(R.id.et_session_to)
    EditText etSessionTo;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.img_pic_shop)
    ImageView imgLeaveDoc;
    @BindView(R.id.tv_doc_path)
    TextView tvDoc;
    @BindView(R.id.img_shop_1)
    TouchImageView img_shop_1;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.et_additional_reason)
    EditText etAdditionalReason;
    @BindView(R.id.ti_session_from)
    TextInputLayout ti_session_from;
    @BindView(R.id.ti_session_to)
    TextInputLayout ti_session_to;
    @BindView(R.id.rl_start_date)
    RelativeLayout rl_start_date;
    @BindView(R.id.rl_end_date)
    RelativeLayout rl_end_date;
    @BindView(R.id.rl_session_from)
    RelativeLayout rl_session_from;
    @BindView(R.id.rl_session_to)
    RelativeLayout rl_session_to;
    @BindView(R.id.ll_bottom_sheet)
    LinearLayout ll_bottom_sheet;
    @BindView(R.id.llLeaveSelection)
    LinearLayout llLeaveSelection;
    /**
     * Host activity captured in onCreateView before initData runs. It is the context for every
     * toast, dialog, adapter and request in this class and in the helper callbacks.
     */
    Activity activity;
    /**
     * Created anew each time the attachment sheet opens and null until then. LeaveSubmitCallback
     * checks it for null when choosing how to upload an image.
     */
    ProfileImagePicker imagePicker;
    BottomSheetDialog bottomSheet;
    /**
     * Five leave types in fixed order CL, EL, OD, CO, LWP. The first value is the display name,
     * matched when editing; the second is the short code sent as the leave type and compared when
     * matching balances.
     */
    ArrayList<LeaveStringPair> leaveTypes;
    /**
     * sessionItems comes from the session_items resource, whose third entry is the only session
     * allowed for multi-day leave. reasonItems is rebuilt by loadReasons whenever the mode
     * changes.
     */
    ArrayList<String> sessionItems, reasonItems;

    /**
     * Set by the leave-type popup or by the edit prefill. buildRequestJson sends its second value,
     * and the saved record uses its first.
     */
    LeaveStringPair selectedLeaveType;
    private ArrayStringAdapter sessionFromAdapter, sessionToAdapter, reasonAdapter;
    /**
     * -1 means no attachment, 11 an image (picked, or loaded from the edited record's URL) and 12
     * a PDF picked from PdfListActivity. LeaveSubmitCallback chooses its upload path from this
     * value.
     */
    int attachmentType = -1;
    /**
     * Local path of a chosen PDF. It is emptied when an image is picked, so only one kind of
     * attachment is pending at a time.
     */
    String pdfPath = "";
    /**
     * Cache of balances. While it is empty, choosing a leave type triggers a fetch instead of an
     * immediate view update.
     */
    private List<LeaveSummaryModel> leaveBalances = new ArrayList<>();
    /**
     * Server URL of the attachment; an empty value means the current attachment still has to be
     * uploaded. It is set from the edit model or after a successful upload, and cleared when a new
     * file is picked.
     */
    String documentUrl = "";
    /**
     * Leave id of the record being edited. A non-empty value makes LeaveSubmitCallback use the
     * update credentials and send this id.
     */
    String leaveRequestId = "";
    /**
     * Holds Constant.EXTRA_DATA in edit mode and is empty when applying. It chooses the titles,
     * the PDF viewer source and how a successful save leaves the screen.
     */
    String editKey = "";
    /**
     * Mode flags derived from the chosen leave type. updateBalanceView sets exactly one of them
     * and clears the others; together they choose date ranges, the reason list and session
     * behaviour.
     */
    boolean isOnDuty = false, isCompOff = false, isLwp = false;
    /**
     * Values copied from the edited record so that it can be rebuilt and returned after saving.
     */
    String statusExplanation, applyDate;
    /**
     * startDateIso and endDateIso hold the record's dates as yyyy-MM-dd strings; the other fields
     * are carried through unchanged into the returned model.
     */
    String statusCode, leaveStatusId, startDateIso, endDateIso, hrmsShrink;
    PopWindowAdapter leaveTypeAdapter;
    /**
     * sessionFrom and sessionTo are last written by buildRequestJson or the edit prefill and
     * reused for the saved record's session text. reason and additionalReason come from the edit
     * model.
     */
    String sessionFrom, sessionTo, reason, additionalReason;
    /**
     * A single popup shared by the leave-type, session and reason lists. Each create call replaces
     * its content view and click handler, so only one list can be open at a time.
     */
    private PopupWindow popupWindow;

    public ApplyLeaveFragment() {
        // Required empty public constructor
    }

    /**
     * Needs activity to be set and the views to be bound, because it creates adapters and touches
     * the session fields. The closing balance fetch passes false, so it only fills the cache and
     * changes no views.
     */
    private void initData() {

        loadReasons(isOnDuty);

        sessionItems = new ArrayList<>();
        sessionItems.addAll(Arrays.asList(getResources().getStringArray(R.array.session_items)));

        leaveTypes = new ArrayList<>();
        LeaveStringPair cl = new LeaveStringPair();
        cl.setFirstValue(getString(R.string.casual_leave));
        cl.setSecondValue(getString(R.string.cl));
        leaveTypes.add(cl);

        LeaveStringPair el = new LeaveStringPair();
        el.setFirstValue(getString(R.string.earned_leave));
        el.setSecondValue(getString(R.string.el));
        leaveTypes.add(el);

        LeaveStringPair od = new LeaveStringPair();
        od.setFirstValue(getString(R.string.od_leave));
        od.setSecondValue(getString(R.string.od));
        leaveTypes.add(od);

        LeaveStringPair co = new LeaveStringPair();
        co.setFirstValue(getString(R.string.compoff_leave));
        co.setSecondValue(getString(R.string.co));
        leaveTypes.add(co);

        LeaveStringPair lwp = new LeaveStringPair();
        lwp.setFirstValue(getString(R.string.lwp_leave));
        lwp.setSecondValue(getString(R.string.lwp));
        leaveTypes.add(lwp);

        leaveTypeAdapter = new PopWindowAdapter(activity, R.layout.spinner_rows, leaveTypes);

        //session adapter
        makeEditTextReadOnly(etSessionFrom);
        // Both session adapters are built over the same sessionItems list.
        sessionFromAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, sessionItems);

        makeEditTextReadOnly(etSessionTo);
        sessionToAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, sessionItems);

        loadLeaveBalances(false, "");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with a toast: network, leave
     * type, from date, to date, session from, the multi-day session rules, reason and remarks.
     * Session to is checked only when the two dates differ.
     */
    private boolean validateForm() {
        String endDate = etEndDate.getText().toString();
        String startDate = etStartDate.getText().toString();
        String leaveType = etLeaveType.getText().toString();
        String sessionFrom = etSessionFrom.getText().toString();
        String sessionTo = etSessionTo.getText().toString();
        String reason = etReason.getText().toString();

        if (!isInternetConnected(activity)) {
            showErrorToast(activity, getString(R.string.network_error_1));
            return false;
        }

        //Leave type
        if (isEmpty(leaveType)) {
            showShortThrottledToast(activity, "Please select leave type");
            return false;
        }

        //From Date
        if (isEmpty(startDate)) {
            showShortThrottledToast(activity, "Please select from date");
            return false;
        }

        //To Date
        if (isEmpty(endDate)) {
            showShortThrottledToast(activity, "Please select to date");
            return false;
        }

        //Session From
        if (isEmpty(sessionFrom)) {
            showShortThrottledToast(activity, "Please select session from");
            return false;
        }

        // Same-day dates give 0. Any other value means a range, for which both sessions must equal
        // the third session_items entry, the value updateSessionFields fills in and locks for
        // ranges.
        int differenceBetweenDates = (int) UtilityFunctions.getDaysBetween(startDate, endDate, "dd/MM/yyyy");

        if (differenceBetweenDates != 0) {
            //Session To
            if (isEmpty(sessionTo)) {
                showShortThrottledToast(activity, "Please select session to");
                return false;
            }

            if (!sessionFrom.equalsIgnoreCase(getResources().getStringArray(R.array.session_items)[2]) || !sessionTo.equalsIgnoreCase(getResources().getStringArray(R.array.session_items)[2])) {
                showShortThrottledToast(activity, getString(R.string.plz_select_valid_session));
                return false;
            }
        }


        //Reason validation
        if (isEmpty(reason)) {
            showShortThrottledToast(activity, "Please select reason");
            return false;
        }

        //Additional Reason validation
        if (isOnDuty) {
            if (reason.equalsIgnoreCase(reasonItems.get(1))) {
                String additionalReason = etAdditionalReason.getText().toString();
                if (additionalReason.length() > 0) {
                    additionalReason = additionalReason.trim();
                }
                if (isEmpty(additionalReason)) {
                    showShortThrottledToast(activity, "Please enter the Remarks");
                    return false;
                }
            }
        } else {
            if (reason.equalsIgnoreCase(reasonItems.get(3))) {
                String additionalReason = etAdditionalReason.getText().toString();
                if (additionalReason.length() > 0) {
                    additionalReason = additionalReason.trim();
                }
                if (isEmpty(additionalReason)) {
                    showShortThrottledToast(activity, "Please enter the Remarks");
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * Builds the validation request that submitLeave sends first. It holds the sessions, the dates
     * converted from dd/MM/yyyy to yyyy/MM/dd, the leave id, the leave short code, the employee
     * code and credentials labelled "LeaveValid". Any exception is printed and the empty string is
     * returned.
     */
    private String buildRequestJson() {
        String requestJson = "";
        try {
            String endDate = etEndDate.getText().toString();
            String startDate = etStartDate.getText().toString();
            // The sessions are also stored in fields, which sendLeaveRequest and
            // LeaveSavedDialogListener later use for the saved record's session text.
            sessionFrom = etSessionFrom.getText().toString();
            sessionTo = etSessionTo.getText().toString();

            LeaveRequest request = new LeaveRequest();
            request.setSessionFrom(sessionFrom);

            int days = (int) UtilityFunctions.getDaysBetween(startDate, endDate, "dd/MM/yyyy");
            // For a single day the session-to field is hidden, so the from session is used for
            // both ends.
            if (days == 0) {
                sessionTo = sessionFrom;
            }
            request.setSessionTo(sessionTo);

            request.setFromDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", startDate));
            request.setToDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", endDate));

            request.setLeaveId(leaveRequestId);
            request.setLeaveType(selectedLeaveType.getSecondValue());
            request.setEmployeeCode(UserPreference.getInstance(activity).getUserData().getUserId());

            Authentication credentials = buildUpdateSalesRequest(activity, "LeaveValid");
            request.setAuthentication(credentials);

            requestJson = getGson().toJson(request, new com.google.gson.reflect.TypeToken<LeaveRequest>() {
            }.getType());

            AppLogger.error("make request", "" + requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestJson;
    }

    /**
     * Always sets an empty Bundle, so onCreateView sees arguments and, without an EXTRA_DATA
     * parcelable, takes the apply branch. To open the form for editing, a LeaveStatusModel must be
     * stored under Constant.EXTRA_DATA.
     */
    public static ApplyLeaveFragment newInstance() {
        ApplyLeaveFragment fragment = new ApplyLeaveFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Reconfigures the shared popupWindow for the leave-type list: 90% of the screen width, a
     * white background and a handler that applies the chosen type. The caller shows the returned
     * window.
     */
    private PopupWindow createPopup(final Activity activity, final EditText anchor, final PopWindowAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupLayout = inflater.inflate(R.layout.popup, null);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ListView listView = popupLayout.findViewById(R.id.popuplist);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }
        popupWindow.setFocusable(true);

        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 90.0F);

        listView.setAdapter(adapter);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }


        // The height is measured over every adapter item, and 20 pixels are added.
        int countListViewItems = getListViewHeight(listView, adapter.getItems().size());
        int newHeight = countListViewItems + 20;
        popupWindow.setHeight(newHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectedLeaveType = adapter.getItems().get(position);
                String applicableFor = selectedLeaveType.getSecondValue();
                // Clearing both dates also resets the session fields and remarks through
                // updateSessionFields, since the new type may allow different ranges.
                setDateFields("", "");

                // With no cached balances, the fetch callback updates the mode flags later.
                // Otherwise they change immediately from the cache.
                if (leaveBalances.size() == 0) {
                    loadLeaveBalances(true, applicableFor);
                } else {
                    updateBalanceView(true, leaveBalances, applicableFor);
                }

                // Shown as the display name followed by the short code in parentheses; the edit
                // prefill in onCreateView builds the same format.
                String leaveTypeStr = selectedLeaveType.getFirstValue() + " (" + applicableFor + ")";
                anchor.setText(leaveTypeStr);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupLayout);
        return popupWindow;
    }

    /**
     * Uses the same shared window and sizing as createPopup, but a click only copies the chosen
     * string into the anchor field. Mode flags and dates stay as they are.
     */
    private PopupWindow createSpinnerPopup(final Activity activity, final EditText anchor, final ArrayStringAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupLayout = inflater.inflate(R.layout.popup, null);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ListView listView = popupLayout.findViewById(R.id.popuplist);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }
        popupWindow.setFocusable(true);

        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 90.0F);

        listView.setAdapter(adapter);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }


        int countListViewItems = getListViewHeight(listView, adapter.getItems().size());
        int newHeight = countListViewItems + 20;
        popupWindow.setHeight(newHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String applicableFor = adapter.getItems().get(position);
                anchor.setText(applicableFor);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupLayout);
        return popupWindow;
    }


    /**
     * Swaps the reason list between on-duty and other leave, clears the chosen reason and builds a
     * new adapter. validateForm indexes into reasonItems, so this list must match the current
     * mode.
     */
    private void loadReasons(boolean isOnDuty) {
        reasonItems = new ArrayList<>();
        reasonItems.clear();
        if (!isOnDuty) {
            reasonItems.addAll(Arrays.asList(getResources().getStringArray(R.array.reason_items)));
        } else {
            reasonItems.addAll(Arrays.asList(getResources().getStringArray(R.array.od_reason_items)));
        }
        etReason.setText("");
        makeEditTextReadOnly(etReason);
        reasonAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, reasonItems);
    }

    /**
     * Writes both date fields and recomputes the session state. Empty strings reset that part of
     * the form.
     */
    private void setDateFields(String startDate, String endDate) {
        etStartDate.setText(startDate.toString());
        etEndDate.setText(endDate.toString());
        updateSessionFields(startDate, endDate);
    }

    /**
     * setRetainInstance(false) keeps the default: the fragment is recreated along with its
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    /**
     * Makes the leave-type and date fields read-only, so only the popup and the date dialogs fill
     * them, then runs initData. With a LeaveStatusModel argument the form is prefilled for editing
     * and the leave type is locked; otherwise the apply title and button label are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_leave_apply, container, false);
        activity = getActivity();
        ButterKnife.bind(this, view);

        makeEditTextReadOnly(etLeaveType);
        makeEditTextReadOnly(etStartDate);
        makeEditTextReadOnly(etEndDate);


        ll_bottom_sheet.setVisibility(View.GONE);
        initData();

        if (getArguments() != null) {

            if (getArguments().getParcelable(Constant.EXTRA_DATA) != null) {
                editKey = Constant.EXTRA_DATA;
                activity.setTitle(getResources().getString(R.string.edit));
                LeaveStatusModel model = getArguments().getParcelable(Constant.EXTRA_DATA);
                submit.setText(R.string.update);
                leaveStatusId = model.getApplicationNo();
                hrmsShrink = model.getHrmsShrink();
                statusExplanation = model.getStatusExplanation();
                applyDate = model.getApplyDate();
                statusCode = model.getStatus();
                leaveRequestId = model.getLeaveId();
                documentUrl = model.getDocument();
                additionalReason = model.getAddRemark();
                startDateIso = model.getFromDate();
                endDateIso = model.getToDate();

                String leaveType = model.getLeaveType();

                // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy. The session fields are
                // set up for this range first, then the stored sessions overwrite them below.
                updateSessionFields(reformatDate("yyyy-MM-dd", "dd/MM/yyyy", startDateIso),
                        reformatDate("yyyy-MM-dd", "dd/MM/yyyy", endDateIso));

                // The record's session text is split into from and to parts; sendLeaveRequest
                // writes it as from + " TO " + to. Each pass reads two tokens, and the last pair
                // read stays in the fields.
                String sessions = model.getSession();
                StringTokenizer tokenizer = new StringTokenizer(sessions, "TO");
                while (tokenizer.hasMoreElements()) {
                    sessionFrom = tokenizer.nextToken().toString().trim();
                    sessionTo = tokenizer.nextToken().toString().trim();
                    etSessionTo.setText(sessionTo);
                    etSessionFrom.setText(sessionFrom);
                }

                reason = model.getRemark();
                etAdditionalReason.setText(additionalReason);
                AppLogger.error("Dcoucment url", "" + documentUrl);

                // view if path is valid
                if (AppUtils.isNotBlank(documentUrl)) {
                    // The text after the last dot decides the preview: pdf shows a file-name row,
                    // and png, jpg or jpeg load the image. Other extensions leave both views as
                    // they are.
                    String fileExt = documentUrl.substring(documentUrl.lastIndexOf(".") + 1);
                    AppLogger.error("file extension", "" + fileExt);

                    if (fileExt.equalsIgnoreCase("pdf")) {
                        tvDoc.setVisibility(View.VISIBLE);
                        imgLeaveDoc.setVisibility(View.GONE);

                        // This takes the final path segment including its extension.
                        String fileNameWithOutExt = documentUrl.substring(documentUrl.lastIndexOf('/') + 1, documentUrl.length());
                        AppLogger.error("File name of urlis ", "" + fileNameWithOutExt);
                        Drawable drawable = null;

                        // getContext() returns null once the fragment is detached, and then no
                        // icon or name is shown.
                        if (getContext() != null) {
                            drawable = getContext().getResources().getDrawable(R.drawable.ic_pdf);
                        }
                        if (drawable != null) {
                            tvDoc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tvDoc.setText(String.format("  %s", fileNameWithOutExt));
                        }
                    } else if (fileExt.equalsIgnoreCase("png") || fileExt.equalsIgnoreCase("jpg")
                            || fileExt.equalsIgnoreCase("jpeg")) {
                        tvDoc.setVisibility(View.GONE);

                        // The image arrives asynchronously, and attachmentType becomes 11 only
                        // once the bitmap is ready. A submit before then takes the no-attachment
                        // path in LeaveSubmitCallback.
                        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                        requestBuilder.load(documentUrl);
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.dontAnimate())
                                .placeholder(R.drawable.place_holder)).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    imgLeaveDoc.setVisibility(View.VISIBLE);
                                    imgLeaveDoc.setImageBitmap(resource);
                                    attachmentType = 11;
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                imgLeaveDoc.setImageDrawable(placeholder);
                            }
                        });
                    }
                }else {
                    tvDoc.setVisibility(View.GONE);
                    imgLeaveDoc.setVisibility(View.GONE);
                }

                //Document end

                try {
                    // If any step in this block throws, the rest of the prefill is skipped and
                    // only the stack trace is printed.
                    etStartDate.setText(reformatDateSafe("yyyy-MM-dd", "dd/MM/yyyy", startDateIso));
                    etEndDate.setText(reformatDateSafe("yyyy-MM-dd", "dd/MM/yyyy", endDateIso));

                    // The record's leave type is matched against the display names, ignoring case,
                    // and the leave-type field is then disabled so the type cannot change while
                    // editing. CL and EL set no flags here and keep the default false values.
                    for (LeaveStringPair pair : leaveTypes) {
                        if (pair.getFirstValue().equalsIgnoreCase(leaveType)) {
                            selectedLeaveType = pair;
                            etLeaveType.setText(leaveType + " (" + selectedLeaveType.getSecondValue() + ")");
                            setEnabledRecursive(etLeaveType, false);

                            // On-duty edits lock both date rows and switch to the on-duty reasons.
                            // Comp-off and LWP keep the dates editable.
                            if (pair.getSecondValue().equalsIgnoreCase("OD")) {
                                isOnDuty = true;
                                llLeaveSelection.setVisibility(View.VISIBLE);
                                llBalance.setVisibility(View.GONE);
                                setEnabledRecursive(rl_start_date, false);
                                setEnabledRecursive(rl_end_date, false);
                                loadReasons(isOnDuty);
                            }

                            if (pair.getSecondValue().equalsIgnoreCase("CO")) {
                                isCompOff = true;
                                isOnDuty = false;
                                llLeaveSelection.setVisibility(View.VISIBLE);
                                llBalance.setVisibility(View.GONE);
                                setEnabledRecursive(rl_start_date, true);
                                setEnabledRecursive(rl_end_date, true);
                                loadReasons(isOnDuty);
                            }
                            if (pair.getSecondValue().equalsIgnoreCase("LWP")) {
                                isLwp = true;
                                isOnDuty = false;
                                llLeaveSelection.setVisibility(View.VISIBLE);
                                llBalance.setVisibility(View.GONE);
                                setEnabledRecursive(rl_start_date, true);
                                setEnabledRecursive(rl_end_date, true);
                                loadReasons(isOnDuty);
                            }
                            break;
                        }
                    }

                    // The reason is set last because every loadReasons call above clears etReason.
                    etReason.setText(reason);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                editKey = "";
                activity.setTitle(getResources().getString(R.string.leaves));
                submit.setText(R.string.apply);
            }
        }

        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Depth-first: sets the enabled state on the view and on every descendant, so all fields
     * inside a row follow the row.
     */
    private static void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledRecursive(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Hides the home menu item when the menu contains one.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(com.razorpay.R.id.home);
        if (item != null) {
            item.setVisible(false);
        }
    }

    /**
     * Recomputes the session fields from two dd/MM/yyyy strings. Both blank: sessions and remarks
     * are cleared and unlocked. Start only: the same, and the reason is cleared as well. Otherwise
     * comp-off always locks both sessions to the full-range value, and other types show one
     * editable "Session" field for a single day or lock both sessions to that value for a range.
     */
    void updateSessionFields(String startDate, String endDate) {

        if (AppUtils.isBlank(startDate.toString()) && AppUtils.isBlank(endDate.toString())) {
            setSessionWeight(1, View.VISIBLE);
            etSessionTo.setText("");
            etSessionFrom.setText("");
            etAdditionalReason.setText("");
            etSessionTo.setEnabled(true);
            etSessionFrom.setEnabled(true);
        } else if (AppUtils.isNotBlank(startDate.toString()) && AppUtils.isBlank(endDate.toString())) {
            setSessionWeight(1, View.VISIBLE);
            etSessionTo.setText("");
            etSessionFrom.setText("");
            etAdditionalReason.setText("");
            etSessionTo.setEnabled(true);
            etSessionFrom.setEnabled(true);
            etReason.setText("");
        } else {
            // getDaysBetween gives 0 for the same day; any non-zero value is treated as a range.
            int differnceBetweenDates = (int) UtilityFunctions.getDaysBetween(startDate, endDate, "dd/MM/yyyy");

            if (isCompOff) {
                setSessionWeight(1, View.VISIBLE);
                etSessionTo.setText(getResources().getStringArray(R.array.session_items)[2]);
                etSessionFrom.setText(getResources().getStringArray(R.array.session_items)[2]);
                etSessionTo.setEnabled(false);
                etSessionFrom.setEnabled(false);
                etAdditionalReason.setText("");
            } else {
                if (differnceBetweenDates == 0) {
                    // Weight 2 with session-to hidden switches to the single-session layout with
                    // the "Session" hint.
                    setSessionWeight(2, View.GONE);
                    etSessionTo.setText("");
                    etSessionFrom.setText("");
                    etSessionTo.setEnabled(true);
                    etSessionFrom.setEnabled(true);
                } else {
                    setSessionWeight(1, View.VISIBLE);
                    etSessionTo.setText(getResources().getStringArray(R.array.session_items)[2]);
                    etSessionFrom.setText(getResources().getStringArray(R.array.session_items)[2]);
                    etSessionTo.setEnabled(false);
                    etSessionFrom.setEnabled(false);
                }
                etAdditionalReason.setText("");
            }
        }

    }

    /**
     * Requires a from date. The end field is cleared first, so the picker always opens at the from
     * date. The range type follows the mode flags in the order on-duty, comp-off, LWP, default.
     */
    @OnClick({R.id.et_end_date, R.id.rl_end_date, 2131296527})
    void endDateClick() {
        this.etEndDate.setText("");
        String from = etStartDate.getText().toString();
        if (isEmpty(from)) {
            showShortThrottledToast(activity, "Please select from date first.");
        } else {
            String currentDate = etEndDate.getText().toString();
            if (isEmpty(currentDate)) {
                currentDate = from;
            }

            DatePickerCustomDialog.DateEnum dateType;
            if (isOnDuty) {
                dateType = DatePickerCustomDialog.DateEnum.CURRENT_DATE;
            } else if (isCompOff) {
                dateType = DatePickerCustomDialog.DateEnum.COMP_OFF_END_DATE;
            } else if (isLwp) {
                dateType = DatePickerCustomDialog.DateEnum.LWP_DATE;
            } else {
                dateType = DatePickerCustomDialog.DateEnum.TO_LAST_SIX_MONTH;
            }

            DatePickerCustomDialog.showDateRangeDialog(
                    activity, "dd/MM/yyyy", currentDate, from,
                    dateType, 0, new DatePickerCustomDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date, Dialog dialog) {

                            String from = etStartDate.getText().toString();
                            // Sessions are recomputed before the order check. A date before the
                            // from date is rejected with a toast and the dialog stays open,
                            // leaving the end field empty.
                            updateSessionFields(from, date);
                            if (!isEmpty(from)) {
                                if (UtilityFunctions.isDateOnOrAfter(from, date)) {
                                    etEndDate.setText(date);
                                    dialog.dismiss();
                                } else {
                                    showShortThrottledToast(activity, "Please select To date greater than From date");
                                }
                            } else {
                                showShortThrottledToast(activity, "Please select To date greater than From date");
                            }


                        }
                    });
        }

    }

    /**
     * Opens the picker only when automatic time is on; otherwise the click does nothing. LWP uses
     * the same start-date range as comp-off.
     */
    @OnClick({R.id.et_start_date, R.id.rl_start_date, 2131296593})
    void startDateClick() {
        if (isAutoTimeEnabled(getActivity())) {
            DatePickerCustomDialog.DateEnum dateType;
            if (isOnDuty) {
                dateType = DatePickerCustomDialog.DateEnum.CURRENT_DATE;
            } else if (isCompOff) {
                dateType = DatePickerCustomDialog.DateEnum.COMP_OFF_START_DATE;
            } else if (isLwp) {
                dateType = DatePickerCustomDialog.DateEnum.COMP_OFF_START_DATE;
            } else {
                dateType = DatePickerCustomDialog.DateEnum.FROM_FIRST_DAY_OF_LAST_MONTH;
            }

            DatePickerCustomDialog.showDateDialog(activity,
                    "dd/MM/yyyy", etStartDate.getText().toString().trim(),
                    dateType, 0, new DatePickerCustomDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date, Dialog dialog) {
                            etStartDate.setText(date);
                            // Choosing a start date clears the end date. updateSessionFields then
                            // sees the start-only state, which also clears the reason.
                            etEndDate.setText("");
                            updateSessionFields(etStartDate.getText().toString(), etEndDate.getText().toString());
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Weight 1 means the two-field layout with the from hint; any other weight switches to the
     * single "Session" hint. visibility applies to the session-to row.
     */
    void setSessionWeight(float weight, int visibility) {
        if (weight == 1) {
            ti_session_from.setHint(getString(R.string.session_from));
        } else {
            ti_session_from.setHint(getString(R.string.session));
        }
        rl_session_to.setVisibility(visibility);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_session_from.getLayoutParams();
        params.weight = weight;
        rl_session_from.setLayoutParams(params);
    }


    /**
     * A validation failure stops here with its toast; otherwise the two-step submission starts.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (validateForm()) {
            submitLeave();
        }
    }

    /**
     * Shows a progress dialog, or a bare AlertDialog if the helper returns none. The same dialog
     * object is passed through the callbacks, which hide it when they finish.
     */
    public void submitLeave() {

        String requestJson = buildRequestJson();

        androidx.appcompat.app.AlertDialog progressDialog = null;
        progressDialog = createProgressDialog(activity);
        if (progressDialog != null) {
            showDialog(activity, progressDialog, true);
        } else {
            progressDialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
            showDialog(activity, progressDialog, true);
        }

        // The JSON is parsed back into a fresh LeaveRequest, giving the callback its own object to
        // complete with the reason, user id and credentials.
        LeaveRequest request = getGson().fromJson(requestJson,
                new com.google.gson.reflect.TypeToken<LeaveRequest>() {
                }.getType());

        // Form values are captured now, so the final request carries them even if the form changes
        // while the validation call is in flight.
        String reason = etReason.getText().toString();
        String additionalReason = etAdditionalReason.getText().toString();
        String leaveType = etLeaveType.getText().toString();
        String employeeCode = UserPreference.getInstance(activity).getUserData().getUserId();

        NetworkRequests.performRequest(false, false, false, activity, requestJson,
                "https://websrv1.hrms.example:8896/HrmsService.asmx/",
                new LeaveSubmitCallback(this, progressDialog, request, reason, additionalReason,
                        employeeCode, leaveType));
    }

    /**
     * Reuses documentUrl when it is present, for example an edit with an unchanged image.
     * Otherwise it Base64-encodes the picker's bitmap and uploads it. A "1" status stores the
     * returned Url in documentUrl and in the request before sendLeaveRequest; any other status
     * shows the server Message, and a failure hides the dialog.
     */
    void uploadImageThenSubmit(LeaveRequest request, androidx.appcompat.app.AlertDialog progressDialog,
                               String employeeCode, String leaveType, String reason) {
        if ( !TextUtils.isEmpty(documentUrl)&&documentUrl !=null && !documentUrl .isEmpty()){
             request.setDocument(documentUrl);

            sendLeaveRequest(request, progressDialog);
        }else{

            AwsUpload.getInstance().uploadImage(activity, ImageBase64
                            .encodeToBase64(imagePicker.getBitmap()),
                    "UserID:" + UserPreference.getInstance(getActivity()).getUserData().getUserId()
                            + " ImageType: " + ImageType.ApplyLeave, false,
                    true, new ApiCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            try {
                                JSONObject object = new JSONObject(o.toString());
                                if (object.getString("Status").equals("1")) {
                                    String reportUrl = object.getString("Url");
                                    AppLogger.debug("hrms_app", reportUrl);

                                    // Keeping the URL means a retry after a later failure reuses
                                    // it instead of uploading again.
                                    documentUrl = reportUrl;
                                    request.setDocument(documentUrl);

                                    sendLeaveRequest(request, progressDialog);
                                } else {
                                    showShortThrottledToast(getActivity(),
                                            object.getString("Message").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Object o) {
                            showDialog(activity, progressDialog, false);
                            showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        }
                    });
        }

    }

    /**
     * Final step: checks the network, serializes the completed request and posts it. For a parsed
     * response the dialog is hidden and the server message is shown. Status "1" then either
     * returns the updated record with result code 910 and finishes (edit mode) or goes back (apply
     * mode).
     */
    void sendLeaveRequest(LeaveRequest request, final androidx.appcompat.app.AlertDialog progressDialog) {
        if (!isInternetConnected(activity)) {
            showErrorToast(activity, activity.getString(R.string.network_error_1));
            showDialog(activity, progressDialog, false);
            return;
        }

        final String requestDataJson = getGson().toJson(request,
                new com.google.gson.reflect.TypeToken<LeaveRequest>() {
                }.getType());

        NetworkRequests.performRequest(false, false, false, activity, requestDataJson,
                "https://websrv1.hrms.example:8896/HrmsService.asmx/", new NetworkRequests.ResponseListener() {
            @Override
            public void onResponse(String responeString, androidx.appcompat.app.AlertDialog progressDialog1) {
                if (TextUtils.isEmpty(responeString)) {
                    showDialog(activity, progressDialog, false);
                    showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                ResponseBase response = new Gson().fromJson(responeString,
                        new com.google.gson.reflect.TypeToken<ResponseBase>() {
                        }.getType());

                showDialog(activity, progressDialog, false);

                if (response == null) {
                    showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                } else if (response.getRes() == null) {
                    showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                } else {
                    Toast.makeText(activity, response.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.getRes().getStatus().equalsIgnoreCase("1")) {
                        if (!editKey.isEmpty()) {
                            // The record is rebuilt from the fields kept from the edit model plus
                            // the current form. Dates are converted back to yyyy-MM-dd, the format
                            // onCreateView reads.
                            LeaveStatusModel model = new LeaveStatusModel();
                            model.setApplicationNo(leaveStatusId);
                            model.setLeaveId(leaveRequestId);
                            model.setLeaveType(selectedLeaveType.getFirstValue());
                            model.setApplyDate(applyDate);
                            model.setHrmsShrink(hrmsShrink);
                            model.setStatus(statusCode);
                            model.setStatusExplanation(statusExplanation);
                            model.setSession(sessionFrom + " TO " + sessionTo);
                            model.setFromDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", etStartDate.getText().toString()));
                            model.setToDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", etEndDate.getText().toString()));
                            model.setRemark(etReason.getText().toString());
                            model.setAddRemark(etAdditionalReason.getText().toString());
                            model.setDocument(documentUrl);
                            Intent intent = new Intent();
                            intent.putExtra(Constant.EXTRA_DATA, model);
                            getActivity().setResult(910, intent);
                            getActivity().finish();
                        } else {
                            activity.onBackPressed();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                showDialog(activity, progressDialog, false);
                showErrorToast(activity, getString(R.string.network_error_2));
            }
        });
    }

    /**
     * Fetches balances asynchronously and caches them. isFromPopupItemClick and applicableFor are
     * passed through, so the view changes only when a leave-type selection caused the fetch.
     */
    void loadLeaveBalances(final boolean isFromPopupItemClick, final String applicableFor) {
        ApiRequests.loadLeaveSummaries(activity, false, new ApiRequests.LeaveDataCallback() {
            @Override
            public void onLeaveDataLoaded(List<LeaveSummaryModel> leaveBalances, String summary) {
                ApplyLeaveFragment.this.leaveBalances = leaveBalances;
                updateBalanceView(isFromPopupItemClick, leaveBalances, applicableFor);
            }
        });
    }

    /**
     * Runs only for a leave-type selection with a non-empty list and stops at the first match. CL,
     * EL and CO need a balance whose trimmed type equals their name, and show its units. OD and
     * LWP match on the first entry and hide the balance row. Each match sets one mode flag, clears
     * the others and reloads the reasons; without a match, flags and views keep their previous
     * state.
     */
    void updateBalanceView(boolean isFromPopupItemClick, List<LeaveSummaryModel> leaveBalances, String applicableFor) {
        if (isFromPopupItemClick && leaveBalances.size() > 0) {
            for (LeaveSummaryModel leaveSummaryModel : leaveBalances) {
                if (applicableFor.equalsIgnoreCase(getString(R.string.cl)) &&
                        leaveSummaryModel.getLeaveType().trim().equalsIgnoreCase(getString(R.string.casual_leave))) {

                    isOnDuty = false;
                    isCompOff = false;
                    isLwp = false;
                    llLeaveSelection.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.VISIBLE);

                    tvRemaining.setText(leaveSummaryModel.getBalanceUnits() + "");
                    loadReasons(isOnDuty);
                    break;
                } else if (applicableFor.equalsIgnoreCase(getString(R.string.el)) &&
                        leaveSummaryModel.getLeaveType().trim().equalsIgnoreCase(getString(R.string.earned_leave))) {

                    isOnDuty = false;
                    isCompOff = false;
                    isLwp = false;
                    llLeaveSelection.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.VISIBLE);

                    tvRemaining.setText(leaveSummaryModel.getBalanceUnits() + "");
                    loadReasons(isOnDuty);
                    break;
                } else if (applicableFor.equalsIgnoreCase(getString(R.string.od))) {
                    isOnDuty = true;
                    isCompOff = false;
                    isLwp = false;
                    llLeaveSelection.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.GONE);
                    loadReasons(isOnDuty);
                    break;
                } else if (applicableFor.equalsIgnoreCase(getString(R.string.co)) &&
                        leaveSummaryModel.getLeaveType().trim().equalsIgnoreCase(getString(R.string.co_leave))) {

                    isOnDuty = false;
                    isCompOff = true;
                    isLwp = false;
                    llLeaveSelection.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.VISIBLE);

                    tvRemaining.setText(leaveSummaryModel.getBalanceUnits() + "");
                    loadReasons(isOnDuty);
                    break;
                } else if (applicableFor.equalsIgnoreCase(getString(R.string.lwp))) {

                    isOnDuty = false;
                    isLwp = true;
                    isCompOff = false;
                    llLeaveSelection.setVisibility(View.VISIBLE);
                    llBalance.setVisibility(View.GONE);
                    loadReasons(isOnDuty);
                    break;
                }
            }
        }
    }

    /**
     * Opens the attachment with an ACTION_VIEW intent and requires a network connection even for a
     * local file. Exceptions, such as no app being able to handle the intent, are printed and
     * ignored.
     */
    @OnClick(R.id.tv_doc_path)
    public void pdfViewerClick() {
        try {
            if (!isInternetConnected(activity)) {
                Toast.makeText(activity, getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent targetIntent = new Intent(Intent.ACTION_VIEW);
            // A server URL is opened only in edit mode; otherwise the local pdfPath
            // file is used.
            if (!editKey.isEmpty()) {
                if (isNotBlank(documentUrl)) {
                    targetIntent.setData(Uri.parse(documentUrl));
                } else {
                    targetIntent.setData(Uri.fromFile(new File(pdfPath)));
                }
            } else {
                targetIntent.setData(Uri.fromFile(new File(pdfPath)));
            }
            startActivity(targetIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current attachment image full size in the overlay. handleBack closes it and
     * restores the title.
     */
    @OnClick(R.id.img_pic_shop)
    public void imageOneClick() {
        rl_image.setVisibility(View.VISIBLE);
        img_shop_1.setVisibility(View.VISIBLE);
        img_shop_1.setImageDrawable(imgLeaveDoc.getDrawable());
        activity.setTitle("Store Outside Image");
    }

    /**
     * Back first closes the image overlay and restores the title for the current mode. Only when
     * no overlay is showing does it finish the activity.
     */
    public void handleBack() {
        if (rl_image.getVisibility() == View.VISIBLE) {
            rl_image.setVisibility(View.GONE);
            if (editKey.isEmpty()) {
                activity.setTitle(getResources().getString(R.string.apply_leave));
            } else {
                activity.setTitle(getResources().getString(R.string.edit_leave));
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick keeps the current attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Image result: the picker processes the data and the state switches to a new image
            // attachment. pdfPath and documentUrl are cleared so that the image is uploaded on
            // submit.
            if (requestCode == 1888) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                if (imagePicker != null) {
                    tvDoc.setVisibility(View.GONE);
                    imagePicker.handleResult(data);
                    pdfPath = "";
                    attachmentType = 11;
                    imagePicker.tempPath = "";
                    documentUrl = "";
                }
            } else if (requestCode == 1212) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                attachmentType = 12;
                tvDoc.setVisibility(View.VISIBLE);
                imgLeaveDoc.setVisibility(View.GONE);
                pdfPath = data.getStringExtra("pdfPath");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_pdf);
                tvDoc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                tvDoc.setText("  " + pdfPath);
                documentUrl = "";
            }
        }
    }

    /**
     * Builds a new bottom sheet on each call. The button with id gallery is labelled "Camera" and
     * handed to ProfileImagePicker, while the one with id camera is labelled "Gallery" and opens
     * the gallery. The PDF button starts PdfListActivity for request code 1212, and
     * onActivityResult dismisses the sheet.
     */
    @OnClick(2131296521)
    public void picDocumentDailog() {
        bottomSheet = new BottomSheetDialog(activity);
        View sheetView = getLayoutInflater().inflate(R.layout.gallery_camera, null);
        bottomSheet.setContentView(sheetView);

        Button gallery = sheetView.findViewById(R.id.gallery);
        Button camera = sheetView.findViewById(R.id.camera);
        Button pdf = sheetView.findViewById(R.id.btn_pdf);

        pdf.setVisibility(View.VISIBLE);
        gallery.setText("Camera");
        camera.setText("Gallery");

        // A fresh picker replaces any earlier one.
        imagePicker = null;
        imagePicker = new ProfileImagePicker(gallery, "Leave_Doc", 1, imgLeaveDoc, "", "", getActivity(), this, new BitmapCallback() {
            @Override
            public void onIndexSelected(int count) {

            }

            @Override
            public void onBitmapReady(Bitmap bitmap, int count) {

            }
        });
        imagePicker.setEnabled(AppUtils.isActivity(activity));

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PdfListActivity.class);
                startActivityForResult(intent, 1212);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePicker.openGallery(activity);
            }
        });

        bottomSheet.show();
    }

    /**
     * Ignored once the activity is gone. leaveTypeAdapter is null only before initData has run.
     */
    @OnClick(R.id.et_leave_type)
    public void setEtLeaveType() {
        if (!AppUtils.isContextAlive(activity)) return;
        if (leaveTypeAdapter == null) {
            showShortThrottledToast(activity, "Please select leave type");
            return;
        }
        PopupWindow popupWindow = createPopup(activity, etLeaveType, leaveTypeAdapter);
        popupWindow.showAsDropDown(etLeaveType, 0, 0);
    }

    /**
     * Same guard as the leave-type field; the chosen session is copied into etSessionFrom without
     * further checks.
     */
    @OnClick(R.id.et_session_from)
    public void setEtSessionFrom() {
        if (!AppUtils.isContextAlive(activity)) return;
        if (sessionFromAdapter == null) {
            showShortThrottledToast(activity, "Please select Session from");
            return;
        }
        PopupWindow popupWindow = createSpinnerPopup(activity, etSessionFrom, sessionFromAdapter);
        popupWindow.showAsDropDown(etSessionFrom, 0, 0);
    }

    /**
     * Same guard; the chosen value is copied into etSessionTo, which updateSessionFields may hide
     * or lock.
     */
    @OnClick(R.id.et_session_to)
    public void setEtSessionTo() {
        if (!AppUtils.isContextAlive(activity)) return;
        if (sessionToAdapter == null) {
            showShortThrottledToast(activity, "Please select Session to");
            return;
        }
        PopupWindow popupWindow = createSpinnerPopup(activity, etSessionTo, sessionToAdapter);
        popupWindow.showAsDropDown(etSessionTo, 0, 0);
    }

    /**
     * The adapter shown is the one from the latest loadReasons call, so the listed reasons match
     * the current mode.
     */
    @OnClick(R.id.et_reason)
    public void setEtReason() {
        if (!AppUtils.isContextAlive(activity)) return;
        if (reasonAdapter == null) {
            showShortThrottledToast(activity, "Please select reason");
            return;
        }
        PopupWindow popupWindow = createSpinnerPopup(activity, etReason, reasonAdapter);
        popupWindow.showAsDropDown(etReason, 0, 0);
    }
}
