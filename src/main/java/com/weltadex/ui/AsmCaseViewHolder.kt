/*
 * A RecyclerView row holder for ASM cases. The constructor finds the row views once and installs
 * both click handlers. bind fills the texts for one ASMModel each time the row is reused, and
 * setListener supplies the row click target later. The call handler reads the phone TextView at
 * tap time rather than the model, so it depends on bind having run for the current row.
 * applyCaseType gives bind the status label and recolours the status view as a side effect.
 */
package com.weltadex.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltadex.model.ASMModel
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UtilityFunctions

import app.listeners.ItemClickListener

/**
 * Binds one case row: shows case id, serial number, customer, phone and a coloured status label,
 * and wires the call and row click handlers.
 */
class AsmCaseViewHolder
/**
 * The activity is used for string and colour lookups and to start the dialer.
 */
constructor(itemView: View, activity: Activity) : RecyclerView.ViewHolder(itemView) {

    // The view fields are nullable but are set in init; the click setup uses !! on llCall and
    // llDataContainer, so the row layout must contain ll_call and ll_data_container or
    // construction throws NullPointerException.
    private var caseIdView: TextView? = null
    private var serialNumberView: TextView? = null
    private var customerNameView: TextView? = null
    private var statusView: TextView? = null
    private var phoneNoView: TextView? = null
    private var llCall: LinearLayout? = null
    private var llDataContainer: LinearLayout? = null

    // Kept as a field so that applyCaseType and bind can reach it; it is set once in init and
    // never cleared.
    private var activity: Activity? = null
    // Null until setListener is called, and setListener can set it back to null.
    private var listener: ItemClickListener? = null

    init {
        caseIdView = itemView.findViewById(R.id.tv_case_id)
        serialNumberView = itemView.findViewById(R.id.tv_serial_number)
        customerNameView = itemView.findViewById(R.id.tv_customer_name)
        statusView = itemView.findViewById(R.id.tv_status)
        phoneNoView = itemView.findViewById(R.id.tv_phone_no)
        llCall = itemView.findViewById(R.id.ll_call)
        llDataContainer = itemView.findViewById(R.id.ll_data_container)

        this.activity = activity

        // Tapping the call area opens the dialer with the shown phone number prefilled;
        // ACTION_DIAL does not place the call itself.
        llCall!!.setOnClickListener {
            // The number comes from the bound TextView, so it is whatever bind() last set for this
            // row; trim drops spaces and control characters.
            val phoneNumber = phoneNoView!!.text.toString().trim { it <= ' ' }
            // An empty or all-whitespace number shows a toast and does not open the dialer.
            if (TextUtils.isEmpty(phoneNumber)) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    "Support Phone Number is blank"
                )
                return@setOnClickListener
            }
            // The number goes into the tel: URI as shown, so only its outer whitespace is removed;
            // for example, a row showing 98 765 gives tel:98 765.
            val intent: Intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            // This uses the constructor's activity parameter directly, not the nullable field.
            activity.startActivity(intent)
        }

        // The row click is passed on only if a listener was set through setListener; otherwise the
        // tap does nothing.
        llDataContainer!!.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place; while
            // the adapter is updating it can be RecyclerView.NO_POSITION (-1), and that value is
            // passed on unchanged.
            listener?.onItemClick(it, adapterPosition)
        }
    }

    // Maps activityType "1" to "4" to its label string and colours statusView to match. Any other
    // value, null or blank returns "" and leaves the status colours as they were, so a recycled
    // row can keep an earlier row's colours.
    private fun applyCaseType(caseType: String?): String {
        // Stays "" unless one of the four branches matches.
        var tempCaseType = ""
        if (null != caseType && !AppUtils.isBlank(caseType)) {
            // Comparing with ignoreCase true is the same as exact matching for digit strings, so "
            // 1" with a leading space matches no branch.
            if (caseType.equals("1", true)) {
                tempCaseType = activity!!.getString(R.string.case_type_one)
                // On API 23 and newer ContextCompat resolves the colour with the theme; older
                // releases fall back to Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
                    statusView?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                } else {
                    statusView?.setBackgroundColor(activity!!.resources.getColor(R.color.colorPrimary))
                    statusView?.setTextColor(activity!!.resources.getColor(R.color.white))
                }
            } else if (caseType.equals("2", true)) {
                // Types 1, 3 and 4 use white text on primary, red and dark red; type 2 alone uses
                // black text on yellow.
                tempCaseType = activity!!.getString(R.string.case_type_two)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.yellow))
                    statusView?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
                } else {
                    statusView?.setBackgroundColor(activity!!.resources.getColor(R.color.yellow))
                    statusView?.setTextColor(activity!!.resources.getColor(R.color.black))
                }
            } else if (caseType.equals("3", true)) {
                tempCaseType = activity!!.getString(R.string.case_type_three)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.red))
                    statusView?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                } else {
                    statusView?.setBackgroundColor(activity!!.resources.getColor(R.color.red))
                    statusView?.setTextColor(activity!!.resources.getColor(R.color.white))
                }
            } else if (caseType.equals("4", true)) {
                tempCaseType = activity!!.getString(R.string.case_type_four)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.darkred))
                    statusView?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                } else {
                    statusView?.setBackgroundColor(activity!!.resources.getColor(R.color.darkred))
                    statusView?.setTextColor(activity!!.resources.getColor(R.color.white))
                }
            }
        }

        return tempCaseType
    }

    // Resets the text colours before setting the text, so a recycled holder always starts from
    // black text.
    fun bind(item: ASMModel) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            caseIdView?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            serialNumberView?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            customerNameView?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            phoneNoView?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        } else {
            caseIdView?.setTextColor(activity!!.resources.getColor(R.color.black))
            serialNumberView?.setTextColor(activity!!.resources.getColor(R.color.black))
            customerNameView?.setTextColor(activity!!.resources.getColor(R.color.black))
            phoneNoView?.setTextColor(activity!!.resources.getColor(R.color.black))
        }

        // Model values go in as they are, nulls included, and the text set on phoneNoView is what
        // the call handler later dials.
        UtilityFunctions.setTextVisible(caseIdView, item.caseId, true)
        UtilityFunctions.setTextVisible(serialNumberView, item.serialNumber, true)
        UtilityFunctions.setTextVisible(customerNameView, item.customer, true)
        UtilityFunctions.setTextVisible(phoneNoView, item.phone, true)
        // The label may be "" for an unknown case type; setTextVisible gets that empty string
        // rather than null.
        UtilityFunctions.setTextVisible(statusView, applyCaseType(item.activityType), true)
    }

    // May be called at any time after construction; the row click reads the field on each tap, so
    // the latest listener wins.
    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }
}
