/*
 * Shows one user's daily visit report, with one ViewPager page per day from 30 days ago up to
 * today. onCreate builds the date list, purges old visits from the local database in the
 * background, and takes the user list from preferences, or from the server through loadUsers when
 * none is stored; onUsersLoaded then calls setupPager. The arrow buttons, the date picker and
 * swiping all change the shared currentPage, and refreshFragment passes the selected user and that
 * page's date to the cached PostsFragment. The fragment reports that page's remarks back through
 * showRemarks, which decides whether the remarks entry card appears, and sendRemarks posts a new
 * remark for the selected user and date.
 */
package com.reports.dailyreport;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.database.KentRiseDatabase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.request.SendRemarks;
import com.model.response.GetUserListDataList;
import com.model.response.GetUserListDatum;
import com.model.response.RemarksRespoance;
import com.model.service.base.RequestAuthUserIdBase;
import com.reports.dailyreport.adapter.DatePagerAdapter;
import com.reports.dailyreport.adapter.UserSpinnerAdapter;
import com.reports.dailyreport.callback.RemarksCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

public class DailyVisitReportActivity extends AppCompatActivity implements View.OnClickListener, RemarksCallback {

    /**
     * Set to this in onCreate right after binding, and used as the context for every request,
     * toast, preference and dialog helper below.
     */
    Activity activity;
    @BindView(R.id.autocomplete)
    EditText autocomplete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_left)
    ImageButton btn_left;
    @BindView(R.id.btn_right)
    ImageButton btn_right;
    @BindView(R.id.img_send_remark)
    ImageView img_send_remark;
    @BindView(R.id.rl_pager)
    RelativeLayout rl_pager;
    @BindView(R.id.et_send_remarks)
    EditText et_send_remarks;
    @BindView(R.id.tv_recive_remarks)
    TextView tv_recive_remarks;
    @BindView(R.id.rl_send_remaarks_layout)
    CardView rl_send_remaarks_layout;
    @BindView(R.id.ll_send_remark)
    LinearLayout ll_send_remark;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.et_start_date)
    EditText et_start_date;

    /**
     * Created on the first createUserPopup call and reused afterwards, with its size and content
     * set again each time it is opened.
     */
    private PopupWindow userPopup;
    UserSpinnerAdapter userAdapter;
    DatePagerAdapter pagerAdapter;

    /**
     * Index into dates of the page on screen. It is kept inside 0..pageCount-1 by updateNavButtons
     * and read by refreshFragment.
     */
    int currentPage = 0;
    /**
     * Set to dates.size() in setupPager, which is 31 for the list built in onCreate.
     */
    int pageCount = 0;
    /**
     * Makes sure the delayed first refresh in setupPager is posted only once.
     */
    boolean firstLoad = true;
    /**
     * Day strings in yyyy-MM-dd order from oldest to newest, so index 0 is 30 days ago and index
     * 30 is today.
     */
    ArrayList<String> dates;

    /**
     * The user whose report is shown. It starts as the logged-in user and changes when a row is
     * picked in the user popup.
     */
    String selectedUserId;
    String currentUserId;
    /**
     * Held in dd/MM/yyyy, the format the picker and the date field use. sendRemarks converts it
     * back to yyyy-MM-dd.
     */
    String selectedDate = "";

    /**
     * Moves a calendar for the current time back by numDays and formats it, so 0 gives today and
     * 30 gives the day 30 days earlier.
     */
    public static String formatDaysAgo(Integer numDays, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -numDays);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date(calendar.getTimeInMillis());
        return dateFormat.format(date);
    }

    /**
     * Hides the app bar and pager until a user list arrives, then posts the logged-in user id to
     * the user-list endpoint. onUsersLoaded shows both views again.
     */
    private void loadUsers() {
        app_bar_layout.setVisibility(View.INVISIBLE);
        rl_pager.setVisibility(View.INVISIBLE);
        RequestAuthUserIdBase request = new RequestAuthUserIdBase();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.getUserList));
        request.setUserId(currentUserId);
        Type token = new TypeToken<RequestAuthUserIdBase>() {
        }.getType();

        String request_ = AppUtils.getGson().toJson(request, token);
        AppLogger.debug("loadusers request: ", request_);

        RequestHelper.requestOnce(activity, request_, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String data, AlertDialog pd) {
                AppLogger.debug("loadusers response: ", data);

                GetUserListDataList mainData = new Gson().fromJson(data, new TypeToken<GetUserListDataList>() {
                }.getType());
                if (mainData != null) {
                    // A response without a status is handled as a failure, with a toast and the
                    // progress dialog closed.
                    if (mainData.getRes().getStatus() == null) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        pd.dismiss();
                        return;
                    }

                    // The status is read only when checkUnauthorized returns true, and the token
                    // is refreshed first if it expires soon.
                    if (AppUtils.checkUnauthorized(mainData.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (mainData.getRes().getStatus().equals("1")) {
                            if (!mainData.getData().isEmpty()) {
                                // Gson fills an interface-typed List field with an ArrayList by
                                // default, which is what this cast relies on.
                                ArrayList<GetUserListDatum> data1 = (ArrayList<GetUserListDatum>) mainData.getData();
                                onUsersLoaded(data1);
                                pd.dismiss();
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
                            }
                        } else
                            pd.dismiss();
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    pd.dismiss();
                }
            }

            @Override
            public void onError(String data) {
            }
        });
    }

    /**
     * Bound to both the date field and its container. The picker takes dates up to today and
     * starts from selectedDate.
     */
    @OnClick({R.id.et_start_date, R.id.rl_start_date})
    public void datePick() {
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", selectedDate, DatePickerCustomDialog.DateEnum.TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date, Dialog dialog) {

                // When the helper returns true for the picked date against the date 31 days back,
                // the pick is rejected with a toast and the dialog stays open.
                boolean isValid = UtilityFunctions.isDateOnOrAfterFormat(date, UtilityFunctions.getDateBeforeDays(31, "dd/MM/yyyy"), "dd/MM/yyyy");
                if (isValid) {
                    UtilityFunctions.showShortThrottledToast(activity, "Select date within 30 Days only");
                } else {

                    selectedDate = date;
                    // Maps the picked dd/MM/yyyy date back to its index by reformatting each
                    // entry. If nothing matches, currentPage keeps its previous value.
                    for (int i = 0; i < dates.size(); i++) {
                        String formattedDate = UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", dates.get(i));
                        if (formattedDate.equalsIgnoreCase(date)) {
                            currentPage = i;
                            break;
                        }
                    }
                    // When this changes the page, onPageSelected runs and updates the date field,
                    // the arrows and the fragment.
                    pager.setCurrentItem(currentPage);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A new list view is inflated on each call, but the PopupWindow is reused. The width is 93% of
     * the screen, and the height is one action-bar height per user up to three rows.
     */
    private PopupWindow createUserPopup(Activity c, UserSpinnerAdapter users) {
        LayoutInflater layoutInflater = LayoutInflater.from(c);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        Point size = new Point();

        c.getWindowManager().getDefaultDisplay().getSize(size);

        ListView popuplist = (ListView) popupView.findViewById(R.id.popuplist);
        if (userPopup == null)
            userPopup = new PopupWindow(c);

        userPopup.setFocusable(true);
        int screenWidth = (int) ScreenUtils.percentOfScreenWidth(c, 93.0f);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            userPopup.setElevation(19f);
            userPopup.setWidth(screenWidth);
        } else {
            userPopup.setWidth(screenWidth);
        }
        // For example, two users give a popup two rows high, and five users give three rows with
        // the list scrolling.
        if (users.getUsers().size() < 3) {
            int heiht = UtilityFunctions.getThemeActionBarSize(c);
            userPopup.setHeight(heiht * users.getUsers().size());
        } else {
            int heiht = UtilityFunctions.getThemeActionBarSize(c);
            userPopup.setHeight(heiht * 3);
        }

        userPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        popuplist.setAdapter(users);
        // userAdapter is the same adapter that onUsersLoaded passes in here. A pick shows "name,
        // code", switches selectedUserId and reloads the current page for that user.
        popuplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                String tet = userAdapter.getItem(position).getUserName() + ", " + userAdapter.getItem(position).getUserCode();
                autocomplete.setText(tet);
                selectedUserId = userAdapter.getItem(position).getUserId();
                refreshFragment();
                userPopup.dismiss();
            }
        });

        userPopup.setContentView(popupView);
        return userPopup;
    }

    /**
     * The arrows move one day at a time. The send icon hides the keyboard before posting for the
     * user being viewed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                goToPreviousDate();
                break;
            case R.id.btn_right:
                goToNextDate();
                break;
            case R.id.img_send_remark:
                UtilityFunctions.hideKeyboard(activity);
                sendRemarks(selectedUserId);
                break;
        }
    }

    /**
     * The logged-in user is sent as the poster, the viewed user as sub_id, and the date as
     * selectedDate in yyyy-MM-dd. Text of 0 to 9 characters is rejected before any request, so 10
     * is the minimum.
     */
    private void sendRemarks(String userId) {
        SendRemarks request = new SendRemarks();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.sendRemarks));
        String formattedDates = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", selectedDate);
        request.setUserId(currentUserId);
        request.setSub_id(userId);
        if (TextUtils.isEmpty(et_send_remarks.getText().toString())) {
            UtilityFunctions.showErrorToast(activity, "Please enter a remarks with at least 10 characters");
            return;
        }
        if (!TextUtils.isEmpty(et_send_remarks.getText().toString()) && et_send_remarks.getText().toString().length() <= 9) {
            UtilityFunctions.showErrorToast(activity, "Please enter a remarks with at least 10 characters");
            return;
        }
        request.setVisitRemarks(et_send_remarks.getText().toString());
        request.setDate(formattedDates);

        Type token = new TypeToken<SendRemarks>() {
        }.getType();
        String request_ = AppUtils.getGson().toJson(request, token);

        // The text is captured as it was sent, so the confirmation shows the posted remark even
        // after the field is cleared.
        String newString = et_send_remarks.getText().toString();

        AppLogger.debug("remarks request: ", request_);

        RequestHelper.requestOnce(activity, request_, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String data, AlertDialog pd) {
                try {
                    AppLogger.debug("remarks response: ", data);
                    RemarksRespoance mainData = new Gson().fromJson(data, new TypeToken<RemarksRespoance>() {
                    }.getType());
                    if (AppUtils.checkUnauthorized(mainData.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (mainData.getRes().getStatus().equalsIgnoreCase("1")) {
                            // On success the posted text is shown under the logged-in user's name,
                            // the input is cleared and the entry card is hidden. Status "0" only
                            // shows the server message.
                            tv_recive_remarks.setVisibility(View.VISIBLE);
                            //get the logged in user full name by checking user login preference
                            String loggedInName = "";
                            if (UserPreference.getInstance(activity).getUserData() != null && !TextUtils.isEmpty(UserPreference.getInstance(activity).getUserData().getFullName())) {
                                loggedInName = UserPreference.getInstance(activity).getUserData().getFullName();
                            }
                            String fullStatus = "Remarks: " + newString + "\nPosted By: " + loggedInName;
                            tv_recive_remarks.setText(fullStatus);
                            UtilityFunctions.showErrorToast(activity, mainData.getRes().getMessage());
                            et_send_remarks.setText("");
                            rl_send_remaarks_layout.setVisibility(View.GONE);
                        } else if (mainData.getRes().getStatus().equalsIgnoreCase("0")) {
                            UtilityFunctions.showErrorToast(activity, mainData.getRes().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a missing res object lands here and closes the progress
                    // dialog.
                    e.printStackTrace();
                    pd.dismiss();
                }
            }

            @Override
            public void onError(String data) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * Reparses date from fromFormat and writes it in toFormat. If parsing fails, the input is
     * returned unchanged, so callers always get a string back.
     */
    public static String convertDateFormat(String fromFormat, String toFormat, final String date) {
        String convertedDate = date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
            SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat(toFormat);
            Date d = sdf.parse(date);
            convertedDate = toSimpleDateFormat.format(d);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Does nothing when the pager has not yet created a fragment for currentPage. The employee id
     * is also set on the adapter so pages created later load the same user. The remarks card stays
     * hidden until the fragment calls showRemarks.
     */
    void refreshFragment() {
        PostsFragment fragment = (PostsFragment) pagerAdapter.getCachedFragment(currentPage);
        if (fragment != null) {
            pagerAdapter.setEmployeeId(selectedUserId);
            fragment.setCallback(this);
            fragment.setReportParams(selectedUserId, dates.get(currentPage), true);
            fragment.onResume();
            rl_send_remaarks_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The guard lets currentPage reach pageCount. For example, at 30 of 31 pages it becomes 31,
     * and updateNavButtons clamps it back to 30 before the pager moves.
     */
    void goToNextDate() {
        if (currentPage < pageCount) {
            currentPage = currentPage + 1;
            btn_left.setEnabled(true);
            btn_left.setAlpha(1f);
        }
        updateNavButtons();
        pager.setCurrentItem(currentPage);
    }

    /**
     * The decrement is guarded at 0. updateNavButtons then sets both arrows, and setCurrentItem
     * fires onPageSelected when the page changes.
     */
    void goToPreviousDate() {
        if (currentPage > 0) {
            currentPage = currentPage - 1;
            btn_right.setEnabled(true);
            btn_right.setAlpha(1f);
        }
        updateNavButtons();
        pager.setCurrentItem(currentPage);

    }

    /**
     * The pager opens on the last page, which is today. currentPage, pageCount and selectedDate
     * must all be set before updateNavButtons and the date field use them.
     */
    void setupPager() {
        pagerAdapter = new DatePagerAdapter(activity, getSupportFragmentManager(), dates, selectedUserId, 1);
        pager.setAdapter(pagerAdapter);

        //select latest date which is current date
        pager.setCurrentItem(dates.size() - 1);
        currentPage = dates.size() - 1;
        pageCount = dates.size();
        updateNavButtons();
        selectedDate = convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", dates.get(dates.size() - 1));
        et_start_date.setText(selectedDate);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe, an arrow or the picker each end here. The date field, currentPage and
                // the arrows are kept in step with the page shown, and then that page reloads.
                if (dates != null && dates.size() > 0) {
                    selectedDate = convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", dates.get(position));
                    et_start_date.setText(selectedDate);
                    currentPage = position;
                    updateNavButtons();

                    refreshFragment();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The fragment for the first page may not be cached yet. Posting the refresh lets the
        // pager create it first, because refreshFragment skips a null fragment.
        if (firstLoad) {
            firstLoad = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFragment();
                }
            }, 50);

        }
        // The send icon turns on only when the text has at least one non-whitespace character, so
        // "   " keeps it off. sendRemarks still checks the 10-character minimum.
        et_send_remarks.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

                String text = et_send_remarks.getText().toString();

                if (TextUtils.isEmpty(text)) {
                    disableSendButton();
                } else {

                    if (TextUtils.isEmpty(text.trim())) {
                        disableSendButton();
                    } else {
                        ll_send_remark.setAlpha(1f);
                        img_send_remark.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    /**
     * Dims the send row to half opacity and stops clicks on the icon. onCreate calls it so sending
     * starts disabled.
     */
    void disableSendButton() {
        ll_send_remark.setAlpha(0.5f);
        img_send_remark.setEnabled(false);
    }

    /**
     * Reads users.get(0), so the list must not be empty, and both callers check this. Only the
     * label shows the first user; selectedUserId keeps the value set in onCreate.
     */
    void onUsersLoaded(final ArrayList<GetUserListDatum> users) {
        userAdapter = new UserSpinnerAdapter(activity, R.layout.spinner_rows, users);
        String details = users.get(0).getUserName() + ", " + users.get(0).getUserCode();
        autocomplete.setText(details);
        app_bar_layout.setVisibility(View.VISIBLE);
        setupPager();
        rl_pager.setVisibility(View.VISIBLE);
        autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //dont want to continue if the context is invalid
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                // Clicking the field opens the popup below it, at no offset, instead of taking
                // text input.
                PopupWindow pupup = createUserPopup(activity, userAdapter);

                pupup.showAsDropDown(view, 0, 0);
            }
        });
    }

    /**
     * Called by the fragment once a page has loaded. Html.fromHtml strips tags, and adding the
     * result to a String keeps plain text only.
     */
    @Override
    public void showRemarks(String remarks) {
        if (!TextUtils.isEmpty(remarks)) {
            tv_recive_remarks.setVisibility(View.VISIBLE);
            SpannableString wordtoSpan = new SpannableString(Html.fromHtml(remarks));
            tv_recive_remarks.setText("Remarks: " + wordtoSpan);
            et_send_remarks.clearFocus();
            //if a remarks exists there is no need to show remarks layout
            rl_send_remaarks_layout.setVisibility(View.GONE);
        } else {
            tv_recive_remarks.setVisibility(View.GONE);
            // With no remark on the page, the entry card is shown only when viewing someone else's
            // report and never for the user's own report.
            if (currentUserId.equalsIgnoreCase(selectedUserId)) {
                rl_send_remaarks_layout.setVisibility(View.GONE);
            } else {
                rl_send_remaarks_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_report_frag);
        // Views must be bound before any field below is touched, and setSupportActionBar must run
        // before getSupportActionBar is used.
        ButterKnife.bind(this);
        //set action bar for activity
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity = this;
        setTitle("Daily Visit Report");
        UserPreference pref = UserPreference.getInstance(activity);

        // Both ids start as the logged-in user, so the first report shown is the user's own.
        selectedUserId = pref.getUserData().getUserId();
        currentUserId = pref.getUserData().getUserId();

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        img_send_remark.setOnClickListener(this);
        dates = new ArrayList<>();
        dates.clear();
        // Counts down from 30 to 0, which gives 31 dates from oldest to today, the order the pager
        // and the picker search expect.
        for (int i = 30; i >= 0; i--) {
            String date = formatDaysAgo(i, "yyyy-MM-dd");
            dates.add(date);
        }
        // Deletes old stored visits on an io thread. The result and any error are ignored, and the
        // screen does not wait for it.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                KentRiseDatabase.getInstance(DailyVisitReportActivity.this).getDailyReportDao().deleteOldVisits();
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // A stored user list is used when present and non-empty. A null or empty list falls back
        // to the network request.
        String userList = UserPreference.getInstance(activity).getUserListJson();
        ArrayList<GetUserListDatum> reportList = AppUtils.getGson().fromJson(userList, new TypeToken<ArrayList<GetUserListDatum>>() {
        }.getType());
        if (reportList != null) {
            if (reportList.size() > 0)
                onUsersLoaded(reportList);
            else
                loadUsers();
        } else
            loadUsers();

        // Sending stays off and the remarks card stays hidden until a fragment reports its
        // remarks.
        disableSendButton();
        rl_send_remaarks_layout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clamps currentPage to 0..pageCount-1 and sets the arrows: right is off on the last page,
     * left is off on the first, and disabled arrows are drawn at 0.3 alpha. With pageCount 1 both
     * arrows end disabled, and with 31 pages at index 15 both are enabled.
     */
    void updateNavButtons() {
        if (currentPage >= pageCount - 1) {
            currentPage = pageCount - 1;
            btn_right.setEnabled(false);
            btn_right.setAlpha(0.3f);
            btn_left.setEnabled(true);
            btn_left.setAlpha(1f);

        }
        if (currentPage <= 0) {
            currentPage = 0;
            btn_left.setEnabled(false);
            btn_left.setAlpha(0.3f);
        }

        if (currentPage < pageCount - 1) {
            btn_right.setEnabled(true);
            btn_right.setAlpha(1f);
        }

        if (currentPage > 0) {
            btn_left.setEnabled(true);
            btn_left.setAlpha(1f);
        }
    }

}
