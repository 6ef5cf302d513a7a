/*
 * Shows target-versus-purchase figures for quarterly reports, using the same four-cell
 * progress-table layout as AchievementAdapter2. Each row writes qty, target, purchase and achieved
 * into the header, target, sales and percentage cells. Here the list is a constructor property,
 * and the item count reads it without a null check.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.response.TargetAchievement

class QuarterlyReportAdapter(activity: Activity, private var reports: ArrayList<TargetAchievement>?) : RecyclerView.Adapter<QuarterlyReportAdapter.QuarterlyReportHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuarterlyReportHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_progress_table, parent, false)
        return QuarterlyReportHolder(view)
    }

    override fun onBindViewHolder(holder: QuarterlyReportHolder, position: Int) {
        val report = reports!![position]
        holder.bindReport(report)
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever the RecyclerView asks for the count, because it is
        // read with !!.
        return reports!!.size
    }

    fun setReports(reports: ArrayList<TargetAchievement>?) {
        // A null argument throws before notifyDataSetChanged, so the previous list remains
        // displayed.
        this.reports = reports!!
        notifyDataSetChanged()
    }

    inner class QuarterlyReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindReport(quarterlyReport: TargetAchievement) {

            // The qty value goes into the cell with the header id. Each cell is found first and
            // then its inner tv_msg_name, since all four cells share that inner id.
            itemView.findViewById<View>(R.id.tablerow_header_prgres).findViewById<TextView>(R.id.tv_msg_name).text = quarterlyReport.qty
            itemView.findViewById<View>(R.id.tablerow_title_target).findViewById<TextView>(R.id.tv_msg_name).text = quarterlyReport.target
            itemView.findViewById<View>(R.id.tablerow_value_sales).findViewById<TextView>(R.id.tv_msg_name).text = quarterlyReport.purchase
            itemView.findViewById<View>(R.id.tablerow_percentage_achiev).findViewById<TextView>(R.id.tv_msg_name).text = quarterlyReport.achieved
        }

    }
}
