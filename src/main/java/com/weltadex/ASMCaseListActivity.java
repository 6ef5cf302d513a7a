/*
 * The title and layout come from the two getters, and initViews sets up the list and makes the
 * first load. loadCases sends a RequestAuthUserIdBase with the user id and keeps the whole parsed
 * reply in cases, which the row click reads by position. Each successful load replaces the
 * adapter's items. A RESULT_OK from the detail screen for Constant.IntentConstant triggers a fresh
 * load.
 */
package com.weltadex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.RequestHelper;
import app.checkin.VisitType;

import com.base.ToolbarBaseActivity;
import com.model.service.base.RequestAuthUserIdBase;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.weltadex.adapter.AsmCaseAdapter;
import com.weltadex.model.ASMModel;
import com.weltadex.model.CaseListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The ASM's open cases (the request that lists them, ASM activity sync), in the ASM service layout;
 * a case opens ASMCaseDetailActivity, and the list loads again once it is updated.
 */
public class ASMCaseListActivity extends ToolbarBaseActivity {

    private AsmCaseAdapter adapter;
    /**
     * Replaced on every successful load; the click handler indexes into its case list, so
     * positions match only while the adapter shows these same cases.
     */
    private CaseListResponse cases;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.asm_cases);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asm_service;
    }

    @Override
    public void initViews() {
        RecyclerView list = findViewById(R.id.scheme_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AsmCaseAdapter(this);
        // The detail screen receives the tapped case under Constant.EXTRA_DATA and its index under
        // "position". It is started for a result so that onActivityResult can reload the list.
        adapter.setOnClickListener((view, position) -> startActivityForResult(new Intent(this, ASMCaseDetailActivity.class)
                .putExtra(Constant.EXTRA_DATA, cases.getCases().get(position)).putExtra("position", position), Constant.IntentConstant));
        list.setAdapter(adapter);
        loadCases();
    }

    private void loadCases() {
        RequestAuthUserIdBase request = new RequestAuthUserIdBase();
        request.setAuthentication(AppUtils.buildAuthRequest(this, VisitType.ASM_ACTIVITY_SYNC));
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        RequestHelper.requestWithoutLock(this, AppUtils.getGson().toJson(request), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(ASMCaseListActivity.this, dialog, false);
                cases = AppUtils.getGson().fromJson(response, CaseListResponse.class);
                // A missing case list is treated as empty, so the adapter gets an empty list
                // rather than null.
                List<ASMModel> open = cases.getCases() != null ? cases.getCases() : new ArrayList<>();
                // The message layout shows only when no cases came back; the reply's message text
                // is set on every load either way.
                findViewById(R.id.ll_message_layout).setVisibility(open.isEmpty() ? View.VISIBLE : View.GONE);
                ((TextView) findViewById(R.id.tv_error)).setText(cases.getRes().getMessage());
                adapter.setItems(open);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail request reloads; a cancelled return leaves the current
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == Constant.IntentConstant) loadCases();
    }
}
