/*
 * Builds three tabs from one array of string ids, each holding a fresh NewInvoiceStatusFragment,
 * and fills all three from a single request. reLoadData asks for the user's invoice list and
 * splits the reply into pending, approved and rejected lists. It hands list i to tab i, so the tab
 * order and the list order must match. It runs once after the pager is laid out and again whenever
 * a started screen returns RESULT_OK.
 */
package com.quametec

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.checkin.RequestHelper
import com.base.ToolbarBaseActivity
import com.google.android.material.tabs.TabLayout
import com.quametec.adapter.FragmentTabAdapter
import com.quametec.fragment.NewInvoiceStatusFragment
import com.quametec.request.AuthUserInfo
import com.quametec.response.NewInvoiceResponseList
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UtilityFunctions

/**
 * The retailer's distributor invoices in three tabs (pending, approved, rejected), each a
 * NewInvoiceStatusFragment; reLoadData fetches them again after a refresh or a status change.
 */
class MyInvoiceActivity : ToolbarBaseActivity() {
    private lateinit var tabs: FragmentTabAdapter

    override fun getToolbarTitle(): String = getString(R.string.my_invoice)

    override fun getLayoutId(): Int = R.layout.activity_my_invoice

    override fun initViews() {
        // This behaviour keeps only the visible tab resumed; the other fragments are created but
        // stay paused.
        tabs = FragmentTabAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        for (title in intArrayOf(R.string.pending, R.string.approved, R.string.rejected)) {
            tabs.addFragment(NewInvoiceStatusFragment(), getString(title))
        }
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // A limit of 2 keeps all three fragments alive, so reLoadData can reach every tab's
        // adapter, not just the visible one.
        pager.offscreenPageLimit = 2
        pager.adapter = tabs
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        // Posting waits until the pager has attached its fragments; called at once, the fragments
        // might not yet have their views or adapters.
        pager.post { reLoadData(intent) }
    }

    fun reLoadData(data: Intent?) {
        val request = AuthUserInfo()
        // The method name given here selects the invoice list call.
        request.authentication = AppUtils.buildAuthRequest(this, "getRetailInvoiceList")
        request.userId = AppUtils.getEmpCode(this)
        RequestHelper.requestWithDialog(this, AppUtils.getGson().toJson(request), false, object : RequestHelper.ResponseCallback {
            override fun onSuccess(response: String, alertDialog: AlertDialog?) {
                // showDialog with false is called first, before any early return, so it runs for
                // every successful reply.
                AppUtils.showDialog(this@MyInvoiceActivity, alertDialog, false)
                val reply = AppUtils.getGson().fromJson(response, NewInvoiceResponseList::class.java)
                // Stops on a null reply or missing res, or when checkUnauthorized returns false;
                // the tabs then keep their old rows.
                if (reply?.res == null || !AppUtils.checkUnauthorized(reply.res.status, this@MyInvoiceActivity)) return
                // Index 0 is pending, 1 approved and 2 rejected, matching the order of the titles
                // in initViews.
                val lists = listOf(reply.pendingList, reply.approveList, reply.rejectList)
                tabs.fragments.forEachIndexed { i, fragment ->
                    fragment as NewInvoiceStatusFragment
                    // The safe call skips a fragment whose adapter is not made yet, but
                    // stopRefreshing and updateEmptyView still run for it.
                    fragment.invoiceAdapter?.setInvoices(lists[i])
                    fragment.stopRefreshing()
                    fragment.updateEmptyView()
                }
            }

            override fun onError(error: String) {
                UtilityFunctions.showShortThrottledToast(this@MyInvoiceActivity, error)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts; only the result code decides whether to reload.
        if (resultCode == RESULT_OK) reLoadData(data)
    }
}
