/*
 * Shows a dialog with a month spinner and a year spinner, and hands the picked month and year to
 * an OnSelectionListener as strings. onCreate picks a portrait or landscape layout from the
 * activity's current orientation. setupViews then fills both spinners and routes the submit and
 * close views to onClick. Each spinner's selection callback stores its current YearMonthModel in
 * monthModel or yearModel, and onClick reads both fields on submit, so each spinner must have
 * reported a selection first. Accepted clicks are at least one second apart.
 */
package com.selmebex

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.YearMonthModel
import com.utils.AppLogger
import com.utils.UtilityFunctions

/**
 * The dialog is its own View.OnClickListener, so one onClick handles both the submit button and
 * the close layout, telling them apart by view id.
 */
class MonthYearDialog(
    private val activity: Activity,
    selectedMonth: String,
    selectedYear: String,
    private val listener: OnSelectionListener?
) : Dialog(activity), View.OnClickListener {

    // Prevent Multiple Click
    private var lastClickTime: Long = 0
    /**
     * Set only by the month spinner's selection callback; onClick takes just the month from it.
     */
    private var monthModel: YearMonthModel? = null
    /**
     * Set only by the year spinner's selection callback; onClick takes just the year from it,
     * although the same type also carries a month.
     */
    private var yearModel: YearMonthModel? = null


    /**
     * Adding SetUp Spinners
     */
    private fun setupSpinners() {
        // Adding Month
        // Creating adapter for spinner
        val dataAdapter =
            ArrayAdapter<YearMonthModel>(
                activity,
                R.layout.simple_spinner_item,
                UtilityFunctions.getMonthModels()
            )

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // attaching data adapter to spinner
        findViewById<View>(ViewIds.monthSpinner).apply {
            // The cast smart-casts the apply receiver to Spinner, so the next line sets
            // Spinner.adapter; a view of any other type would throw ClassCastException here.
            this as Spinner
            adapter = dataAdapter
            // If contain only single value
            if (dataAdapter.count == 1) {
                // With a single entry there is nothing to choose, so the spinner cannot be clicked
                // open and keeps its only item.
                isClickable = false
            }
        }
        val spinner = findViewById<Spinner>(ViewIds.monthSpinner)
        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // The position indexes straight into the adapter's list, e.g. position 2 gives the
                // third model returned by getMonthModels.
                monthModel = dataAdapter.getItem(position)
                if (monthModel != null) {
                    AppLogger.debug("sample_app", "FillData by selectMonth" + monthModel!!.month + "," + monthModel!!.year + ",")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // END Month

        // Adding Year
        // Creating adapter for spinner
        val yearDataAdapter =
            ArrayAdapter<YearMonthModel>(
                activity,
                R.layout.simple_spinner_item,
                UtilityFunctions.getYearList()
            )

        // Drop down layout style - list view with radio button
        yearDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // attaching data adapter to spinner
        findViewById<View>(ViewIds.yearSpinner).apply {
            this as Spinner
            adapter = yearDataAdapter
            // If contain only single value
            if (yearDataAdapter.count == 1) {
                isClickable = false

            }
        }
        val yearSpinner = findViewById<Spinner>(ViewIds.yearSpinner)
        yearSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Same mapping as the month spinner, but over getYearList, e.g. position 0 gives
                // the first year model.
                yearModel = yearDataAdapter.getItem(position)
                if (yearModel != null) {
                    AppLogger.debug("sample_app", "FillData by selectyear" + yearModel!!.month + "," + yearModel!!.year + ",")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // END Year
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout;
     * onCreate calls it in that order.
     */
    fun setupViews() {
        setupSpinners()
        // Adding Button
        findViewById<Button>(ViewIds.submitButton)
            .setOnClickListener(this)
        findViewById<RelativeLayout>(ViewIds.closeLayout)
            .setOnClickListener(this)
        // END Button
    }

    // Adding Click Listeners
    override fun onClick(view: View?) {
        // Click Time Check
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            // Clicks less than 1000 ms after the last accepted one are dropped, e.g. accepted at
            // 5000, a tap at 5600 gives 600 < 1000 and is ignored, a tap at 6100 passes.
            return
        // Updated only for accepted clicks, so a burst of rapid taps is timed from its first
        // accepted tap.
        lastClickTime = SystemClock.elapsedRealtime()
        // Button Click
        if (view!!.id == findViewById<Button>(ViewIds.submitButton).id) {
            if (listener != null) {
                // Both models must already be set by their spinners; a null one makes !! throw
                // NullPointerException here.
                val month: String = monthModel!!.month.toString()
                val year: String = yearModel!!.year.toString()
                listener.onSelectionConfirmed(month, year)
                // Dismissal happens only after the listener has received the values.
                dismiss()
            }
        } else if (view.id == findViewById<RelativeLayout>(ViewIds.closeLayout).id) { // Dialog Dismiss
            // With a null listener, neither submit nor close dismisses the dialog.
            if (listener != null) {
                dismiss()
            }
        }
        // END Button Click
    }

    // END Click Listeners

    // Create Dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView, since the window rejects feature
        // requests once content has been added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Orientation is read once here, so the layout stays the one chosen when the dialog was
        // created.
        val orientation = activity.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_monthyear_new_selection_landscape)
        } else {
            setContentView(R.layout.dialog_monthyear_new_selection)
        }
        setupViews()
    } // END Create Dialog

    // Month and year selection callback
    interface OnSelectionListener {
        /**
         * month comes from the month spinner's model and year from the year spinner's model, each
         * converted with toString.
         */
        fun onSelectionConfirmed(month: String, year: String)
        // END Interface
    }


}
