/*
 * Shows a dialog with a month spinner and a year spinner and reports the chosen pair to a
 * MonthYearSelectedListener. onCreate picks a portrait or landscape layout, then initViews fills
 * both spinners from UtilityFunctions lists and wires the submit and close controls. The spinner
 * listeners store the current YearMonthModel items in selectedMonth and selectedYear, and onClick
 * reads those fields when submit is pressed, so the dialog must be created before either control
 * is used.
 */
package com.quametec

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
 * With a null listener, neither submit nor close does anything beyond recording the click time.
 */
class MonthYearDialog(activity: Activity,selectedMonth: String,selectedYear: String,private val listener: MonthYearSelectedListener?) : Dialog(activity),View.OnClickListener{
    /**
     * Receives the month field of the chosen month item and the year field of the chosen year
     * item, both as strings.
     */
    interface MonthYearSelectedListener{
        fun onSelected(month: String, year: String)
    }

    /**
     * SystemClock.elapsedRealtime value of the last accepted click; starting at 0 lets the first
     * click through.
     */
    private var lastClickTime: Long = 0
    private val activity:Activity

    /**
     * Set by the spinner callbacks; stays null until a spinner reports a selection.
     */
    private var selectedMonth:YearMonthModel? = null
    private var selectedYear:YearMonthModel? = null

    init{
        this.activity = activity
    }

    /**
     * Builds both adapters, attaches them and installs selection listeners; a spinner with exactly
     * one entry is made non-clickable since there is nothing else to choose.
     */
    private fun setupSpinners() {
        // Month spinner
        val monthAdapter = ArrayAdapter(activity, R.layout.simple_spinner_item, UtilityFunctions.getMonthModels())
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(ViewIds.monthSpinner)!!.adapter = monthAdapter

        if(monthAdapter.count ==1)
        {
            findViewById<Spinner>(ViewIds.monthSpinner)!!.isClickable=false
        }
        findViewById<Spinner>(ViewIds.monthSpinner)!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                selectedMonth = monthAdapter.getItem(position)
                if (selectedMonth!=null) {
                    AppLogger.debug(
                        "retail_app",
                        "FillData by selectMonth" + selectedMonth!!.month.toString() + "," + selectedMonth!!.year.toString() + ","
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }

        }


        // Year spinner
        val yearAdapter = ArrayAdapter(activity, R.layout.simple_spinner_item, UtilityFunctions.getYearList())
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(ViewIds.yearSpinner)!!.adapter = yearAdapter

        if(yearAdapter.count ==1)
        {
            findViewById<Spinner>(ViewIds.yearSpinner)!!.isClickable=false
        }
        findViewById<Spinner>(ViewIds.yearSpinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                selectedYear =  yearAdapter.getItem(position)
                if (selectedYear!=null) {
                    AppLogger.debug(
                        "retail_app",
                        "FillData by selectyear" + selectedYear!!.month.toString() + "," + selectedYear!!.year.toString() + ","
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }

        }

    }

    fun initViews(){
        setupSpinners()
        findViewById<Button>(ViewIds.submitButton).setOnClickListener(this)
        findViewById<RelativeLayout>(ViewIds.closeLayout).setOnClickListener(this)


    }

    override fun onClick(view: View?) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        // The time is recorded only for accepted clicks: with clicks at 5000 ms, 5600 ms and 6100
        // ms, the second is dropped (600 < 1000) and the third is accepted (6100 - 5000 = 1100).
        lastClickTime = SystemClock.elapsedRealtime()

        // Compares view ids; submit sends the stored month and year, then dismisses the dialog.
        if (view!!.id == findViewById<Button>(ViewIds.submitButton)!!.id) {
            if(listener!=null)
            {
                listener?.onSelected(selectedMonth!!.month.toString(),selectedYear!!.year.toString())
                this.dismiss()
            }

        }else if (view.id == findViewById<RelativeLayout>(ViewIds.closeLayout)!!.id) {
            if(listener!=null)
            {
                this.dismiss()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, because Android accepts
        // window features only before content is added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val configuration = activity.resources.configuration

        // Orientation is read once, at creation; both layouts must provide every ViewIds entry
        // used in initViews, because each lookup result is dereferenced directly.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_monthyear_new_selection_landscape)
            } else {
            setContentView(R.layout.dialog_monthyear_new_selection)
        }
        initViews()
    }
}
