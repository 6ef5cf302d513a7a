/*
 * Fetches a report for one date from the server and shows its rows in a RecyclerView, or a no-data
 * panel. onCreateView binds the views and requests the date from
 * UtilityFunctions.getDateBeforeDays(1, "yyyy/MM/dd"); applyFilter requests another date through
 * the same loadReport path. loadReport builds the JSON body with buildRequest, sends it with
 * RequestHelper.requestOnce, and the callback parses the reply, picks a state and builds an
 * adapter over the returned rows. The row holder uses the reply's right flags to set the
 * visibility of its own row views and of the fragment's header views with the same names.
 */
package com.zalnevan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.R;
import com.model.request.SelfReportRequest;
import com.model.response.YeasterdaydataReport;
import com.model.response.YeasterdaydataReportListResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;

public class SelfReportFragment extends Fragment implements FragmentListSearchActivity.FilterListener {
    /**
     * Set in onCreateView, so it is null until the view has been created; buildRequest and the
     * request call both rely on it.
     */
    AppCompatActivity activity;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.v_data)
    public View v_data;
    @BindView(R.id.v_no_data)
    public View v_no_data;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_my_dealer)
    TextView tv_my_dealer;
    @BindView(R.id.tv_dsd)
    TextView tv_dsd;
    @BindView(R.id.tv_dist)
    TextView tv_dist;
    @BindView(R.id.tv_sf)
    TextView tv_sf;
    @BindView(R.id.tv_visit)
    TextView tv_visit;

    @BindView(R.id.v_id_right)
    View v_id_right;
    @BindView(R.id.v_dsd_right)
    View v_dsd_right;
    @BindView(R.id.v_dlr_right)
    View v_dlr_right;
    @BindView(R.id.v_sf_right)
    View v_sf_right;
    @BindView(R.id.v_dist_right)
    View v_dist_right;

    /**
     * Written by newInstance; no other shown code reads it.
     */
    private static SelfReportFragment instance;

    public static SelfReportFragment newInstance() {
        // Each call makes a new fragment and replaces the static reference with it.
        instance = new SelfReportFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.self_report_fragment, container, false);
        // Binding must run before loadReport, because loadReport and the callback touch v_data,
        // v_no_data and the header views at once.
        ButterKnife.bind(this, view);
        getActivity().setTitle(getString(R.string.yest_report));
        activity = (AppCompatActivity) getActivity();

        setHasOptionsMenu(true);
        // The date string passed here is also the one sent in the request body, so its yyyy/MM/dd
        // format is what the server receives.
        loadReport(UtilityFunctions.getDateBeforeDays(1, "yyyy/MM/dd"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the serialised request, or an empty string if any step throws, since the exception
     * is only printed.
     */
    String buildRequest(String lat, String lng, String date) {
        String req = "";
        try {
            SelfReportRequest r = new SelfReportRequest();
            r.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
            // Concatenating with an empty string turns a null argument into the text "null";
            // loadReport passes empty strings for both coordinates.
            r.setSlat("" + lat);
            r.setSlong("" + lng);
            r.setSearch("");
            r.setDate(date);
            // The authentication block is built for the yesterdaySnapShotReport endpoint, whatever
            // date is sent.
            r.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.yesterdaySnapShotReport));
            Type type = new TypeToken<SelfReportRequest>() {
            }.getType();
            req = AppUtils.getGson().toJson(r, type);
            AppLogger.debug("req:", req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    public void loadReport(String date) {

        // Both panels are hidden before the request, so the old list or no-data message is not
        // shown while waiting and stays hidden if the reply is not a success.
        v_data.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);

        String req = buildRequest("", "", date);
        RequestHelper.requestOnce(activity, req, new RequestHelper.ResponseCallback() {

            // Defined inside the callback so the adapter and its holder can capture the parsed
            // response m, which the row binding reads for both row data and right flags.
            private void showList(final YeasterdaydataReportListResponse m) {

                // A new layout manager and adapter are set on each successful load, replacing
                // whatever list the previous load showed.
                recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                recycler.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new MHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_yesterday, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


                        // A failed cast or bind is only printed, so that row keeps whatever its
                        // views held before.
                        try {
                            MHolder mHolder = (MHolder) holder;
                            mHolder.bind(m.getData().get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public int getItemCount() {
                        // The row count is the size of the parsed list; onSuccess only reaches
                        // showList when that list is non-null and non-empty.
                        return m.getData().size();
                    }

                    class MHolder extends RecyclerView.ViewHolder {


                        /**
                         * These names shadow the fragment's bound header fields. Unqualified names
                         * here mean the row's views, and the header views must be reached through
                         * SelfReportFragment.this.
                         */
                        TextView tv_visit;
                        TextView tv_activity;
                        TextView tv_mtd_total_visit;
                        TextView tv_mtd_ac;
                        View v_id_right;
                        View v_dlr_right;
                        View v_dsd_right;
                        View v_dist_right;
                        View v_sf_right;
                        TextView tv_id;
                        TextView tv_my_dealer;
                        TextView tv_dsd;
                        TextView tv_dist;
                        TextView tv_sf;

                        TextView tv_1st_day_office_visit;
                        TextView tv_prospects;

                        public MHolder(View itemView) {
                            super(itemView);
                            tv_activity = itemView.findViewById(R.id.tv_activity);
                            tv_mtd_total_visit = itemView.findViewById(R.id.tv_mtd_total_visit);
                            tv_mtd_ac = itemView.findViewById(R.id.tv_mtd_ac);
                            v_id_right = itemView.findViewById(R.id.v_id_right);
                            v_dlr_right = itemView.findViewById(R.id.v_dlr_right);
                            v_dsd_right = itemView.findViewById(R.id.v_dsd_right);
                            v_dist_right = itemView.findViewById(R.id.v_dist_right);
                            v_sf_right = itemView.findViewById(R.id.v_sf_right);
                            tv_id = itemView.findViewById(R.id.tv_id);
                            tv_my_dealer = itemView.findViewById(R.id.tv_my_dealer);
                            tv_dsd = itemView.findViewById(R.id.tv_dsd);
                            tv_dist = itemView.findViewById(R.id.tv_dist);
                            tv_sf = itemView.findViewById(R.id.tv_sf);

                            tv_visit = itemView.findViewById(R.id.tv_visit);

                            tv_1st_day_office_visit = itemView.findViewById(R.id.tv_1st_day_office_visit);
                            tv_prospects = itemView.findViewById(R.id.tv_prospects);
                        }

                        // A right flag of "1" shows all four views; otherwise only the first one is hidden.
                        public void setRightsVisibility(View tvDealerMine, View tvDlrRightSelf, View vDlrRight, View vTvDlrRightSelf, String key) {

                             // The key is trimmed and compared case-insensitively, so " 1 " also
                             // counts as granted. Null or empty goes to the else branch, so this
                             // method never hides the second, third or fourth view.
                             if (!TextUtils.isEmpty(key) && key.trim().equalsIgnoreCase("1")){
                                tvDealerMine.setVisibility(View.VISIBLE);
                                tvDlrRightSelf.setVisibility(View.VISIBLE);
                                vDlrRight.setVisibility(View.VISIBLE);
                                vTvDlrRightSelf.setVisibility(View.VISIBLE);
                            }
                            else {
                                tvDealerMine.setVisibility(View.GONE);
                            }
                        }

                        public void bind(YeasterdaydataReport d) {

                            // The name and id are joined as name(id), so name "A" with id "7"
                            // shows "A(7)".
                            tv_id.setText(d.getName() + "(" + d.getId() + ")");
                            tv_my_dealer.setText(d.getMyDealer());
                            tv_dsd.setText(d.getDsd());
                            tv_dist.setText(d.getDist());
                            tv_sf.setText(d.getSf());

                            tv_visit.setText(d.getVisit());
                            tv_mtd_total_visit.setText(d.getMtdTotalVisit());
                            tv_activity.setText(d.getActivity());
                            tv_mtd_ac.setText(d.getMtdAc());
                            // Both branches set a colour because holders are reused: without the
                            // white branch, a row that had a flagged visit would leave its yellow
                            // on the next row bound to that holder.
                            if (!TextUtils.isEmpty(d.getVisitFlag()) && d.getVisitFlag().trim().equalsIgnoreCase("1")){
                                tv_visit.setBackgroundColor(Color.YELLOW);
                            }
                            else {
                                tv_visit.setBackgroundColor(Color.WHITE);
                            }

                            // Set Rights Visibility
                            setRightsVisibility(tv_my_dealer, SelfReportFragment.this.tv_my_dealer, v_dlr_right, SelfReportFragment.this.v_dlr_right, m.getDealerRight());
                            // The rights come from the response, not from the row, so every row
                            // applies the same flags and repeats the same changes to the header
                            // views.
                            setRightsVisibility(tv_dist, SelfReportFragment.this.tv_dist, v_dist_right, SelfReportFragment.this.v_dist_right, m.getDistRight());
                            setRightsVisibility(tv_dsd, SelfReportFragment.this.tv_dsd, v_dsd_right, SelfReportFragment.this.v_dsd_right, m.getDsdRight());
                            setRightsVisibility(tv_sf, SelfReportFragment.this.tv_sf, v_sf_right, SelfReportFragment.this.v_sf_right, m.getSfRight());

                            tv_1st_day_office_visit.setText(d.getFirstDayOfficeVisit());
                            tv_prospects.setText(d.getProspects());


                        }
                    }
                });

            }

            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("Response:", response);

                Type type = new TypeToken<YeasterdaydataReportListResponse>() {
                }.getType();
                // The whole reply is parsed into the list response; its status, data, date and
                // right flags all come from this one object.
                final YeasterdaydataReportListResponse m = new Gson().fromJson(response, type);

                // The rest runs only when a status is present and AppUtils.checkUnauthorized
                // returns true for it.
                if (m.getResponse() != null && m.getResponse().getResponseStatus() != null && AppUtils.checkUnauthorized(m.getResponse().getResponseStatus(), activity)) {

                    // The token refresh is checked on every such reply, before the status is
                    // examined.
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    // Only status "1" changes the screen; any other status leaves both panels
                    // hidden.
                    if (m.getResponse().getResponseStatus().equals("1")) {

                        // A null list shows an error toast, while an empty list shows the no-data
                        // panel; both leave the data panel hidden.
                        if (m.getData() == null) {
                            UtilityFunctions.showErrorToast(getContext(), getString(R.string.some_thing_went_wrong));
                        } else if (m.getData().size() == 0) {
                            v_no_data.setVisibility(View.VISIBLE);
                        } else {

                            v_data.setVisibility(View.VISIBLE);

                            // The date header is shown only when the reply carries a non-empty
                            // date, and is hidden otherwise so an earlier date is not left on
                            // screen.
                            if (!TextUtils.isEmpty(m.getDate())) {
                                tv_date.setVisibility(View.VISIBLE);
                                tv_date.setText(m.getDate());
                            } else {
                                tv_date.setVisibility(View.GONE);
                            }

                            // showList runs after v_data is made visible, so the list is filled
                            // inside a panel that is already showing.
                            showList(m);
                        }


                    }
                }
            }

            // A network error changes nothing, so both panels stay hidden as loadReport left them.
            @Override
            public void onError(String error_network_edt) {
            }
        });


    }


    /**
     * Called through FragmentListSearchActivity.FilterListener; the date string goes unchanged
     * into loadReport and the request body.
     */
    @Override
    public void applyFilter(String date) {
        loadReport(date);
    }
}
