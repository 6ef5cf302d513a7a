/*
 * Builds the three tabs and fills them from one getInvoiceListForASM call. reloadIfRequested
 * fetches the pending, approved and rejected lists together and pushes each into the tab at the
 * same index, so the tab order and the list order must match. It runs once after the first layout,
 * and again whenever a screen started from here returns RESULT_OK.
 */
package com.selmebex

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.checkin.RequestHelper
import com.base.ToolbarBaseActivity
import com.google.android.material.tabs.TabLayout
import com.quametec.adapter.FragmentTabAdapter
import com.selmebex.response.InvoiceResponseList
import com.quametec.request.AuthUserInfo
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UtilityFunctions

/**
 * The ISP invoices an ASM approves, in three tabs (pending, approved, rejected), each a
 * NewInvoiceStatusFragment2; reloadIfRequested fetches them again after a refresh or an update.
 */
class InvoiceListActivity2 : ToolbarBaseActivity() {
    private lateinit var tabs: FragmentTabAdapter

    override fun getToolbarTitle(): String = getString(R.string.view_invoice)

    override fun getLayoutId(): Int = R.layout.activity_my_invoice

    override fun initViews() {
        tabs = FragmentTabAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        for (title in intArrayOf(R.string.pending, R.string.approved, R.string.rejected)) {
            tabs.addFragment(NewInvoiceStatusFragment2(), getString(title))
        }
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // A limit of 2 keeps all three pages alive, so each tab's fragment exists when the reply
        // arrives.
        pager.offscreenPageLimit = 2
        pager.adapter = tabs
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        // Posted so it runs after the pager has laid out and created its fragments.
        pager.post { reloadIfRequested(intent) }
    }

    fun reloadIfRequested(data: Intent?) {
        val request = AuthUserInfo()
        request.authentication = AppUtils.buildAuthRequest(this, "getInvoiceListForASM")
        request.userId = AppUtils.getEmpCode(this)
        RequestHelper.requestWithDialog(this, AppUtils.getGson().toJson(request), false, object : RequestHelper.ResponseCallback {
            override fun onSuccess(response: String, alertDialog: AlertDialog?) {
                AppUtils.showDialog(this@InvoiceListActivity2, alertDialog, false)
                val reply = AppUtils.getGson().fromJson(response, InvoiceResponseList::class.java)
                // If there is no body, no res block, or checkUnauthorized returns false, the
                // method stops here and leaves the tabs as they were.
                if (reply?.res == null || !AppUtils.checkUnauthorized(reply.res.status, this@InvoiceListActivity2)) return
                val lists = listOf(reply.pendingList, reply.approveList, reply.rejectList)
                tabs.fragments.forEachIndexed { i, fragment ->
                    fragment as NewInvoiceStatusFragment2
                    // A null invoiceAdapter is skipped by the ?. call, but stopRefresh and
                    // updateEmptyState still run for that tab.
                    fragment.invoiceAdapter?.setInvoices(lists[i])
                    fragment.stopRefresh()
                    fragment.updateEmptyState()
                }
            }

            override fun onError(error: String) {
                // The error text is shown as it is, through a throttled toast.
                UtilityFunctions.showShortThrottledToast(this@InvoiceListActivity2, error)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen started from here that returns RESULT_OK reloads all three tabs; the request
        // code is not checked.
        if (resultCode == RESULT_OK) reloadIfRequested(data)
    }
}
