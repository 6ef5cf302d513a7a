/*
 * Shows each LeadHistory as one row of three labelled text fields. The list is empty until
 * setItems supplies data, and each setItems call replaces the whole list and redraws every row.
 */
package com.lms.history.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.lms.history.model.LeadHistory

class HistoryAdapter(activity: Activity) : RecyclerView.Adapter<HistoryAdapter.ViewHolder?>() {

    /**
     * Null until setItems runs; getItemCount then reports 0, so no row is bound.
     */
    private var items: List<LeadHistory>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(checkNotNull(items)[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(leadHistory: LeadHistory,position: Int) {
            // Each field is prefixed with its label, so a changedStatus of Open shows as Changed
            // Status : Open.
            itemView.findViewById<TextView>(ViewIds.tvChangedStatus).text = "Changed Status : "+leadHistory.changedStatus
            itemView.findViewById<TextView>(ViewIds.tvModifiedBy).text = "Modified By : "+leadHistory.modifiedBy
            itemView.findViewById<TextView>(ViewIds.tvModifiedDate).text = "Modified Date : "+leadHistory.modifiedDate

        }
    }

    fun setItems(items: List<LeadHistory>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if(items==null) 0 else items!!.size
    }

    /**
     * Ids follow the row position rather than the record.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
