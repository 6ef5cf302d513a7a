/*
 * Screen listing primary or secondary targets per product, driven by SecondaryTargetPresenter
 * through the TargetViewContract callbacks. onCreate reads the view type, sets the title and
 * header styling, and creates the presenter and then the adapter, which reads its rows from the
 * presenter. The presenter fills the product spinner through showProducts. Choosing a product
 * hands its id to the presenter and hides the list and header until onDataLoaded shows them again;
 * showSummary fills the header totals and showError hides both.
 */
package com.zaltenor.viewtarget.views;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.model.ProductL;
import com.zaltenor.a.presenter.SecondaryTargetPresenter;

import java.util.List;

public class TargetViewActivity extends AppCompatActivity implements TargetViewContract {
    /**
     * Taken from the "view_view_target" extra; "PRIMARY" and "SECONDARY" select titles and labels.
     * The extra must be present, since equals is called on it without a null check.
     */
    String viewType;
    @BindView(R.id.rv_sales_view)
    RecyclerView recyclerView;
    @BindView(R.id.sp_product)
    Spinner sp_product;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.tv_dealer_code)
    TextView tv_dealer_code;
    @BindView(R.id.tv_dealer_name)
    TextView tv_dealer_nam;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_achievement)
    TextView tv_achievement;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.vs_target_header_view)
    View vsTargetHeaderView;
    private SecondaryTargetPresenter presenter;
    private TargetRowAdapter adapter;

    /**
     * Hides the header and the list so no stale rows stay visible, then shows the message as a
     * toast.
     */
    @Override
    public void showError(String message) {
        vsTargetHeaderView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProducts(List<ProductL> products) {
        // The spinner displays each ProductL through its toString.
        ArrayAdapter<ProductL> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, products);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_product.setAdapter(adapter);
        sp_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ProductL productL = (ProductL) sp_product.getSelectedItem();
                // The chosen product's id goes to the presenter, and the list and header stay
                // hidden until onDataLoaded reports the new data.
                presenter.setScreenType(productL.getProductId());
                recyclerView.setVisibility(View.GONE);
                //for text header
                vsTargetHeaderView.setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the header and list and refreshes the rows; if no rows came back, the header is still
     * shown along with a generic error toast.
     */
    @Override
    public void onDataLoaded() {

        vsTargetHeaderView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            Toast.makeText(this, getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_view);
        // Binds against the content view, so it has to come after setContentView.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_target_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Titles are set here only for the two known values; the block further down sets the title
        // again and covers every other value through its else branch.
        viewType = getIntent().getStringExtra("view_view_target");
        if (viewType.equals("PRIMARY")) {
            setTitle(getString(R.string.view_primary_targert));
        } else if (viewType.equals("SECONDARY")) {
            setTitle(getString(R.string.view_secondary_targert));
        }

        // The toolbar's back arrow closes the activity directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must exist before the adapter, because the adapter reads presenter.items
        // for its count.
        presenter = new SecondaryTargetPresenter(this, viewType);

        adapter = new TargetRowAdapter(presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Styles the header card in the primary color with white text.
        card_view.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tv_dealer_code.setTextColor(Color.WHITE);
        tv_dealer_nam.setTextColor(Color.WHITE);
        tv_target.setTextColor(Color.WHITE);
        tv_achievement.setTextColor(Color.WHITE);
        tv_status.setTextColor(Color.WHITE);
        // For primary targets, the code and name columns are relabelled as distributor columns.
        if (viewType.equals("PRIMARY")) {
            tv_dealer_code.setText(getString(R.string.label_distributor_code));
            tv_dealer_nam.setText(getString(R.string.label_distributor_name));
            setTitle(R.string.view_primary_targert);
        } else {
            setTitle(R.string.view_secondary_targert);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button is also handled here, through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSummary(String target, String achievement, String dispatched, String pending) {
        tv_dealer_code.setTextColor(Color.WHITE);
        tv_dealer_nam.setTextColor(Color.WHITE);
        tv_target.setTextColor(Color.WHITE);
        tv_target.setText(getString(R.string.label_target, target));

        tv_achievement.setTextColor(Color.WHITE);
        tv_achievement.setText(getString(R.string.label_achievement, achievement));

        tv_status.setTextColor(Color.WHITE);
        tv_status.setText(getString(R.string.label_status, dispatched, pending));

    }

    /**
     * Gives the presenter this activity as its context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
