package com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradaza.checkout.RetailerCheckoutUploadTask;
import com.model.request.DSD_DistributorCheckoutRequest;
import com.model.response.BPList;
import com.model.service.base.ResponseBase;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

/**
 * Check-in and check-out of a DSD or distributor visit. The subclass builds the screen and the
 * check-out request; this class checks in, sends or queues the check-out, discards and exits.
 */
public abstract class DsdDistCheckInBaseFragment extends Fragment {

    public View btn_check_out;
    public View btn_skip;

    protected BPList bpListData;
    protected String ischeckin = "0";
    protected boolean isReadMode = false;
    protected boolean isSkipData = false;
    protected boolean isSkipEditable = false;
    protected String isOpenPending = "";
    protected String selectedDate = "";
    protected String remarks = "";
    protected String RelationshipStatus = "";
    protected long _checkInId = 0;
    protected long _checkInOutId = 0;
    protected double lattitude;
    protected double longitude;
    protected DSD_DistributorCheckoutRequest request;
    private Unbinder unbinder;
    private MenuItem discardItem;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void onCheckedIn();

    protected abstract void onCheckedOut();

    protected abstract BPList getBpList();

    /** The check-out request as JSON, sent now or stored for later. */
    protected abstract String getOfflineUrl();

    protected abstract String getDistributorCode();

    protected abstract String getVisitDate();

    protected abstract String getVisitTime();

    /** The code of the visited partner, whose open check-in a discard removes. */
    protected abstract String getDiscardMessage();

    /** The kind of visit (DSD, distributor, ...) named in the check-in. */
    protected abstract String getCheckInRemarks();

    protected abstract boolean needsImageUpload();

    protected abstract String getImageUrl();

    public abstract boolean canCheckOut();

    public abstract void onCheckOutRequired();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        ischeckin = getArguments().getString("IS_CHECKIN", "0");
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    protected boolean hasValidValue(String value) {
        return AppUtils.isNotBlank(value) && AppUtils.parseAmount(value) > 0;
    }

    /** Checks in at the partner's position; a success shows the check-out form. */
    protected void checkIn(String imagePath) {
        BPList bp = getBpList();
        CheckinFlow.startCheckin(getActivity(), imagePath, getCheckInRemarks(), bp.getBpCode(), getDistributorCode(),
                bp.getLatitude(), bp.getLongitude(), bp.getBpName(), new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String checkinId) {
                        if (AppUtils.isNumeric(checkinId)) _checkInId = Long.parseLong(checkinId);
                        ischeckin = "1";
                        DsdDistCheckInBaseFragment.this.onCheckedIn();
                        if (discardItem != null) discardItem.setVisible(true);
                    }

                    @Override
                    public void onLocationReceived(double latitude, double longitude) {
                        lattitude = latitude;
                        DsdDistCheckInBaseFragment.this.longitude = longitude;
                    }
                });
    }

    public void checkOut() {
        if (canCheckOut()) submitCheckOut();
    }

    /** Skips the visit data: the check-out goes without the checks, marked as skipped. */
    public void skip() {
        isSkipData = true;
        submitCheckOut();
    }

    /** Sends the check-out; offline, or when the request fails, it is kept for the next sync. */
    private void submitCheckOut() {
        final Activity activity = getActivity();
        final String json = getOfflineUrl();
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            saveOffline(json);
            return;
        }
        RequestHelper.requestOnce(activity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                ResponseBase responseBase = AppUtils.getGson().fromJson(response, ResponseBase.class);
                if (responseBase == null || responseBase.getRes() == null) {
                    UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    return;
                }
                Toast.makeText(activity, responseBase.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                if ("1".equals(responseBase.getRes().getStatus())) {
                    AppUtils.clearCheckinCache(activity);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onError(String error) {
                saveOffline(json);
            }
        });
    }

    private void saveOffline(String json) {
        AppUtils.clearCheckinCache(getActivity());
        new RetailerCheckoutUploadTask(getActivity(), json, AppUtils.getGson().toJson(getBpList()), null,
                getString(R.string.visit_save_offline)).execute();
    }

    /** Back leaves with RESULT_OK once checked in, so the list behind refreshes. */
    public void handleExit(boolean isPressed) {
        if (ischeckin.equals("1") && !isReadMode && isPressed)
            getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_base_discard, menu);
        discardItem = menu.findItem(R.id.discard);
        discardItem.setVisible(!isReadMode && ischeckin.equals("1"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.discard) {
            CheckinFlow.confirmDiscard(getActivity(), getDiscardMessage(), new CheckinFlow.DiscardListener() {
                @Override
                public void onDiscarded() {
                    ischeckin = "0";
                    item.setVisible(false);
                    onCheckedOut();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }
}
