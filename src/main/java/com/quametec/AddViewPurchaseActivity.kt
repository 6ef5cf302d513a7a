/*
 * Shows two purchase buttons, one to enter a purchase and one to view purchases, and opens a
 * separate activity for each. The layout and toolbar title come from overrides of
 * ToolbarBaseActivity hooks. initViews sets each button's visibility from the stored employee data
 * before it attaches the click handlers. If no employee data is stored, both buttons keep the
 * visibility that the layout gives them.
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

class AddViewPurchaseActivity : ToolbarBaseActivity() {

    private var hostActivity: Activity? = null

    override fun getLayoutId(): Int = R.layout.activity_add_view_purchase

    override fun initViews() {
        hostActivity = this@AddViewPurchaseActivity
        displayTopBarControls()
        bindButtonListeners()
    }

    override fun getToolbarTitle(): String = getString(R.string.retailer_purchase_add_view)

    private fun displayTopBarControls() {
        // empData may be null; in that case neither button is touched, so the layout default
        // applies.
        val employeeData = UserPreference.getInstance(this@AddViewPurchaseActivity).empData
        if (employeeData != null) {
            // GONE rather than INVISIBLE removes a disallowed button from the layout, so it takes
            // no space.
            if (employeeData.isEnterPurchase) {
                findViewById<Button>(ViewIds.btnEnterPurchase).visibility = View.VISIBLE
            } else {
                findViewById<Button>(ViewIds.btnEnterPurchase).visibility = View.GONE
            }

            if (employeeData.isViewPurchase) {
                findViewById<Button>(ViewIds.btnViewPurchase).visibility = View.VISIBLE
            } else {
                findViewById<Button>(ViewIds.btnViewPurchase).visibility = View.GONE
            }
        }
    }

    private fun bindButtonListeners() {
        // Each button opens a fixed screen; the clicked view is passed along to the handler.
        findViewById<Button>(ViewIds.btnEnterPurchase).setOnClickListener { view -> this@AddViewPurchaseActivity.openEnterPurchase(view) }

        findViewById<Button>(ViewIds.btnViewPurchase).setOnClickListener { view -> this@AddViewPurchaseActivity.openViewKentPurchase(view) }
    }

    private fun openEnterPurchase(view: View) {
        // An explicit intent with no extras; this screen is not finished, so Back returns here.
        val i = Intent(this@AddViewPurchaseActivity, NewEnterPurchaseActivity::class.java)
        this@AddViewPurchaseActivity.startActivity(i)
    }

    private fun openViewKentPurchase(view: View) {
        val i = Intent(this@AddViewPurchaseActivity, NewViewKentPurchaseActivity::class.java)
        this@AddViewPurchaseActivity.startActivity(i)
    }
}
