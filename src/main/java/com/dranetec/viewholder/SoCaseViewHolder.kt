/*
 * Shows one case in a list row and reacts to its two tap areas. bind writes the case ID, serial
 * number, customer and phone into their views and passes activityType through applyStatus, which
 * returns a label and recolours the status view. Tapping the call area opens the dialer with the
 * phone text currently shown. Tapping the card reports the adapter position to the listener given
 * by setListener.
 */
package com.dranetec.viewholder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.listeners.ItemClickListener

import com.solvelix.rise.R
import com.dranetec.model.SoModel
import com.utils.AppUtils
import com.utils.UtilityFunctions

class SoCaseViewHolder(itemView: View, private val activity: Activity) : RecyclerView.ViewHolder(itemView) {

    private val tvCaseId: TextView? = itemView.findViewById(R.id.tv_case_id)
    private val tvSerialNumber: TextView? = itemView.findViewById(R.id.tv_serial_number)
    private val tvCustomerName: TextView? = itemView.findViewById(R.id.tv_customer_name)
    private val tvStatus: TextView? = itemView.findViewById(R.id.tv_status)
    private val llCall: LinearLayout = itemView.findViewById(R.id.ll_call)
    private val tvPhoneNumber: TextView? = itemView.findViewById(R.id.tv_phone_no)

    private val llDataContainer: LinearLayout = itemView.findViewById(R.id.ll_data_container)
    private var listener: ItemClickListener?=null

    init {
        llCall.setOnClickListener { onCallClick(it) }
        llDataContainer.setOnClickListener { onCardClick(it) }
    }

    private fun onCallClick(view: View) {
        run {
            // Reads the number from the bound text view rather than the model, so it dials
            // whatever bind last displayed, with surrounding spaces trimmed.
            val number = tvPhoneNumber!!.text.toString().trim()
            // A blank number shows a throttled toast instead of opening an empty dial screen.
            if (TextUtils.isEmpty(number)) {
                val message = "Support Phone Number is blank"
                UtilityFunctions.showShortThrottledToast(activity, message)
                return
            }
            val dial = "tel:$number"
            // ACTION_DIAL only fills the dialer with the number; the user still has to press call.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(dial)))
        }
    }

    private fun onCardClick(view: View) {
        // adapterPosition can be NO_POSITION (-1) while the row is being removed, and the listener
        // receives that value unchanged.
        this.listener?.onItemClick(view, this.adapterPosition)
    }

    fun bind(model : SoModel) {
        UtilityFunctions.setTextVisible(tvCaseId,model.caseID, true)
        UtilityFunctions.setTextVisible(tvSerialNumber,model.serialnumber, true)
        UtilityFunctions.setTextVisible(tvCustomerName,model.customer,true)
        UtilityFunctions.setTextVisible(tvPhoneNumber,model.phone,true)

        val caseType = applyStatus(model.activityType)
        UtilityFunctions.setTextVisible(tvStatus,caseType,true)
    }

    // maps the case type key to its label and colours the status view accordingly
    private fun applyStatus(caseTypeKey: String?): String {
        // Any key other than "1" or "2", including null or blank, returns an empty string and
        // leaves the colours untouched; for example, "3" yields "".
        var caseTypeVal = ""
        if (caseTypeKey != null && !AppUtils.isBlank(caseTypeKey)) {
            if (caseTypeKey.equals("1", ignoreCase = true)) {
                caseTypeVal = activity.getString(R.string.case_type_one)
                tvStatus?.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                tvStatus?.setTextColor(ContextCompat.getColor(activity, R.color.white))
            } else if (caseTypeKey.equals("2", ignoreCase = true)) {
                caseTypeVal = activity.getString(R.string.case_type_two)
                tvStatus?.setBackgroundColor(ContextCompat.getColor(activity, R.color.yellow))
                tvStatus?.setTextColor(ContextCompat.getColor(activity, R.color.black))
            }
        }
        return caseTypeVal
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }
}
