/*
 * Drives a report screen where the user picks a from-date and a to-date, each in dd/MM/yyyy form.
 * initViews hides some layout sections, makes both date fields read-only, and fills them with
 * today's date. A click on either field goes through dateClickListener and onDateFieldClick to a
 * date-picker dialog. Each dialog's callback passes the chosen date to applyFromDate or
 * applyToDate. Those methods check the date against the other field, write it, and only then close
 * the dialog. Views are looked up through findCachedView, which keeps each found view in
 * viewCache.
 */
package com.reports.ispreport

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.DatePickerCustomDialog
import com.utils.Display
import com.utils.UtilityFunctions

class IspReportActivity : ToolbarBaseActivity() {

    /**
     * Keyed by layout resource id; findCachedView only ever stores views that were found.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Set in initViews and used as the context for toasts, field errors and dialogs; it is null
     * until initViews runs.
     */
    private var activity: Activity? = null
    private var currentDate: String = ""

    /**
     * One listener serves both date fields; onDateFieldClick tells them apart by the clicked
     * view's id.
     */
    private val dateClickListener = View.OnClickListener { v ->
        onDateFieldClick(this, v)
    }

    /**
     * Used both to format today's date and as the pattern for both pickers; the split in
     * validateDateRange relies on this order, with the month at index 1 and the year at index 2.
     */
    private val dd_MM_yyyy: String = "dd/MM/yyyy";

    private val todayDate = UtilityFunctions.getCurrentDateFormatted(dd_MM_yyyy)

    private val datatype = ArrayList<String>()
    private val attributeval = ArrayList<String>()


    override fun getToolbarTitle(): String {
        return getString(R.string.isp_report)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_isp_report
    }

    override fun initViews() {

        activity = this@IspReportActivity

        // Read-only fields mean values arrive only through the picker dialogs and their apply
        // methods.
        UtilityFunctions.makeEditTextReadOnly(findCachedView(R.id.et_from_date) as EditText?)
        UtilityFunctions.makeEditTextReadOnly(findCachedView(R.id.et_to_date) as EditText?)

        (findCachedView(R.id.cl_pwd) as LinearLayout).setVisibility(View.GONE)
        (findCachedView(R.id.rgst_Date) as CardView).setVisibility(View.GONE)
        (findCachedView(R.id.btnMemSearch) as CardView).setVisibility(View.GONE)
        // Both fields start on the same day, which passes the same-month check; this also makes
        // the from-field non-blank, so applyFromDate always runs its comparison.
        currentDate = UtilityFunctions.getCurrentDateFormatted(dd_MM_yyyy)

        (findCachedView(R.id.et_from_date) as EditText).setText(currentDate)
        (findCachedView(R.id.et_to_date) as EditText).setText(currentDate)

        (findCachedView(R.id.et_from_date) as EditText).setOnClickListener(dateClickListener)
        (findCachedView(R.id.et_to_date) as EditText).setOnClickListener(dateClickListener)

    }

