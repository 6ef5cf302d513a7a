/*
 * Shows two buttons that both open ViewFocSchemeActivity and differ only in the "actionType"
 * extra: 1 to add a scheme and 0 to verify a FOC scheme. initViews reuses the purchase layout,
 * relabels the buttons, gives them margins and binds them. Each click checks connectivity first
 * and shows an error toast when offline.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.ScreenShot
import com.utils.UtilityFunctions

class VerifySchemeActivity : ToolbarBaseActivity() {
    private var activity : Activity? = null

    /**
     * Opens ViewFocSchemeActivity with actionType 0.
     */
    private fun onVerifyFocClicked(view: View?) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val intent = Intent(activity, ViewFocSchemeActivity::class.java)
        intent.putExtra("actionType", 0)
        startActivity(intent)
    }

    /**
     * Opens ViewFocSchemeActivity with actionType 1.
     */
    private fun onAddSchemeClicked(view: View?) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val intent = Intent(activity, ViewFocSchemeActivity::class.java)
        intent.putExtra("actionType", 1)
        startActivity(intent)
    }

    /**
     * setMargins takes raw pixels, so the 10s are not scaled for density. The cast needs the
     * button's parent to supply MarginLayoutParams, and reassigning layoutParams makes the new
     * margins take effect.
     */
    fun applyButtonMargins(btnClickMe: Button) {
        // Get the LayoutParams of the button
        val layoutParams = btnClickMe.layoutParams as ViewGroup.MarginLayoutParams

        // Margin values
        val leftMargin = 10
        val topMargin = 10
        val rightMargin = 10
        val bottomMargin = 10

        // Apply the margins to the button
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

        // Set the updated LayoutParams back to the button
        btnClickMe.layoutParams = layoutParams
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.verify_scheme)
    }

    override fun initViews() {
        activity = this
        // Runs before any button setup, with this activity as argument.
        ScreenShot(this)
        // The labels are swapped relative to the ids: btnEnterPurchase becomes "add scheme" and
        // btnViewPurchase becomes "verify FOC scheme".
        applyButtonMargins(findView<Button>(ViewIds.btnEnterPurchase))
        findView<Button>(ViewIds.btnEnterPurchase).text = activity!!.getString(R.string.add_scheme)
        applyButtonMargins(findView<Button>(ViewIds.btnViewPurchase))
        findView<Button>(ViewIds.btnViewPurchase).text = activity!!.getString(R.string.verify_foc_scheme)
        findView<Button>(ViewIds.btnEnterPurchase).setOnClickListener { view: View? -> onAddSchemeClicked(view) }
        findView<Button>(ViewIds.btnViewPurchase).setOnClickListener { view: View? -> onVerifyFocClicked(view) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_view_purchase
    }
    // Cache for findViewById lookups
    val viewCache = mutableMapOf<Int, View?>()

    // Avoid repeated findViewById calls (faster)
    fun <T : View?> findView(id: Int): T {
        // getOrPut recomputes when the stored value is null, so ids missing from the layout are
        // searched for again each time, while found views are reused; the cast to T is unchecked.
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }

}
