/*
 * onCreate builds a DistributorAdapter over the shared items list, then loads from the server
 * (fetchDistributors) or from the local table (readStored). A failed server call falls back to
 * readStored, and both paths end in show, which ticks the linked distributors and refills items.
 * fetchDistributors also hands the full server list to DistributorSyncSubscriber on an io thread.
 * returnChoice reads the ticks back from the adapter's items, so the selection lives on the item
 * objects themselves.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.database.KentRiseDatabase;
import com.dradaza.distributor.DistributorSyncSubscriber;
import com.dradaza.distributor.OfflineRecord;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meldeto.DistributorAdapter;
import com.model.DistL;
import com.model.DistributorBase;
import com.model.request.ViewDistributorListRequest;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the distributors of one product category ("EXTRA_DIST") for a retailer: up to two when
 * multiSelectKey is set, else exactly one. Online the distributors come from the server and are kept
 * in the offline table; offline they are read from it. Those already linked ("DISTRIBUTOR_CODES")
 * start ticked. Done returns the choice as DISTRIBUTOR_ON_RESULT with the product's "position".
 */
public class SelectDistributorsActivity extends AppCompatActivity {

    public static final String multiSelectKey = "multi_select";

    /**
     * The adapter is built over this very list, so show clears and refills it in place instead of
     * reassigning it.
     */
    List<Object> items = new ArrayList<>();
    DistributorAdapter adapter;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_distributors);
        // May be null or empty; online that keeps every distributor.
        category = getIntent().getStringExtra("EXTRA_DIST");
        adapter = new DistributorAdapter(this, items, getIntent().getBooleanExtra(multiSelectKey, false));
        RecyclerView list = findViewById(R.id.rv_distributors);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_done).setOnClickListener(v -> returnChoice());
        if (UtilityFunctions.isNetworkAvailable(this)) fetchDistributors();
        else readStored();
    }

    void fetchDistributors() {
        ViewDistributorListRequest request = new ViewDistributorListRequest();
        request.setType("LB0002");
        request.setFilter("");
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setAuthentication(AppUtils.buildAuthRequest(this, ApiEndpoints.viewDistributorList));
        RequestHelper.requestWithDialog(this, AppUtils.getGson().toJson(request), false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppUtils.showDialog(SelectDistributorsActivity.this, dialog, false);
                JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
                // A reply without a data member gives an empty list rather than an error.
                List<DistL> all = reply.has("data") ? AppUtils.getGson().fromJson(reply.get("data"), new TypeToken<ArrayList<DistL>>() {
                }.getType()) : new ArrayList<>();
                // The sync gets the unfiltered list on an io thread, while the filtering below
                // carries on in the callback.
                Observable.just(all).subscribeOn(Schedulers.io()).subscribe(new DistributorSyncSubscriber(SelectDistributorsActivity.this, all));
                List<Object> found = new ArrayList<>();
                // The category match ignores case, so "water" matches "Water". A distributor with
                // a null category never matches a non-empty filter.
                for (DistL d : all) if (TextUtils.isEmpty(category) || category.equalsIgnoreCase(d.getCategory())) found.add(d);
                show(found);
            }

            @Override
            public void onError(String error) {
                readStored();
            }
        });
    }

    /** The distributors of the category kept from the last online list. */
    void readStored() {
        // The database is read off the main thread, and show is posted back to the main thread
        // because it touches the adapter.
        new Thread(() -> {
            List<Object> found = new ArrayList<>();
            for (OfflineRecord r : KentRiseDatabase.getInstance(this).getDistributorDao().findByCategory(category)) {
                JsonObject d = new JsonObject();
                // The record's getters do not match the DistL fields they fill: email becomes
                // code, phone becomes category and address becomes state.
                d.addProperty("code", r.getEmail());
                d.addProperty("name", r.getName());
                d.addProperty("category", r.getPhone());
                d.addProperty("state", r.getAddress());
                d.addProperty("city", r.getCity());
                // Going through a JsonObject lets Gson build a DistL from just these five
                // properties.
                found.add(AppUtils.getGson().fromJson(d, DistL.class));
            }
            new Handler(Looper.getMainLooper()).post(() -> show(found));
        }).start();
    }

    void show(List<Object> found) {
        // An item is ticked when a linked code matches it, ignoring case. Items with a null code
        // are never ticked, and a missing extra ticks nothing.
        ArrayList<DistributorBase> linked = getIntent().getParcelableArrayListExtra("DISTRIBUTOR_CODES");
        for (Object item : found) {
            for (DistributorBase l : linked == null ? new ArrayList<DistributorBase>() : linked) {
                if (l.getCode() != null && l.getCode().equalsIgnoreCase(((DistributorBase) item).getCode())) ((DistributorBase) item).setSelected(true);
            }
        }
        items.clear();
        items.addAll(found);
        adapter.notifyDataSetChanged();
    }

    void returnChoice() {
        ArrayList<DistributorBase> chosen = new ArrayList<>();
        // Every item is cast to DistributorBase, and the ticked ones keep their list order in the
        // result.
        for (Object item : adapter.getItems()) if (((DistributorBase) item).isSelected()) chosen.add((DistributorBase) item);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("DISTRIBUTOR_ON_RESULT", chosen)
                .putExtra("position", getIntent().getIntExtra("position", 0)));
        finish();
    }
}
