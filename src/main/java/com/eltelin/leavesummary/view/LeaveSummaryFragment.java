/*
 * Shows a header and a list of leave-summary rows inside a HomeActivity. onCreateView inflates and
 * binds the layout, colours the header, creates a LeaveSummaryPresenter and asks it to load, then
 * builds a LeaveSummaryAdapter over that same presenter. The presenter answers through the
 * LeaveSummaryView methods: showLeaveSummary sets the name line, and showMessage reveals the main
 * layout, which starts invisible, and refreshes the list.
 */
package com.eltelin.leavesummary.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltelin.leavesummary.presenter.LeaveSummaryPresenter;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.jetbrains.annotations.NotNull;

public class LeaveSummaryFragment extends Fragment implements LeaveSummaryView{

    @BindView(R.id.tv_leave_typ)
    TextView tv_leave_typ;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_units)
    TextView tv_units;
    @BindView(R.id.tv_balance_unit)
    TextView tv_balance_unit;
    @BindView(R.id.tv_ent_units)
    TextView tv_ent_units;
    @BindView(R.id.rv_leave_summary)
    RecyclerView rv_leave_summary;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_leave_summary_main)
    RelativeLayout rlLeaveSummaryMain;

    private LeaveSummaryAdapter adapter = null;

    /**
     * Kept in a static field, so every getInstance call after the first returns the same fragment.
     */
    public static LeaveSummaryFragment instance;

    HomeActivity activity;

    @BindView(R.id.cv_header)
    CardView cv_header;

    public LeaveSummaryFragment() {
    }

    public static LeaveSummaryFragment getInstance() {
        if(instance == null)
            instance =  new LeaveSummaryFragment();
        return instance;
    }

    @Override
    public void showMessage(String message) {
        // The main layout stays invisible from onCreateView until this call, which also refreshes
        // the rows and stores the message in tv_duration before hiding it.
        rlLeaveSummaryMain.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        tv_duration.setText(message);
        tv_duration.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.leave_summary_fragment, container, false);
        // The host must be a HomeActivity or this cast throws, and the toolbar title and header
        // colour rely on it.
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle(getResources().getString(R.string.leave_summary));
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, contentView);
        setHasOptionsMenu(true);
        cv_header.setCardBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorPrimary, null));
        tv_units.setTextColor(Color.WHITE);
        tv_leave_typ.setTextColor(Color.WHITE);
        tv_balance_unit.setTextColor(Color.WHITE);
        tv_ent_units.setTextColor(Color.WHITE);
        // The adapter below shares this presenter, so the list shows whatever summaries the
        // presenter holds.
        LeaveSummaryPresenter presenter = new LeaveSummaryPresenter(activity, this);
        presenter.loadSummary();

        adapter = new LeaveSummaryAdapter(presenter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_leave_summary.setLayoutManager(manager);
        rv_leave_summary.setNestedScrollingEnabled(false);
        rv_leave_summary.setAdapter(adapter);
        rlLeaveSummaryMain.setVisibility(View.INVISIBLE);

        return contentView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the item with this id while this screen is shown, so the menu must contain that
        // item.
        MenuItem homeItem = menu.findItem(com.razorpay.R.id.home);
        homeItem.setVisible(false);
    }

    @Override
    public void showLeaveSummary(@NotNull String name, @NotNull String detail) {
        // Joins name and detail as name followed by the detail in parentheses, e.g. "A" and "B"
        // give "A (B)".
        tv_name.setText(String.format("%s (%s)", name, detail));
    }

}
