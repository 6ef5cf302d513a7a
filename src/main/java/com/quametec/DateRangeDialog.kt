/*
 * Shows a dialog where the user picks a from date and a to date, and passes the pair to a
 * listener. onCreate chooses a layout by screen orientation. bindViews then finds the views, fills
 * both text fields from the constructor strings, and sends every click to onClick. onClick drops
 * rapid repeat taps and then does one of three things: checks and reports both dates, reports a
 * clear, or opens a date picker for one field. The two EditTexts are the shared state; the picker
 * callback reads both when a date comes back and writes only the field being edited.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.DatePickerCustomDialog
import com.utils.UtilityFunctions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * fromDate and toDate are only the starting texts of the fields. The listener may be null; in that
 * case Apply and Clear All do nothing and the dialog stays open.
 */
class DateRangeDialog(
    private val activity: Activity,
    private var fromDate: String,
    private var toDate: String,
    private val listener: DateRangeListener?,
) : Dialog(activity), View.OnClickListener {

    /**
     * These stay null until bindViews runs from onCreate. onClick and showDatePicker dereference
     * them with !!, so neither may run before the dialog is created.
     */
    private var startDateLayout: RelativeLayout? = null
    private var startDate: EditText? = null
    private var startDateButton: RelativeLayout? = null
    private var endDateLayout: RelativeLayout? = null
    private var endDate: EditText? = null
    private var endDateButton: RelativeLayout? = null

    private var applyLayout: LinearLayout? = null
    private var clearAllButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestFeature must come before setContentView, because Android refuses window features
        // once content has been set.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)

        // The layout is chosen once, at creation. Both layouts must contain every ID that
        // bindViews looks up, or one of its !! dereferences throws.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.dialog_date_from_to_landscape)
        } else {
            setContentView(R.layout.dialog_date_from_to)
        }

        // Transparent background so the layout's rounded corners show
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // This must follow setContentView, because findViewById searches the content that was just
        // set.
        bindViews()
    }

    fun bindViews() {
        startDateLayout = findViewById(R.id.rl_start_date);
        endDateLayout = findViewById(R.id.rl_end_date);

        startDate = findViewById(R.id.et_start_date);
        endDate = findViewById(R.id.et_end_date);


        startDateButton = findViewById(R.id.btn_start_date);
        endDateButton = findViewById(R.id.btn_end_date);
        clearAllButton = findViewById(R.id.btn_clear_all);
        applyLayout = findViewById(R.id.ll_apply);


        // A blank starting value leaves the field empty. validateDates then rejects it, and
        // showDatePicker seeds the picker with today instead.
        if (AppUtils.isNotBlank(fromDate)) {
            startDate!!.setText(fromDate)
        } else {
            startDate!!.setText("")
        }

        if (AppUtils.isNotBlank(toDate)) {
            endDate!!.setText(toDate)
        } else {
            endDate!!.setText("")
        }

        // All these views share one listener, and onClick tells them apart by view id.
        val toClick = arrayOf<View>(
            findViewById<Button>(ViewIds.applyButton)!!,
            clearAllButton!!,
            applyLayout!!,
            startDateLayout!!,
            endDateLayout!!,
            startDate!!,
            endDate!!,
            startDateButton!!,
            endDateButton!!,
            clearAllButton!!
        )

        setClickListeners(toClick)
    }


    /**
     * A field passes only if its text is exactly 10 characters, the length of a dd/MM/yyyy string
     * (2+1+2+1+4). Only the first failing field gets a toast.
     */
    private fun validateDates(): Boolean {
        // Basic validation
        if (startDate!!.length() != 10) {
            Toast.makeText(activity, "Please select from date", Toast.LENGTH_SHORT).show()
            return false
        }

        if (endDate!!.length() != 10) {
            Toast.makeText(activity, "Please select to date", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * The field's current text seeds the picker, or today's date when the field is blank. Both
     * branches pass the same range enum, so they differ only in which field is read and later
     * written.
     */
    private fun showDatePicker(dateField: DateField) {
        if (!AppUtils.isContextAlive(activity)) {
            return
        }

        var isFromDateSelecting = false
        var dateToBeSelect = ""
        var dateEnums = DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT
        if (dateField == DateField.StartDate) { //from
            isFromDateSelecting = true
            dateToBeSelect = startDate!!.text.toString()
            dateEnums = DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT
        } else { //to
            isFromDateSelecting = false
            dateToBeSelect = endDate!!.text.toString()
            dateEnums = DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT
        }

        if (AppUtils.isBlank(dateToBeSelect)) {
            dateToBeSelect = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
        }


        // The callback runs after the user picks a date. It reads both EditTexts at that moment,
        // and from this call it keeps only isFromDateSelecting.
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", dateToBeSelect, dateEnums, 0) { selectedDate, datePickerDialog ->

            if (!AppUtils.isContextAlive(activity)) {
                datePickerDialog.dismiss()
                return@showDateDialog
            }


            if (datePickerDialog != null) {
                if (!datePickerDialog.isShowing) {
                    datePickerDialog.show()
                } else {
                    datePickerDialog.dismiss()
                }
            }

            if (AppUtils.isBlank(selectedDate)) {
                return@showDateDialog
            }



            // Locale.US makes the digits in the pattern parse the same way on every device locale.
            val dfDate = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            var fromDateObj: Date? = null
            var barrierDateObj: Date? = null

            // Equal dates are accepted. Example: choosing 10/05/yyyy as the start while the end
            // holds 01/05/yyyy parses the start as after the end, so a toast is shown and the
            // start field is cleared.
            if (isFromDateSelecting) {

                // With no end date there is nothing to compare against, so any start date is
                // accepted.
                if (AppUtils.isBlank(endDate!!.text.toString())) {
                    startDate!!.setText(selectedDate)
                    return@showDateDialog
                }



                fromDateObj = dfDate.parse(selectedDate)
                barrierDateObj = dfDate.parse(endDate!!.text.toString())
                if (fromDateObj.equals(barrierDateObj) || fromDateObj.before(barrierDateObj)) {
                    startDate!!.setText(selectedDate)
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, "From Date should be before To Date.")
                    startDate!!.setText("");

                }
            } else {

                // Likewise, with no start date any end date is accepted.
                if (AppUtils.isBlank(startDate!!.text.toString())) {
                    endDate!!.setText(selectedDate)
                    return@showDateDialog
                }


                // Here the existing start date is the lower bound and the newly chosen date is the
                // upper bound.
                fromDateObj = dfDate.parse(startDate!!.text.toString())
                barrierDateObj = dfDate.parse(selectedDate)
                if (fromDateObj.equals(barrierDateObj) || fromDateObj.before(barrierDateObj)) {
                    endDate!!.setText(selectedDate)
                } else {

                    UtilityFunctions.showShortThrottledToast(activity, "To Date should be after From Date.")
                    // A rejected date empties only the field being edited; the other field keeps
                    // its value.
                    endDate!!.setText("")
                }
            }
        }
    }

    private fun setClickListeners(views: Array<View>) {
        if (views.isNotEmpty()) {
            for (view in views) {
                view.setOnClickListener(this)
            }
        }

    }


    /**
     * All views share this one timestamp, and it only changes when a click is accepted. Example:
     * taps at 5000 ms and 5800 ms drop the second, while a tap at 6100 ms is accepted.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()


        // The Apply button is looked up by ViewIds.applyButton on each click, not kept in a field.
        if (v.id == findViewById<Button>(ViewIds.applyButton).id) {
            if (startDate != null && endDate != null) {
                if (!validateDates()) return
                // dismiss runs inside let, so a valid Apply with no listener leaves the dialog
                // open.
                listener?.let {
                    it.onDatesSelected(startDate!!.text.toString(), endDate!!.text.toString())
                    dismiss()
                }
            }
        } else if (v.id == clearAllButton!!.id) {
            // The fields are not emptied here; the listener is only told to clear, and the dialog
            // closes.
            listener?.let {
                it.onClearAll()
                dismiss()
            }
        } else if (v.id == startDateLayout!!.id || v.id == startDate!!.id || v.id == startDateButton!!.id) {
            showDatePicker(DateField.StartDate)

        } else if (v.id == endDateLayout!!.id || v.id == endDate!!.id || v.id == endDateButton!!.id) {
            showDatePicker(DateField.EndDate)

        }
    }

    private enum class DateField {
        StartDate, EndDate
    }

    /**
     * onDatesSelected receives the raw field texts after validateDates, in the picker's dd/MM/yyyy
     * pattern or as the constructor strings were given.
     */
    interface DateRangeListener {
        fun onDatesSelected(startDate: String, endDate: String)
        fun onClearAll()
    }
}
