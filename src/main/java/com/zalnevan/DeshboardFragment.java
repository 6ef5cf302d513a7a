/*
 * onCreateView binds the views with ButterKnife, takes the host as HomeActivity, and sets its
 * title and the user's name. It then builds one UserTabModel per entry label in a three-column
 * grid. Each tab's tag is its index in activity.entryLabels, and a tap hands that tag back to
 * activity.openEntry, so the label order and openEntry's numbering must agree.
 */
package com.zalnevan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meldeto.DashboardTabAdapter;
import com.model.Employeedata;
import com.model.TabInfoModel;
import com.model.UserTabModel;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.UserPreference;

import java.util.ArrayList;

/**
 * The dashboard of HomeActivity: the user's name, one tab per home entry, and the support number.
 */
public class DeshboardFragment extends Fragment implements DashboardTabAdapter.OnTabClickListener {

    TextView text_view;
    RecyclerView rv_tabs;
    NestedScrollView ns_scroll;
    HomeActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deshboard, container, false);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException under any other activity, so this fragment must only
        // be added to HomeActivity.
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle(getString(R.string.app_name));
        Employeedata user = UserPreference.getInstance(activity).getUserData();
        // A missing user shows an empty name rather than failing.
        text_view.setText(user != null ? user.getName() : "");
        ArrayList<UserTabModel> tabs = new ArrayList<>();
        for (int i = 0; i < activity.entryLabels.size(); i++) {
            UserTabModel tab = new UserTabModel();
            // Tag i links the tab to entry i; for example, the third label gets tag 2, and a tap
            // calls openEntry(2).
            tab.setTag(i);
            tab.setText(activity.entryLabels.get(i));
            tab.setDrawableId(R.drawable.ic_dashboard_tab);
            tabs.add(tab);
        }
        TabInfoModel tabInfo = new TabInfoModel();
        tabInfo.setTabWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 96 dp converted to pixels, for example 192 px at a density of 2.0; the width is
        // MATCH_PARENT (-1).
        tabInfo.setTabHeight(96 * getResources().getDisplayMetrics().density);
        DashboardTabAdapter adapter = new DashboardTabAdapter(activity, tabs, tabInfo);
        adapter.setListener(this);
        rv_tabs.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_tabs.setAdapter(adapter);
        return view;
    }

    @Override
    public void onTabClick(View view, int position, UserTabModel model) {
        activity.openEntry(model.getTag());
    }

    void supportBtnClick() {
        // ACTION_DIAL opens the dialer with the support number filled in, and the user still
        // places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_number))));
    }
}
