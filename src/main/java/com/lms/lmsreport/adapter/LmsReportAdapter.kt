/*
 * Shows per-user lead counts as table rows, with one cell per count. Each column is an included
 * layout holding a TextView with id tvCellValue, so bind finds the column first and then that
 * cell. setItems supplies or replaces the list and clearItems empties it; callers can read the
 * list but not reassign it.
 */
package com.lms.lmsreport.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.lms.lmsreport.lead.LeadCounts
import com.utils.AppUtils

class LmsReportAdapter(private val activity: Activity) :
    RecyclerView.Adapter<LmsReportAdapter.ViewHolder?>() {

    /**
     * Holds the caller's list itself, not a copy, so clearItems also empties the list the caller
     * passed to setItems.
     */
    var items: MutableList<LeadCounts>? = null
        private set

    fun clearItems() {
        // With no list there is nothing to clear, but the view is still told to redraw.
        if (items == null) {
            notifyDataSetChanged()
            return
        }
        items!!.clear()
        notifyDataSetChanged()
    }

    fun setItems(items: MutableList<LeadCounts>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_lms_report, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the user id cell gets this style: primary colour and 14sp text. A null view is
         * ignored.
         */
        private fun setTextStyle(textView: TextView?) {
            if (textView == null) {
                return
            }
            textView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        fun bind(leadCounts: LeadCounts, position: Int) {
            // The style is reapplied on every bind, and since it sets the same values each time,
            // recycled rows end up the same.
            itemView.findViewById<View>(ViewIds.layoutUserId).findViewById<TextView>(ViewIds.tvCellValue)
                .also { setTextStyle(it) }
                .setText(leadCounts.userId)
            itemView.findViewById<View>(ViewIds.layoutAllocated).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.allocated)
            itemView.findViewById<View>(ViewIds.layoutWaiting).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.waiting)
            itemView.findViewById<View>(ViewIds.layoutMetCustomer).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.metCustomer)
            itemView.findViewById<View>(ViewIds.layoutLost).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.lost)
            itemView.findViewById<View>(ViewIds.layoutSuccess).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.success)
            itemView.findViewById<View>(ViewIds.layoutRejected).findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.rejected)
            // The total cell shows the server's total when it is not blank and otherwise falls
            // back to leadCounts.sumAll(), so a row without a total still gets a figure.
            if (AppUtils.isNotBlank(leadCounts.total)) itemView.findViewById<View>(ViewIds.layoutTotal)
                .findViewById<TextView>(
                    ViewIds.tvCellValue
                )
                .setText(leadCounts.total) else itemView.findViewById<View>(ViewIds.layoutTotal)
                .findViewById<TextView>(ViewIds.tvCellValue)
                .setText(leadCounts.sumAll().toString())
            // Clears the total cell's background on every bind.
            itemView.findViewById<View>(ViewIds.layoutTotal).background =
                null
            checkNotNull(items).size
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
