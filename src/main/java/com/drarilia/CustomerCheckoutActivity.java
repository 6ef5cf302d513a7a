/*
 * Loads one customer's visit, then hosts the check-out steps and gathers their answers into a
 * single CustomerServiceUpdateRequest that is posted once. onCreate reads the customer id and
 * calls loadVisit, whose reply feeds showVisit, which installs the pager; all of its fragments
 * share one argument bundle holding the visit. The public setters are where steps hand data back:
 * setVisitInfo and setProductItems only fill the shared checkout object, while setServiceProviders
 * fills the rest and sends it, so anything not set before that call goes out empty. Every request
 * passes through send, which stops early when offline.
 */
package com.drarilia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import app.checkin.VisitType;

import com.drarilia.fragment.AMCFragment;
import com.drarilia.fragment.ReplacementSchemeFragment;
import com.drarilia.fragment.ServiceFeedbackFragment;
import com.drarilia.fragment.UpsalesProductFragment;
import com.drarilia.model.CustomerListResponse;
import com.drarilia.model.CustomerLookupRequest;
import com.drarilia.model.CustomerProductLead;
import com.drarilia.model.CustomerServiceUpdateRequest;
import com.drarilia.model.Customervisit;
import com.drarilia.model.LeadVisitDetails;
import com.drarilia.model.VisitRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.model.service.base.ResponseBase;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import java.util.List;

/**
 * Customer check-out: the visit's details on top, then four steps in a pager (service feedback,
 * AMC, upsales, replacement scheme). The last step sends everything the steps collected.
 */
