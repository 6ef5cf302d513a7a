/*
 * Renders a list of ViewFocListModel records as cards in a RecyclerView and reports taps on a card
 * to a caller-supplied listener. The adapter holds a nullable list that setSchemes replaces
 * wholesale, which triggers a full rebind. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder hands each record and its position to ViewHolder.bind. bind formats the
 * distributor, retailer, address, quantity, period, approval and submission views, hiding those
 * with nothing to show, and attaches a click handler that forwards through listener.
 */
package com.quametec.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.ViewFocListModel
import com.utils.AppUtils.isBlank
import com.utils.AppUtils.isNotBlank

class FocSchemeAdapter(val activity: Activity, private var schemes: List<ViewFocListModel>?) :
    RecyclerView.Adapter<FocSchemeAdapter.ViewHolder>() {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives taps; while null, taps do nothing.
     */
    var listener: OnSchemeClickListener? = null

    interface OnSchemeClickListener {
        fun onSchemeSelected(position: Int, data: ViewFocListModel, status: Int, isSubmitted: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSchemes(data: List<ViewFocListModel>?) {
        // The parameter is nullable, but data!! throws NullPointerException on null. A null list
        // can only reach the adapter through the constructor.
        this.schemes = data!!
        // Every row is rebound because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // schemes!! cannot fail here: getItemCount reports 0 for a null list, so RecyclerView
        // never asks to bind a row.
        val scheme = schemes!![position]
        holder.bind(scheme, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_foc_scheme_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return schemes?.size ?: 0
    }

    /**
     * Ids are just positions, so a record's id changes whenever its position in the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(scheme: ViewFocListModel, position: Int) {

            // Both distributor name and id give "Name(ID)", so name "Alpha" with id "D12" shows
            // "Alpha(D12)". Only one of them shows just that value. If both are blank, no branch
            // sets the text.
            val builderDistributor = StringBuilder()
            if (isNotBlank(scheme.distId) && isNotBlank(scheme.distName)) {
                itemView.findViewById<TextView>(ViewIds.distributorName).text = builderDistributor.append(scheme.distName)
                    .append("(").append(scheme.distId).append(")")
            }
            if (isBlank(scheme.distId) && isNotBlank(scheme.distName)) {
                itemView.findViewById<TextView>(ViewIds.distributorName).text = builderDistributor.append(scheme.distName)
            }
            if (isNotBlank(scheme.distId) && isBlank(scheme.distName)) {
                itemView.findViewById<TextView>(ViewIds.distributorName).text = builderDistributor.append(scheme.distId)
            }


            // Same three-case rule as the distributor: "Name(ID)", name only, or id only.
            val builderRetailer = StringBuilder()
            if (isNotBlank(scheme.dlrId) && isNotBlank(scheme.dlrName)) {
                itemView.findViewById<TextView>(ViewIds.retailerName).text = builderRetailer.append(scheme.dlrName)
                    .append("(").append(scheme.dlrId).append(")")
            }
            if (isBlank(scheme.dlrId) && isNotBlank(scheme.dlrName)) {
                itemView.findViewById<TextView>(ViewIds.retailerName).text = builderRetailer.append(scheme.dlrName)
            }
            if (isNotBlank(scheme.dlrId) && isBlank(scheme.dlrName)) {
                itemView.findViewById<TextView>(ViewIds.retailerName).text = builderRetailer.append(scheme.dlrId)
            }


            // The address is trimmed before display; with no address the view is hidden.
            if (isNotBlank(scheme.dlrAddress)) {
                itemView.findViewById<TextView>(ViewIds.retailerAddress).text = "${scheme.dlrAddress}".trim()
            } else {
                itemView.findViewById<TextView>(ViewIds.retailerAddress).visibility = View.GONE
            }

            // The city text ends with ", " so that the city and state views read "City, State"
            // together. City " Town " becomes "Town, ".
            val builderCityState = StringBuilder()
            if (isNotBlank(scheme.dlrCity)) {
                itemView.findViewById<TextView>(ViewIds.retailerCity).text = builderCityState.append("${scheme.dlrCity}".trim())
                    .append(", ")
            } else {
                itemView.findViewById<TextView>(ViewIds.retailerCity).visibility = View.GONE
            }

            if (isNotBlank(scheme.dlrState)) {
                itemView.findViewById<TextView>(ViewIds.retailerState).text = "${scheme.dlrState}".trim()
            } else {
                itemView.findViewById<TextView>(ViewIds.retailerState).visibility = View.GONE
            }


            val builderRO = StringBuilder()
            // salesRoQty!! throws if the sales quantity is null, and a negative sales quantity
            // hides the row. Purchase 5 with sales 2 gives "RO Purchase: 5", two tabs, then "RO
            // Scheme: 2". When the purchase text is blank, 0 is shown in its place.
            if (isNotBlank("${scheme.purchaseRoQty}") && scheme.salesRoQty!! >= 0) {
                itemView.findViewById<TextView>(ViewIds.roQuantity).text = builderRO.append("RO Purchase: ")
                    .append("${scheme.purchaseRoQty}")
                    .append("\t\t")
                    .append("RO Scheme: ")
                    .append(scheme.salesRoQty)
            } else if (isBlank("${scheme.purchaseRoQty}") && scheme.salesRoQty!! >= 0) {
                itemView.findViewById<TextView>(ViewIds.roQuantity).text = builderRO.append("RO Purchase: ")
                    .append("0")
                    .append("\t\t")
                    .append("RO Scheme: ")
                    .append(scheme.salesRoQty)
            } else {
                itemView.findViewById<TextView>(ViewIds.roQuantity).visibility = View.GONE
            }


            val builderUV = StringBuilder()
            // Follows the RO rule, but also hides the row when both quantities are 0. Otherwise it
            // sets the row back to VISIBLE.
            if (isNotBlank("${scheme.purchaseUvQty}") && scheme.salesUvQty!! >= 0) {
                if (scheme.purchaseUvQty == 0 && scheme.salesUvQty == 0) {
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).text = builderUV.append("UV Purchase: ")
                        .append("${scheme.purchaseUvQty}")
                        .append("\t\t")
                        .append("UV Scheme: ")
                        .append(scheme.salesUvQty)
                }
            } else if (isBlank("${scheme.purchaseUvQty}") && scheme.salesUvQty!! >= 0) {
                if (scheme.purchaseUvQty == 0 && scheme.salesUvQty == 0) {
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.uvQuantity).text = builderUV.append("UV Purchase: ")
                        .append("0")
                        .append("\t\t")
                        .append("UV Scheme: ")
                        .append(scheme.salesUvQty)
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.uvQuantity).visibility = View.GONE
            }

            val builderSCA = StringBuilder()
            // The full line shows only when both SCA quantities are present and non-zero. A blank
            // purchase with non-zero sales shows purchase 0, and both zero hides the row. Any
            // other mix falls to the last branch. For example, purchase 3 with sales 0 fails the
            // first two checks and the both-zero check, so it shows "SCA Purchase: 3" and "SCA
            // Scheme: 0".
            if (isNotBlank("${scheme.purchaseScaQty}") && scheme.purchaseScaQty != 0 && isNotBlank("${scheme.salesScaQty}") && scheme.salesScaQty!! != 0) {
                itemView.findViewById<TextView>(ViewIds.scaQuantity).text = builderSCA.append("SCA Purchase: ")
                    .append("${scheme.purchaseScaQty}")
                    .append("\t\t")
                    .append("SCA Scheme: ")
                    .append(scheme.salesScaQty)
            } else if (isBlank("${scheme.purchaseScaQty}") && scheme.salesScaQty!! != 0) {
                itemView.findViewById<TextView>(ViewIds.scaQuantity).text = builderSCA.append("SCA Purchase: ")
                    .append("0")
                    .append("\t\t")
                    .append("SCA Scheme: ")
                    .append(scheme.salesScaQty)
            } else if ((scheme.purchaseScaQty == 0) && (scheme.salesScaQty == 0)) {
                itemView.findViewById<TextView>(ViewIds.scaQuantity).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.scaQuantity).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.scaQuantity).text = builderSCA.append("SCA Purchase: ")
                    .append("${scheme.purchaseScaQty}")
                    .append("\t\t")
                    .append("SCA Scheme: ")
                    .append(scheme.salesScaQty)
            }

            // Month and year show as "month / year". If either is blank, the whole containing
            // layout is hidden, not only the text.
            val builderMonthYear = StringBuilder()
            if (isNotBlank("${scheme.month}") && isNotBlank("${scheme.year}")) {
                itemView.findViewById<TextView>(ViewIds.monthYear).text = builderMonthYear.append("${scheme.month}")
                    .append(" / ").append("${scheme.year}")
            } else {
                itemView.findViewById<LinearLayout>(ViewIds.monthYearLayout).visibility = View.GONE
            }

            // Only a status of exactly 0 reads as pending. Any other value, including null (null
            // != 0 is true in Kotlin), reads as approved.
            if (scheme.status != 0) {
                itemView.findViewById<TextView>(ViewIds.approvalStatus).text = activity.getString(R.string.approved)
            } else {
                itemView.findViewById<TextView>(ViewIds.approvalStatus).text = activity.getString(R.string.approval_pending)
            }


            // As with status, any isSubmitted other than 0, null included, shows the submitted
            // section.
            if (scheme.isSubmitted != 0) {
                itemView.findViewById<LinearLayout>(ViewIds.submittedLayout).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(ViewIds.submittedLayout).visibility = View.GONE
            }


            // The handler passes the position this row was bound with. status!! and isSubmitted!!
            // throw at tap time if either value is null.
            itemView.setOnClickListener {
                listener?.onSchemeSelected(position, scheme, scheme.status!!, scheme.isSubmitted!!)
            }
        }
    }


}
