/*
 * Shows incentive records in a RecyclerView, one row per record, each filling five text fields.
 * The adapter holds a nullable list, set at construction or replaced through setIncentiveList,
 * which redraws every row. RecyclerView reads getItemCount for the size, inflates rows in
 * onCreateViewHolder and fills them in onBindViewHolder, which passes the record to the holder's
 * bind. The activity parameter is not kept.
 */
package com.quametec.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.ViewIncentiveListModel

class IncentiveListAdapter (activity: Activity, list: List<ViewIncentiveListModel>?) :
    RecyclerView.Adapter<IncentiveListAdapter.IncentiveViewHolder>() {

    private var incentiveList: List<ViewIncentiveListModel>? = null

    init {
        this.incentiveList = list
    }

    override fun onBindViewHolder(holder: IncentiveViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 for a null list, so RecyclerView never asks to
        // bind a position while the list is null.
        val record = incentiveList!![position]
        holder.bind(record, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncentiveViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_incentive, parent, false)
        val viewHolder = IncentiveViewHolder(itemView)
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setIncentiveList (list: List<ViewIncentiveListModel>?) {
        this.incentiveList = list!!
        // notifyDataSetChanged rebinds every visible row, because no per-item differences are
        // computed when the list is swapped.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if(incentiveList != null) incentiveList!!.size else 0
    }

    /**
     * The id is just the row position, so the third row gets id 2 whatever record it holds, and an
     * id does not follow its record when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class IncentiveViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(incentive: ViewIncentiveListModel, position: Int) {
            // Rows with a null or empty category show blank fields.
            if (incentive.category?.isNotEmpty() == true) {
                view.findViewById<TextView>(ViewIds.categoryText).text = incentive.category
                view.findViewById<TextView>(ViewIds.qtyText).text = incentive.qty.toString()
                view.findViewById<TextView>(ViewIds.companyContributionText).text = incentive.companyContribution.toString()
                view.findViewById<TextView>(ViewIds.distContributionText).text = incentive.distContribution.toString()
                view.findViewById<TextView>(ViewIds.totalIncentiveText).text = incentive.totalIncentive.toString()
            } else {
                // Every field is reset because holders are reused, and a reused row would
                // otherwise keep the previous record's values.
                view.findViewById<TextView>(ViewIds.categoryText).text = ""
                view.findViewById<TextView>(ViewIds.qtyText).text = ""
                view.findViewById<TextView>(ViewIds.companyContributionText).text = ""
                view.findViewById<TextView>(ViewIds.distContributionText).text = ""
                view.findViewById<TextView>(ViewIds.totalIncentiveText).text = ""
            }

        }
    }
}