public class CustomerCheckoutActivity extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    AppCompatCheckBox cbInspectionVisit;
    RelativeLayout parentLayout;
    NestedScrollView scrollView;
    TextView tvCustomerId, tvCustomerName, tvContact, tvEmail, tvAddress, tvCaseDate, tvProductName, tvSerialNo,
            tvInstallDate, tvProductCat, tvCaseType, tvBtnUpdate, tvAddFriend;
    RadioGroup rgService, rgServiceAppPhone, rgNewSticker, rgWaterQuality, rgHappyService, rgServiceProvider, rgHealth,
            rgPurifier, rgThirdService, rgWsIntroduced, rgAskForReplace;
    RadioButton rbServiceAppYes, rbServiceAppNo, rbServicePhoneYes, rbServicePhoneNo, rbNewStickerYes, rbNewStickerNo,
            rbWaterYes, rbWaterNo, rbHappy, rbHappyOkay, rbNotHappy, rbSerProviderYes, rbSerProviderNo, rbHealthYes,
            rbHealthNo, rbHealthLater, rbPurifierYes, rbPurifierNo, rbPurifierLater, rbThirdServiceYes, rbThirdServiceNo,
            rbWsIntroYes, rbWsIntroNo, rbAskForReplaceYes, rbAskForReplaceNo;
    TextInputLayout tiReason, tilProviderName;
    EditText etReason, etSerProviderName, etRawWater, etRoWater, etNameFirst, etNameSecond, etNameThird, etMobileFirst,
            etMobileSecond, etMobileThird;
    LinearLayout llServiceAppPhone, referLayout;
    Spinner spinnerSerProvider;
    CardView cardFirst, cardSecond, cardThird;
    Button btnCreateService, btnRequestAMC, btnDemoRequest, btnVisitSubmit;

    /** True while the upsales step holds a product that is not yet submitted. */
    public boolean pendingFlag = false;
    /**
     * Read from the "customer_id" extra. It is null when the extra is absent and is sent as it is
     * in the lookup and in service requests.
     */
    private String customerId;
    private Customervisit customerVisit;
    /**
     * One request object lives for the whole activity. Each setter overwrites only its own fields,
     * so a retry after a failed send reuses the earlier answers.
     */
    private final CustomerServiceUpdateRequest checkout = new CustomerServiceUpdateRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_checkout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(R.string.check_out);
        customerId = getIntent().getStringExtra("customer_id");
        scrollView.setVisibility(View.GONE);
        // Tabs are tied to the pager before it has an adapter. TabLayout then follows the adapter
        // that showVisit sets later and builds its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        loadVisit();
    }

    /** Fetches the visit of this customer, shows it and opens the steps. */
    private void loadVisit() {
        CustomerLookupRequest request = new CustomerLookupRequest();
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setCustId(customerId);
        request.setAuthentication(AppUtils.buildAuthRequest(this, VisitType.GET_CUSTOMER_VISIT_DETAIL));
        send(AppUtils.getGson().toJson(request, new TypeToken<CustomerLookupRequest>() {
        }.getType()), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(CustomerCheckoutActivity.this, dialog, false);
                // An empty body or a reply without visits is treated like a failure. Otherwise
                // only the first visit is used.
                CustomerListResponse visit = TextUtils.isEmpty(response) ? null : AppUtils.getGson().fromJson(response, CustomerListResponse.class);
                if (visit == null || visit.customerVisits == null || visit.customerVisits.isEmpty()) {
                    UtilityFunctions.showShortThrottledToast(CustomerCheckoutActivity.this, getString(R.string.some_thing_went_wrong));
                    return;
                }
                showVisit(visit.customerVisits.get(0));
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showShortThrottledToast(CustomerCheckoutActivity.this, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void showVisit(Customervisit visit) {
        customerVisit = visit;
        // The same Bundle instance goes to every fragment, so a change one step makes to its
        // arguments is seen by the others.
        final Bundle args = new Bundle();
        args.putParcelable(Constant.EXTRA_DATA, visit);
        final String[] titles = getResources().getStringArray(R.array.customer_checkout_steps);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible step reaches onResume.
        // getItem runs only when the pager has no fragment yet for a position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 3 and every position beyond it map to ReplacementSchemeFragment. The
                // length of the titles array therefore decides the step count; a fifth title would
                // show a second replacement step.
                Fragment fragment = position == 0 ? new ServiceFeedbackFragment() : position == 1 ? new AMCFragment()
                        : position == 2 ? new UpsalesProductFragment() : new ReplacementSchemeFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    /**
     * Moves the pager to a step by index. The visit-submit button uses it to return to the first
     * step.
     */
    public void setPage(int page) {
        viewPager.setCurrentItem(page);
    }

    /** The service feedback step's answers. */
    public void setVisitInfo(String custId, String custGuid, boolean stickerAvailable, boolean stickerReplaced, boolean serviceCenterContacted,
                             float rating, String productImage, String mobile, String email) {
        // Parameter and request names differ here: serviceCenterContacted fills ServiceCenterNo
        // and stickerReplaced fills StickerChanged.
        checkout.setCustId(custId);
        checkout.setCustGuid(custGuid);
        checkout.setStickerAvailable(stickerAvailable);
        checkout.setStickerChanged(stickerReplaced);
        checkout.setServiceCenterNo(serviceCenterContacted);
        // The rating is truncated, not rounded, so 4.7 becomes 4.
        checkout.setRecommendation((int) rating);
        checkout.setPrdImage(productImage);
        checkout.setUpdatedMobile(mobile);
        checkout.setUpdatedMail(email);
    }

    public void setProductItems(List<LeadVisitDetails> productItems) {
        // Nothing is sent here. The list goes out with the rest when setServiceProviders runs.
        checkout.setUpsale(productItems);
    }

    /** The replacement step is the last one: its leads complete the check-out, which is sent. */
    public void setServiceProviders(List<CustomerProductLead> replacements) {
        checkout.setReplace(replacements);
        checkout.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        // Coordinates are the last ones stored as strings in shared preferences, parsed at send
        // time.
        checkout.setLatitude(Double.parseDouble(UtilitySharedPrefrences.getLatitude(this)));
        checkout.setLongitude(Double.parseDouble(UtilitySharedPrefrences.getLongitude(this)));
        checkout.setAuthentication(AppUtils.buildAuthRequest(this, VisitType.CUSTOMER_VISIT_CHECK_IN_CHECK_OUT));
        send(AppUtils.getGson().toJson(checkout, new TypeToken<CustomerServiceUpdateRequest>() {
        }.getType()), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(CustomerCheckoutActivity.this, dialog, false);
                ResponseBase result = TextUtils.isEmpty(response) ? null : AppUtils.getGson().fromJson(response, ResponseBase.class);
                // An empty or unparsable reply, or one without a result, is dropped without a
                // message. So is any reply for which checkUnauthorized returns false.
                if (result == null || result.getRes() == null || !AppUtils.checkUnauthorized(result.getRes().getStatus(), CustomerCheckoutActivity.this)) return;
                // Status "1" is success: the message is shown, the static flag tells the check-in
                // list that something changed, and the activity closes with RESULT_OK. Any other
                // status shows the message and keeps the screen open for another try.
                if ("1".equals(result.getRes().getStatus())) {
                    UtilityFunctions.showToast(CustomerCheckoutActivity.this, result.getRes().getMsg());
                    Constant.isAnyChangeOnCustomerCheckInFrag = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    UtilityFunctions.showToast(CustomerCheckoutActivity.this, result.getRes().getMsg());
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showShortThrottledToast(CustomerCheckoutActivity.this, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    void performAction(View view) {
        switch (view.getId()) {
            case R.id.tvAddFriend:
                (cardSecond.getVisibility() == View.VISIBLE ? cardThird : cardSecond).setVisibility(View.VISIBLE);
                break;
            case R.id.ivCancelFirst:
                cardFirst.setVisibility(View.GONE);
                break;
            case R.id.ivCancelSecond:
                cardSecond.setVisibility(View.GONE);
                break;
            case R.id.ivCancelThird:
                cardThird.setVisibility(View.GONE);
                break;
            // These three cases differ only in the request type string. All of them go to request
            // for this screen's customer.
            case R.id.btn_create_service:
                request("SERVICE");
                break;
            case R.id.btn_request_amc:
                request("AMC");
                break;
            case R.id.btn_demo_request:
                request("DEMO");
                break;
            case R.id.btn_visit_submit:
                setPage(0);
                break;
        }
    }

    /** A service, AMC or demo request for this customer. */
    private void request(String type) {
        VisitRequest request = new VisitRequest();
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        // Every request type uses the amcGenerate authentication key, and the type field tells
        // them apart.
        request.setAuthentication(AppUtils.buildAuthRequest(this, ApiEndpoints.amcGenerate));
        request.setRequestType(type);
        request.setCustomerId(customerId);
        send(AppUtils.getGson().toJson(request, new TypeToken<VisitRequest>() {
        }.getType()), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(CustomerCheckoutActivity.this, dialog, false);
                ResponseBase result = TextUtils.isEmpty(response) ? null : AppUtils.getGson().fromJson(response, ResponseBase.class);
                // The server's message is shown whatever its status. No unauthorized check is made
                // here, unlike in setServiceProviders.
                if (result != null && result.getRes() != null)
                    UtilityFunctions.showToast(CustomerCheckoutActivity.this, result.getRes().getMsg());
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showShortThrottledToast(CustomerCheckoutActivity.this, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    private void send(String json, RequestHelper.ResponseCallback callback) {
        // When offline, nothing is sent and the callback is never called, so callers cannot rely
        // on onError for this case.
        if (!UtilityFunctions.isInternetConnected(this)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestWithoutLock(this, json, callback);
    }
}
