/*
 * Fragment that shows the name and address card of one visited party (a dealer, a prospect
 * retailer or a customer) and, in read mode, a disabled remarks box. newInstance packs the party,
 * an optional check-in request, an optional visit parcel and the read-mode flags into the
 * arguments bundle. onCreateView inflates the layout, binds the views through ButterKnife and then
 * calls loadArguments, which reads the bundle back and fills the views. loadArguments writes
 * straight into the bound views, so it must run only after binding. The most recently created
 * fragment is also kept in a static field.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetor.request.IspCheckoutRequest;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.DropDownService_data;
import com.model.VisitDetailParcel;
import com.model.request.ProspectRetailerRequest;
import com.model.response.CustomerDetails;
import com.utils.AppUtils;
import com.utils.Constant;

public class DraneTecDataFragment extends Fragment {
    @BindView(R.id.et_remarks)
    public EditText et_remarks;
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
    @BindView(R.id.txt_distance)
    public TextView txt_distance;
    CustomerDetails customerDetails;
    private Dealer dealer;
    private ProspectRetailerRequest prospectRetailerRequest;
    IspCheckoutRequest ispCheckoutRequest;
    public DropDownService_data response;
    /**
     * Reassigned by every newInstance call, so it refers to the latest fragment created, whether
     * or not that fragment is still attached.
     */
    public static DraneTecDataFragment instance;

    public DraneTecDataFragment() {

    }

    AppCompatActivity activity;

    /**
     * Stores at most one party, in the order dealer, prospect, customer; for example, if both a
     * dealer and customer details are passed, only the dealer goes into the bundle. The check-in
     * request and visit parcel are added independently of that choice.
     */
    public static DraneTecDataFragment newInstance(Dealer dealer, IspCheckoutRequest ispCheckoutRequest, ProspectRetailerRequest prospectRetailerRequest,
                                                     CustomerDetails customerDetails, VisitDetailParcel parcel, String product_info,
                                                     String visitRemarks, boolean isReadMode, String remarks, int fromSource, long checkInId) {
        DraneTecDataFragment fragment = new DraneTecDataFragment();
        Bundle args = new Bundle();
        if (null != dealer) {
            args.putParcelable(Constant.EXTRA_DATA, dealer);
        } else if (null != prospectRetailerRequest) {
            args.putParcelable(Constant.PROSPECT_EXTRA_DATA, prospectRetailerRequest);
        } else if (null != customerDetails) {
            args.putParcelable(Constant.CUSTOMER_EXTRA_DATA, customerDetails);
        }
        if (null != ispCheckoutRequest) {
            args.putParcelable(Constant.ISP_CHECKIN_DATA, ispCheckoutRequest);
        }
        if (null != parcel)
            args.putParcelable(Constant.VISIT_DETAIL, parcel);
        // loadArguments reads these two keys back; if "isReadMode" is false, it stops once the
        // address card is filled.
        args.putBoolean("isReadMode", isReadMode);
        args.putString("REMARKS", remarks);
        args.putString("product_info", product_info);
        fragment.setArguments(args);
        // Publishes the new fragment through the static field before any view exists, so the bound
        // views on it are still null at this point.
        instance = fragment;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_skip_checkout, container, false);
        // Binding must come before loadArguments, which sets text on these fields.
        ButterKnife.bind(this, view);

        // The cast requires the host to be an AppCompatActivity; otherwise it throws
        // ClassCastException here. The activity is used later to set the read-mode title.
        activity = (AppCompatActivity) getActivity();
        loadArguments();

        return view;
    }

    /**
     * Rebuilds the party fields from the bundle and copies their values into the views. With no
     * arguments it returns at once and leaves the layout as inflated.
     */
    public void loadArguments() {
        Bundle args = getArguments();
        if (null == args)
            return;

        // Any exception while reading or filling, including a null nested object in the prospect
        // data, is only logged; views not yet set keep their previous content.
        try {
            // The same priority as newInstance decides which party is read back. Because this is
            // an else-if chain, the check-in request is read only when none of the three party
            // keys holds a value.
            if (null != args && args.getParcelable(Constant.EXTRA_DATA) != null && !args.getParcelable(Constant.EXTRA_DATA).equals(""))
                dealer = args.getParcelable(Constant.EXTRA_DATA);
            else if (args != null && args.getParcelable(Constant.PROSPECT_EXTRA_DATA) != null && !args.getParcelable(Constant.PROSPECT_EXTRA_DATA).equals(""))
                prospectRetailerRequest = args.getParcelable(Constant.PROSPECT_EXTRA_DATA);
            else if (null != args && args.getParcelable(Constant.CUSTOMER_EXTRA_DATA) != null && !args.getParcelable(Constant.CUSTOMER_EXTRA_DATA).equals(""))
                customerDetails = args.getParcelable(Constant.CUSTOMER_EXTRA_DATA);
            else if (null != args && args.getParcelable(Constant.ISP_CHECKIN_DATA) != null && !args.getParcelable(Constant.ISP_CHECKIN_DATA).equals(""))
                ispCheckoutRequest = args.getParcelable(Constant.ISP_CHECKIN_DATA);
            boolean isReadMode = args.getBoolean("isReadMode", false);
            String remarks = args.getString("REMARKS");
            if (dealer != null) {
                if (TextUtils.isEmpty(dealer.getAddressLine2())) {
                    txt_address.setText((dealer.getAddressLine1()));
                } else {
                    txt_address.setText((dealer.getAddressLine1() + "\n" + dealer.getAddressLine2()));
                }
                txt_name.setText((dealer.getName()));
                txt_state.setText((dealer.getStateName()));
                txt_city.setText((dealer.getCityName()));
                if (TextUtils.isEmpty(dealer.getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText("(" + dealer.getDistance() + ")");
                }
                if (TextUtils.isEmpty(dealer.getPinCode())) {
                    txt_pincode.setVisibility(View.GONE);
                } else {
                    txt_pincode.setVisibility(View.VISIBLE);
                    txt_pincode.setText((dealer.getPinCode()));
                }
                // This repeats the distance test above, so for a non-empty distance the final text
                // is the AppUtils.formatDistanceKm result, not the bracketed raw value.
                if (TextUtils.isEmpty(dealer.getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText(AppUtils.formatDistanceKm(dealer.getDistance()));
                }
            } else if (customerDetails != null) {
                if (TextUtils.isEmpty(customerDetails.getAddressLine2())) {
                    txt_address.setText(customerDetails.getAddressLine1());
                } else {
                    txt_address.setText((customerDetails.getAddressLine1() + "\n" + customerDetails.getAddressLine2()));
                }
                txt_name.setText((customerDetails.getCustomerName()));
                txt_state.setText((customerDetails.getStateName()));
                txt_city.setText((customerDetails.getCityName()));
                // The pin code is first turned into text by String.valueOf, so the view is hidden
                // only when that text is empty.
                if (TextUtils.isEmpty(String.valueOf(customerDetails.getPinCode()))) {
                    txt_pincode.setVisibility(View.GONE);
                } else {
                    txt_pincode.setVisibility(View.VISIBLE);
                    txt_pincode.setText((String.valueOf(customerDetails.getPinCode())));
                }
                // Customer details carry no distance here, so the distance view is always hidden
                // for this party.
                txt_distance.setVisibility(View.GONE);
            } else if (prospectRetailerRequest != null) {
                // Every prospect field comes through getRetailerDetails().getAddress(); if either
                // returns null, the outer catch ends the method.
                if (TextUtils.isEmpty(prospectRetailerRequest.getRetailerDetails().getAddress().getAddressLine2())) {
                    txt_address.setText((prospectRetailerRequest.getRetailerDetails().getAddress().getAddressLine1()));
                } else {
                    txt_address.setText((prospectRetailerRequest.getRetailerDetails().getAddress().getAddressLine1() + "\n" + prospectRetailerRequest.getRetailerDetails().getAddress().getAddressLine2()));
                }
                txt_name.setText((prospectRetailerRequest.getRetailerDetails().getName()));
                txt_state.setText((prospectRetailerRequest.getRetailerDetails().getAddress().getStateName()));
                txt_city.setText((prospectRetailerRequest.getRetailerDetails().getAddress().getCityName()));
                if (TextUtils.isEmpty(prospectRetailerRequest.getRetailerDetails().getAddress().getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText("(" + prospectRetailerRequest.getRetailerDetails().getAddress().getDistance() + ")");
                }
                if (TextUtils.isEmpty(prospectRetailerRequest.getRetailerDetails().getAddress().getPinCode())) {
                    txt_pincode.setVisibility(View.GONE);
                } else {
                    txt_pincode.setVisibility(View.VISIBLE);
                    txt_pincode.setText((prospectRetailerRequest.getRetailerDetails().getAddress().getPinCode()));
                }
                // As in the dealer branch, the formatted distance set here replaces the bracketed
                // text set a few lines above.
                if (TextUtils.isEmpty(prospectRetailerRequest.getRetailerDetails().getAddress().getDistance())) {
                    txt_distance.setVisibility(View.GONE);
                } else {
                    txt_distance.setVisibility(View.VISIBLE);
                    txt_distance.setText(AppUtils.formatDistanceKm(prospectRetailerRequest.getRetailerDetails().getAddress().getDistance()));
                }
            }

            if (!isReadMode)
                return;
            // Read mode sets the activity title and shows the remarks box as a disabled,
            // display-only field.
            activity.setTitle("Visit Detail");
            et_remarks.setVisibility(View.VISIBLE);
            et_remarks.setEnabled(false);
            try {
                // A dealer with a non-blank visit id shows its own remarks instead of the bundled
                // "REMARKS" value. In every case an empty value is shown as "NA".
                if (null != dealer && AppUtils.isNotBlank(dealer.getVisitId())) {
                    remarks = dealer.getRemarks();
                    if (TextUtils.isEmpty(remarks)) {
                        et_remarks.setText(("NA"));
                    } else {
                        et_remarks.setText((remarks));
                    }
                } else if (TextUtils.isEmpty(remarks)) {
                    et_remarks.setText(("NA"));
                } else {
                    et_remarks.setText((remarks));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
