/*
 * Base activity that wraps each subclass screen in a common frame. onCreate sets activity_base and
 * inflates the subclass layout from getLayoutId into its view stub. It then installs the toolbar
 * with an up arrow that finishes the activity, configures the search view and the title, and
 * finally calls initViews, so subclasses can look up their own views there. Back presses close an
 * open search before leaving, and each resume re-checks the automatic time setting.
 */
package com.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.solvelix.rise.R;
import com.lms.createorder.r.ApiConstants;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.utils.UtilityFunctions;

public abstract class ToolbarBaseActivity extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * Static, so a single value is shared by every activity; the receiver below only ever sets it
     * to true.
     */
    public static boolean networkConnected = true;
    public MaterialSearchView searchView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        // The stub must get its layout resource before inflate, and inflate replaces the stub in
        // the hierarchy.
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(getLayoutId());
        stub.inflate();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so the action bar here is the toolbar found above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation arrow finishes this activity instead of navigating up to a parent
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setHint("Search by name or mobile");
        searchView.setHintTextColor(ContextCompat.getColor(this, R.color.gray));

        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);


        // The title comes from the subclass and is set before initViews runs.
        setTitle(getToolbarTitle());

        initViews();
        // Keeps the keyboard hidden when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onBackPressed() {
        // An open search view consumes the first back press; only the next one leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the automatic-time check each time the activity returns to the foreground, not
        // only when it is created.
        UtilityFunctions.checkAutoTimeEnabled(this, true);
    }

    /**
     * Title field to be set from child activity.
     */
    public abstract String getToolbarTitle();

    /**
     * Layout inflated into the content stub, set from child activity.
     */
    public abstract int getLayoutId();


    public abstract void initViews();

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        boolean lastConnectionState;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(ApiConstants.CONNECTIVITY_KEY);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as disconnected, while a network that is still
            // connecting counts as connected.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            lastConnectionState = isConnected;

            if (isConnected) {
                networkConnected = true;
            } else {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }

    };


}
