/*
 * Shows two sales buttons, one to enter sales and one to view sales, and opens a separate activity
 * for each. The layout and toolbar title come from overrides of ToolbarBaseActivity hooks.
 * initViews sets each button's visibility from the stored employee data before it attaches the
 * click handlers. With no employee data stored, both buttons stay as the layout defines them.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.UserPreference

class AddViewSalesActivity : ToolbarBaseActivity() {

    private var hostActivity: Activity? = null

    override fun getLayoutId(): Int = R.layout.activity_add_view_sales

    override fun initViews() {
        hostActivity = this@AddViewSalesActivity
        displayTopBarControls()
        bindButtonListeners()
    }

    override fun getToolbarTitle(): String = getString(R.string.retailer_sales_add_view)

    private fun displayTopBarControls() {
        // empData may be null; then no visibility is changed and the layout default holds.
        val employeeData = UserPreference.getInstance(this@AddViewSalesActivity).empData
        if (employeeData != null) {
            // GONE removes a disallowed button from the layout instead of leaving an empty gap.
            if (employeeData.isEnterSales) {
                findViewById<Button>(ViewIds.btnEnterSales).visibility = View.VISIBLE
            } else {
                findViewById<Button>(ViewIds.btnEnterSales).visibility = View.GONE
            }

            if (employeeData.isViewSales) {
                findViewById<Button>(ViewIds.btnViewSales).visibility = View.VISIBLE
            } else {
                findViewById<Button>(ViewIds.btnViewSales).visibility = View.GONE
            }
        }
    }

    private fun bindButtonListeners() {
        findViewById<Button>(ViewIds.btnEnterSales).setOnClickListener { view -> this@AddViewSalesActivity.openEnterSales(view) }

        findViewById<Button>(ViewIds.btnViewSales).setOnClickListener { view -> this@AddViewSalesActivity.openViewKentSales(view) }
    }

    private fun openEnterSales(view: View) {
        // The sales entry screen is opened without extras, and this screen stays on the back
        // stack.
        val i = Intent(this@AddViewSalesActivity, NewEnterSalesActivity::class.java)
        this@AddViewSalesActivity.startActivity(i)
    }

    private fun openViewKentSales(view: View) {
        val i = Intent(this@AddViewSalesActivity, NewViewKentSalesActivity::class.java)
        this@AddViewSalesActivity.startActivity(i)
    }
}
