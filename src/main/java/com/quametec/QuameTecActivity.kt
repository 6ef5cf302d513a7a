/*
 * Shows a menu of retailer-scheme buttons chosen by the launching intent's action and the saved
 * user's permission flags. initViews must run first. It checks the action, decides which buttons
 * to reveal, and then calls setupButtons to attach click handlers. "SALES PURCHASE" (any case) can
 * reveal the two entry buttons, and "RETAILER REPORT" can reveal the four view and report buttons.
 * Any other non-blank action reveals none. Entry and view buttons start other activities, while
 * the target, scheme and report buttons lead to handlers that do nothing.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.UserPreference

class QuameTecActivity : ToolbarBaseActivity() {

  private var activity: Activity? = null

  private fun setupButtons() {
    // The activity reference is captured once and passed to each launcher, so every new screen is
    // started from this activity.
    val that: QuameTecActivity = this@QuameTecActivity
    (findCachedView(ViewIds.btnEnterPurchase) as Button).setOnClickListener { view: View -> openPurchaseEntry(that, view) }
    (findCachedView(ViewIds.btnEnterSales) as Button).setOnClickListener { view: View -> openSalesEntry(that, view) }
    (findCachedView(ViewIds.btnTargetVsAchiv) as Button).setOnClickListener { view: View -> onStubClickFirst(view) }
    (findCachedView(ViewIds.btnSchemeReport) as Button).setOnClickListener { view: View ->
      onStubClickSecond(
        view
      )
    }
    (findCachedView(ViewIds.btnViewSales) as Button).setOnClickListener { view: View? -> openSalesView(that, view) }
    (findCachedView(ViewIds.btnViewPurchase) as Button).setOnClickListener {
      view: View? -> openPurchaseView(that, view)
    }
    (findCachedView(ViewIds.btnViewReports) as Button).setOnClickListener { view: View ->
      onStubClickThird(
        view
      )
    }
  }

  /**
   * Each launcher builds an explicit Intent for one target activity and starts it from the given
   * activity. No extras are attached, so the target screen receives no data from here.
   */
  private fun openPurchaseEntry(activity: QuameTecActivity, view: View?) {
    val intent = Intent(activity, NewEnterPurchaseActivity::class.java)
    activity.startActivity(intent)
  }

  private fun openSalesEntry(activity: QuameTecActivity, view: View?) {
    val intent = Intent(activity, NewEnterSalesActivity::class.java)
    activity.startActivity(intent)
  }

  private fun openSalesView(activity: QuameTecActivity, view: View?) {
    val intent = Intent(activity, ViewSalesActivity::class.java)
    activity.startActivity(intent)
  }

  private fun openPurchaseView(activity: QuameTecActivity, view: View?) {
    val intent = Intent(activity, ViewPurchaseActivity::class.java)
    activity.startActivity(intent)
  }

  override fun getToolbarTitle(): String = getString(R.string.retailer_scheme)

  override fun initViews() {
    // With a null or blank action the screen closes at once, before any button is shown or given a
    // listener.
    if (intent == null || AppUtils.isBlank(intent.action)) {
      finish()
      return
    }
    // Case is ignored, so "Sales Purchase" also matches. The two flags can never both be true,
    // since one action string cannot equal both texts.
    val isSalesPurchaseScheme = intent.action!!.equals(
      "SALES PURCHASE", ignoreCase = true
    )

    val isQuameTec = intent.action!!.equals(
      "RETAILER REPORT", ignoreCase = true
    )
    activity = this
    // Without saved user data only the no-data text appears, yet the options layout is still made
    // visible and setupButtons still runs.
    val userData = UserPreference.getInstance(this).userData
    if (userData != null) {
      // A button is revealed only when both the user flag and the matching action flag are true.
      // Otherwise it keeps whatever visibility the layout gives it.
      if (userData.isEnterPurchase && isSalesPurchaseScheme) (findCachedView(ViewIds.btnEnterPurchase) as Button).visibility = View.VISIBLE
      if (userData.isEnterSales && isSalesPurchaseScheme) (findCachedView(ViewIds.btnEnterSales) as Button).visibility = View.VISIBLE
      if (userData.isTargetVsAchiv && isQuameTec) (findCachedView(ViewIds.btnTargetVsAchiv) as Button).visibility = View.VISIBLE
      if (userData.isViewPurchase && isQuameTec) (findCachedView(ViewIds.btnViewSales) as Button).visibility = View.VISIBLE
      if (userData.isViewSales && isQuameTec) (findCachedView(ViewIds.btnViewPurchase) as Button).visibility = View.VISIBLE
      if (userData.isViewReports && isQuameTec) (findCachedView(ViewIds.btnViewReports) as Button).visibility = View.VISIBLE
    } else {
      (findCachedView(ViewIds.tvNoData) as TextView).visibility = View.VISIBLE
    }
    (findCachedView(ViewIds.layoutOptions) as LinearLayout).visibility = View.VISIBLE
    setupButtons()
  }

  private fun onStubClickFirst(view: View?) {
    // No action assigned
  }

  private fun onStubClickSecond(view: View?) {
    // No action assigned
  }

  private fun onStubClickThird(view: View?) {
    // No action assigned
  }

    override fun getLayoutId(): Int {
        return R.layout.retailer_scheme_activity
    }


    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Caches view lookups by id. getOrPut also recomputes when the stored value is null, so an id
     * missing from the layout is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }
}
