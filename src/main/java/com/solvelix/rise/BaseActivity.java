/*
 * Abstract list activity that hands its base class the retailers list layout resource as its
 * layout id.
 */
package com.solvelix.rise;

import com.base.BaseListActivity;

public abstract class BaseActivity extends BaseListActivity{
    @Override
    public int getLayoutId() {
        return R.layout.activity_view_retailers_list;
    }
}