    // Returns true only when both dates lie in the same month of the same year.
    private fun validateDateRange(
        fromDate: String,
        toDate: String,
        display: Display
    ): Boolean {
        // Every blank case ends in false. The display argument only chooses the feedback: a toast,
        // an error on the field, or nothing for DISPLAY_NONE.
        if (AppUtils.isBlank(fromDate)) {
            if (display == Display.DISPLAY_TOAST) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"From date\".")
            } else if (display == Display.DISPLAY_ERROR) {
                UtilityFunctions.showFieldError(
                    activity,
                    findCachedView(R.id.et_from_date) as EditText?,
                    "Please select \"From date\".",
                    true
                )
                return false
            }
        } else if (AppUtils.isBlank(toDate)) {
            if (display == Display.DISPLAY_TOAST) {
                UtilityFunctions.showShortThrottledToast(activity, "Please select \"To date\".")
            } else if (display == Display.DISPLAY_ERROR) {
                UtilityFunctions.showFieldError(
                    activity,
                    findCachedView(R.id.et_to_date) as EditText?,
                    "Please select \"To date\".",
                    true
                )
            }
            return false
        } else {
            var fromDate = fromDate
            var toDate = toDate
            // Example: "05/03/2024" and "28/03/2024" are both 10 characters and split into month
            // "03" and year "2024", so the result is true; "5/3/2024" has 8 characters and gives
            // false.
            if (fromDate.length == 10 && toDate.length == 10) {
                if (fromDate.contains("-") && toDate.contains("-")) {
                    fromDate = fromDate.replace("-", "/")
                    toDate = toDate.replace("-", "/")
                }
                if (fromDate.contains("/") && toDate.contains("/")) {
                    val dateParts =
                        fromDate.split("/")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                    val fMonth = dateParts[1]
                    val dateParts1 =
                        toDate.split("/")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                    val tMonth = dateParts1[1]
                    val fYear = fromDate.split("/")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[2]
                    val tYear = toDate.split("/")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[2]
                    // The order of the two dates is not checked here; applyToDate compares them
                    // before calling this method.
                    if (fMonth == tMonth) {
                        if (fYear == tYear) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun onDateFieldClick(host: IspReportActivity, view: View) {
        // Any other view id is ignored.
        when (view.id) {
            R.id.et_from_date -> host.showFromDatePicker()
            R.id.et_to_date -> host.showToDatePicker()
        }
    }


    fun showFromDatePicker() {
        val activity: Activity? = this.activity
        val fromDateText = (findCachedView(R.id.et_from_date) as EditText).text.toString()

        // The chosen date is not written directly; applyFromDate checks it against the to-date
        // first.
        DatePickerCustomDialog.showDateDialog(
            activity, dd_MM_yyyy, fromDateText,
            DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT, 0, object: DatePickerCustomDialog.DateSelectListener {
            override fun onDateSelected(date: String?, dialog: Dialog?) {
                applyFromDate(this@IspReportActivity, date, dialog)
            }
        })
    }

    private fun applyFromDate(
        host: IspReportActivity,
        date: String?,
        dialog: Dialog?
    ) {
        val existingFromDate = (host.findCachedView(R.id.et_from_date) as EditText).text
        // On rejection the method returns before setText and before dismissing, so the field keeps
        // its value and the dialog stays open for another choice.
        if (AppUtils.isNotBlank(existingFromDate.toString())) {
            val currentToDate = (host.findCachedView(R.id.et_to_date) as EditText).text
            if (!UtilityFunctions.isDateOnOrAfter(date, currentToDate.toString())) {
                UtilityFunctions.showShortThrottledToast(
                    host.activity,
                    "From-Date must be smaller than To-Date"
                )

                return
            }
        }
        (host.findCachedView(R.id.et_from_date) as EditText).setText(date)
        if (!AppUtils.isContextAlive(host.activity)) {
            dialog!!.dismiss()
        }
        // The dialog is dismissed only while it is still showing, so it is not closed twice after
        // the branch above.
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss()
        }
    }

    fun showToDatePicker() {
        // Any exception from the casts or from opening the dialog is printed and swallowed, so a
        // failed click simply does nothing.
        try {
            val fromDateText = (findCachedView(R.id.et_from_date) as EditText).text.toString()
            val fromDateCheckText = (findCachedView(R.id.et_from_date) as EditText).text.toString()
            // Both arguments are the from-date text, so only that field's format is checked. Both
            // branches give the trimmed from-date, so the To picker always opens on the current
            // from-date.
            val fromDateSelected = validateDateRange(fromDateText, fromDateCheckText, Display.DISPLAY_NONE)
            val defaultDate = if (fromDateSelected) {
                (findCachedView(R.id.et_from_date) as EditText).text.toString().trim {it <= ' ' }
            } else {
                (findCachedView(R.id.et_from_date) as EditText).text.toString().trim {it <= ' ' }
            }
            DatePickerCustomDialog.showDateDialog(
                activity,
                dd_MM_yyyy,
                defaultDate,
                DatePickerCustomDialog.DateEnum.ONE_MONTH,
                0,
                object : DatePickerCustomDialog.DateSelectListener {
                    override fun onDateSelected(date: String?, dialog: Dialog?) {
                        applyToDate(this@IspReportActivity, date, dialog)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyToDate(
        host: IspReportActivity,
        date: String?,
        dialog: Dialog?
    ) {


        // Two checks run in turn, order and then same month. Each failure returns before the field
        // is written and before the dialog is dismissed.
        val existingFromDate = (host.findCachedView(R.id.et_from_date) as EditText).text.toString().trim { it <= ' ' }
        if (!UtilityFunctions.isDateOnOrAfter(existingFromDate, date)) {
            UtilityFunctions.showShortThrottledToast(
                host.activity,
                "To-Date must be greater than From-Date"
            )


            return
        }
        // With DISPLAY_ERROR, a blank from-date marks that field. Example: from "28/02/2024" and
        // to "02/03/2024" compare month "02" with "03" and are rejected, although the dates are
        // only days apart.
        val valid: Boolean =
            host.validateDateRange(existingFromDate, date!!, Display.DISPLAY_ERROR)
        if (!valid) {
            UtilityFunctions.showShortThrottledToast(
                host.activity,
                "From-Date and To-Date should be within a month only"
            )


            return
        }
        (host.findCachedView(R.id.et_to_date) as EditText).setText(date)

        if (!AppUtils.isContextAlive(host.activity)) {
            dialog!!.dismiss()
        }
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss()
        }
    }

    // Looks up a view once and keeps it in viewCache for later calls.
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        // Ids that are not found are never stored, so each later call for them repeats
        // findViewById.
        if (view == null) {
            view = findViewById<View>(id)
            if (view == null) {
                return null
            }
            cache[id] = view
        }
        return view
    }

}
