package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.model.response.BPList;
import com.model.service.base.ResponseBase;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

/**
 * Check-in and check-out of a partner's visit (service franchisee, GL). The subclass builds the
 * screen, checks in and builds its check-out; this class sends the check-out, discards and exits.
 */
public abstract class CheckInBaseFragment extends Fragment {

    public View btn_check_out;
    public View btn_skip;

    protected AppCompatActivity activity;
    protected BPList bpList;
    protected String ischeckin = "0";
    protected boolean isReadMode = false;
    protected double lattitude;
    protected double longitude;
    protected long _checkInId = 0;
    protected long _checkInOutId = 0;
    private Unbinder unbinder;
    private MenuItem discardItem;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void onCheckedIn();

    protected abstract void onCheckedOut();

    protected abstract BPList getBpList();

    protected abstract String getUpdateUrl();

    protected abstract String getRemarksUrl();

    protected abstract String getRemarksUrlValue();

    protected abstract String getMode();

    protected abstract String getAction();

    public abstract void performCheckIn(String imagePath);

    public abstract void retryCheckIn(String imagePath);

    protected abstract boolean isInputValid();

    protected abstract void performCheckOut();

    /** Checks out without the visit data (skip). */
    protected abstract void checkOutDirectly();

    protected abstract void finishCheckOutFlow();

    public abstract void exitScreen(boolean isPressed);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();
        ischeckin = getArguments().getString("IS_CHECKIN", "0");
        isReadMode = getArguments().getBoolean("isReadMode", false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public void checkOut() {
        if (isInputValid()) performCheckOut();
    }

    /** Sends a check-out; status "1" ends the visit. */
    protected void submitCheckOutRequest(String json) {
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
                    finishCheckOutFlow();
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_2));
            }
        });
    }

    /** Called by the subclass once its check-in is saved. */
    protected void onCheckInComplete() {
        ischeckin = "1";
        onCheckedIn();
        if (discardItem != null) discardItem.setVisible(true);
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
            CheckinFlow.confirmDiscard(activity, getBpList().getBpCode(), new CheckinFlow.DiscardListener() {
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

    /** A failed face check still checks in, as the other check-in screens do. */
    public void onError2(String error) {
        performCheckIn("");
    }
}
