/*
 * Screen with four buttons that each open SurveyListActivity with a different survey_list_type
 * extra: survey_dealer, survey_dsd, surveyed_dealer or surveyed_dsd. initViews wires the buttons
 * through findViewCached, which looks each id up once and reuses the view afterwards.
 * openSurveyList drops taps that come within a second of the last accepted one, and it stops with
 * an error toast when there is no internet connection.
 */
package com.talrora

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.UtilityFunctions

class SurveyButtonActivity : ToolbarBaseActivity() {
    private lateinit var activity: Activity
    private var lastClickTime : Long=0

    override fun getToolbarTitle(): String {
        return getString(R.string.survey)
    }

    override fun initViews() {
        // Stored so the click handlers and helpers can use the activity as a Context; initViews
        // must run before any click.
        activity = this
        val btnDealer = findViewCached(ViewIds.btn_survey_dealer) as Button
        btnDealer.setOnClickListener { onSurveyDealerClick(it) }

        val btnDSD = findViewCached(ViewIds.btn_survey_dsd) as Button
        btnDSD.setOnClickListener { onSurveyDsdClick(it) }

        val btnSurveyedDealer = findViewCached(ViewIds.btn_surveyed_dealer) as Button
        btnSurveyedDealer.setOnClickListener { onSurveyedDealerClick(it) }

        val btnSurveyedDSD = findViewCached(ViewIds.btn_surveyed_dsd) as Button
        btnSurveyedDSD.setOnClickListener { onSurveyedDsdClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_btn_activity
    }

    private fun onSurveyDealerClick(view: View) {
        openSurveyList("survey_dealer")
    }

    private fun onSurveyDsdClick(view: View) {
        openSurveyList("survey_dsd")
    }

    private fun onSurveyedDealerClick(view: View) {
        openSurveyList("surveyed_dealer")
    }

    private fun onSurveyedDsdClick(view: View) {
        openSurveyList("surveyed_dsd")
    }

    private fun openSurveyList(listType : String) {
        // ignore repeated taps within one second
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return
        }
        // The time is recorded before the connectivity check, so a tap rejected for having no
        // network still blocks taps for the next second.
        lastClickTime = System.currentTimeMillis()

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity,getString(R.string.network_error_1))
            return
        }
        val intent = Intent(activity, SurveyListActivity::class.java)
        intent.putExtra("survey_list_type", listType)
        startActivity(intent)
    }

    // to support synthetic view caching
    private var viewCache = mutableMapOf<Int, View>()
    fun findViewCached(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            // A missing id returns null and is not cached, so a later call looks it up again.
            val rawView = findViewById<View>(id) ?: return null
            viewCache[id] = rawView
            view = rawView
        }
        return view
    }
}
