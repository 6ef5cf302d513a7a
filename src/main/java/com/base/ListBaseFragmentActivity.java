package com.base;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.solvelix.rise.R;

/**
 * A toolbar screen that hosts one fragment (replaceFragment) under the search and sort menu
 * (view_retailer_menu). Subclasses choose the fragment in initUi, adjust the menu in addMenuItems
 * and hear a submitted search through searchQuery and onSearchTextChanged.
 */
public abstract class ListBaseFragmentActivity extends ToolbarBaseActivity {

    public String searchQuery = "";

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initViews() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query.trim();
                onSearchTextChanged();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        initUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_retailer_menu, menu);
        searchView.setMenuItem(menu.findItem(R.id.search));
        addMenuItems(menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    public void replaceFragment(Fragment fragment, String tag, String title) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment, tag).commit();
        setTitle(title);
    }

    public abstract void initUi();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onSearchTextChanged();

    public abstract void addMenuItems(Menu menu);

    public abstract void onLocationReady(AlertDialog dialog);
}
