/*
 * onCreate wires the row click and starts loadOffices, which sends the user id, the stored
 * latitude and longitude and an OFFICE_LIST authentication through RequestHelper.requestOnce. A
 * good reply replaces the offices field and feeds an adapter of display strings built in the same
 * order, so a row position indexes straight into offices. Tapping a row passes that Dealer to
 * FragmentBaseActivity in office check-in mode, and onActivityResult forwards the data it returns
 * to this screen's caller.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.base.FragmentBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.model.Dealer;
import com.model.request.OfficeListRequest;
import com.model.response.OfficeListResponse;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import app.checkin.RequestHelper;
import app.checkin.VisitType;

import java.util.ArrayList;

/**
 * Offices the user may visit, from the server; picking one opens the office check-in. A finished
 * visit comes back as RESULT_OK, which closes this list too.
 */
public class OfficeList_Activity extends AppCompatActivity {

    ListView officeList;
    /**
     * Starts empty and is replaced, not appended to, by each successful reply. The rows and this
     * list must stay in the same order.
     */
    ArrayList<Dealer> offices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_list);
        setTitle(getString(R.string.office));
        officeList = findViewById(R.id.office_list);
        officeList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, FragmentBaseActivity.class);
            intent.setAction(FragmentBaseActivity.OFFICE_CHECK_IN);
            intent.putExtra(Constant.EXTRA_DATA, offices.get(position));
            intent.putExtra("IS_CHECKIN", "0");
            startActivityForResult(intent, Constant.IntentConstant);
        });
        loadOffices();
    }

    private void loadOffices() {
        OfficeListRequest request = new OfficeListRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(this, VisitType.OFFICE_LIST));
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setSlat(UtilitySharedPrefrences.getLatitude(this));
        request.setSlong(UtilitySharedPrefrences.getLongitude(this));
        String json = AppUtils.getGson().toJson(request, new TypeToken<OfficeListRequest>() {
        }.getType());
        RequestHelper.requestOnce(this, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                OfficeListResponse result = AppUtils.getGson().fromJson(response, OfficeListResponse.class);
                // A null reply, a missing res block or any status other than "1" leaves the list
                // as it was and shows the server's msg, or the generic message when there is no
                // res.
                if (result == null || result.getRes() == null || !"1".equals(result.getRes().getStatus())) {
                    UtilityFunctions.showToast(OfficeList_Activity.this, result != null && result.getRes() != null
                            ? result.getRes().getMsg() : getString(R.string.some_thing_went_wrong));
                    return;
                }
                offices = result.getOfficeGetList();
                ArrayList<String> names = new ArrayList<>();
                // Each row has two lines, name over address, for example "Head Office\nMain Road".
                for (Dealer office : offices) names.add(office.getName() + "\n" + office.getAddress());
                officeList.setAdapter(new ArrayAdapter<>(OfficeList_Activity.this, android.R.layout.simple_list_item_1, names));
            }

            // Transport errors are ignored here: the list stays as it was and no message is shown.
            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a check-in started here that returns RESULT_OK closes the list; a cancelled
        // check-in leaves it open for another pick.
        if (resultCode == RESULT_OK && requestCode == Constant.IntentConstant) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
