/*
 * Shows lead count figures per user in a RecyclerView. Each row is made of labelled sections that
 * share the txtValue id. Assigning leadCounts stores the given list and redraws everything, and
 * clearItems empties that same list in place before redrawing. Binding fills the user, allocated,
 * lost, success and total values, styles the user value and hides the start and end sections.
 */
package com.meldeto

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.lms.lmsreport.lead.LeadCounts
import com.utils.AppUtils

class ProspectReportAdapter(private val activity: Activity) :
    RecyclerView.Adapter<ProspectReportAdapter.ProspectReportViewHolder>() {

    /**
     * The caller's list is kept by reference, so changes the caller makes later appear only after
     * another notify.
     */
    var leadCounts: MutableList<LeadCounts>? = null
        set(leadCounts) {
            field = leadCounts
            notifyDataSetChanged()
        }

    /**
     * With no list there is nothing to clear, but the view is still refreshed; otherwise the
     * caller's own list object is emptied.
     */
    fun clearItems() {
        if (leadCounts == null) {
            notifyDataSetChanged()
            return
        }

        leadCounts?.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProspectReportViewHolder, position: Int) {
        holder.bind(leadCounts!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProspectReportViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_prospect_report, parent, false)

        return ProspectReportViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return leadCounts?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Inner so applyTextStyle can use the outer activity to resolve the colour resource.
     */
    inner class ProspectReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun applyTextStyle(view: TextView?) {
            if (view == null) {
                return
            }

            view.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        fun bind(leadCount: LeadCounts, position: Int) {

            // Each section is found first, because txtValue repeats in every section and a direct
            // lookup from itemView would return only the first match.
            val txtFor = itemView.findViewById<View>(R.id.ll_fos).findViewById<TextView>(R.id.txtValue)
            applyTextStyle(txtFor)

            itemView.findViewById<View>(R.id.ll_fos)
                .findViewById<TextView>(R.id.txtValue).text = leadCount.userId
            itemView.findViewById<View>(R.id.ll_allocate)
                .findViewById<TextView>(R.id.txtValue).text = leadCount.allocated
            itemView.findViewById<View>(R.id.ll_lost)
                .findViewById<TextView>(R.id.txtValue).text = leadCount.lost
            itemView.findViewById<View>(R.id.ll_success)
                .findViewById<TextView>(R.id.txtValue).text = leadCount.success
            // When AppUtils.isNotBlank rejects total, the row shows sumAllocatedLostSuccess() as
            // text instead.
            if (AppUtils.isNotBlank(leadCount.total)) {
                itemView.findViewById<View>(R.id.ll_total)
                    .findViewById<TextView>(R.id.txtValue).text = leadCount.total
            } else {
                itemView.findViewById<View>(R.id.ll_total)
                    .findViewById<TextView>(R.id.txtValue).text =
                    leadCount.sumAllocatedLostSuccess().toString()
            }
            itemView.findViewById<View>(R.id.ll_total).background = null

            // Fails when no list is set; the size itself is not used
            leadCounts!!.size

            // Both sections are hidden on every bind, so a recycled row never shows them.
            itemView.findViewById<View>(R.id.ll_hidden_start).visibility = View.GONE
            itemView.findViewById<View>(R.id.ll_hidden_end).visibility = View.GONE
        }

    }


}
