/*
 * Shows a year-only picker built on the same month-year dialog layouts and reports the chosen year
 * to a YearSelectedListener. onCreate selects the portrait or landscape layout and calls
 * initViews, which retitles the dialog, hides the month row and fills the single year spinner from
 * UtilityFunctions.getYearsSince2019. The spinner listener keeps the current item in selectedYear,
 * which onClick reads when submit is pressed.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.YearMonthModel
import com.utils.AppLogger
import com.utils.UtilityFunctions

/**
 * With a null listener, neither submit nor close dismisses the dialog; only the click time is
 * recorded.
 */
class YearSelectionDialog(activity: Activity,private val listener: YearSelectedListener?) : Dialog(activity),View.OnClickListener {
    interface YearSelectedListener {
        fun onSelected(year: String)
    }

    /**
     * Elapsed-realtime stamp of the last accepted click, shared by submit and close.
     */
    private var lastClickTime: Long = 0
    private val activity:Activity
    private var selectedYear:YearMonthModel? = null

    init{
        this.activity = activity
    }

    /**
     * A list with exactly one entry leaves the spinner non-clickable, since nothing else can be
     * chosen.
     */
    private fun setupYearSpinner() {
        val yearAdapter = ArrayAdapter(activity, R.layout.simple_spinner_item, UtilityFunctions.getYearsSince2019())
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(ViewIds.yearSpinner)!!.adapter = yearAdapter
        // Preselect the last year in the list
        findViewById<Spinner>(ViewIds.yearSpinner)!!.setSelection(UtilityFunctions.getYearsSince2019().size - 1)


        if(yearAdapter.count ==1)
        {
            findViewById<Spinner>(ViewIds.yearSpinner)!!.isClickable=false
        }
        findViewById<Spinner>(ViewIds.yearSpinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each reported selection replaces selectedYear with the adapter item at that
            // position; the log line prints both its month and year fields.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                 selectedYear =  yearAdapter.getItem(position)
                if (selectedYear!=null) {
                    AppLogger.debug(
                        "retail_app",
                        "FillData by selectMonth" + selectedYear!!.month.toString() + "," + selectedYear!!.year.toString() + ","
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }

        }
        }


    fun initViews(){
        // The shared layout is relabelled for a year-only choice, and its month row is hidden
        // before the spinner is set up.
        findViewById<TextView>(ViewIds.titleText).setText("Select Year")
        findViewById<TextView>(ViewIds.yearLabel).setText("Year")
        findViewById<LinearLayout>(ViewIds.monthLayout).visibility= View.GONE
        setupYearSpinner()
        findViewById<Button>(ViewIds.submitButton).setOnClickListener(this)
        findViewById<RelativeLayout>(ViewIds.closeLayout).setOnClickListener(this)


    }



    override fun onClick(view: View?) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        // Example: after a click is accepted at 8000 ms, a click at 8900 ms is dropped (900 <
        // 1000), and lastClickTime stays at 8000.
        lastClickTime = SystemClock.elapsedRealtime()

        if (view!!.id == findViewById<Button>(ViewIds.submitButton)!!.id) {
            if(listener!=null)
            {

                // Only the year field of the stored item is sent; the dialog then closes.
                listener?.onSelected(selectedYear!!.year.toString())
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
        // Must precede setContentView, because Android accepts window features only before content
        // is added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val configuration = activity.resources.configuration

        // Landscape and portrait each get their own layout, chosen from the activity's
        // configuration at creation.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_monthyear_new_selection_landscape)
        } else {
            setContentView(R.layout.dialog_monthyear_new_selection)
        }
        initViews()
    }
}
