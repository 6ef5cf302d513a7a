/*
 * Supplies the retailer list layout to BaseListActivity, and subclasses inherit it unchanged.
 */
package com.base;

import com.solvelix.rise.R;

public abstract class ViewRetailersBaseActivity extends BaseListActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_retailers_list;
    }
}
