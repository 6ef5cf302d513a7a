/*
 * Shows one summary card per SummaryStats item in a RecyclerView, each filled with a month label
 * and a three-by-four grid of values. The list starts as the constructor argument, and setItems
 * replaces it whole and redraws every row. onBindViewHolder hands each item to its holder, which
 * writes twelve stats plus the month into fixed cells.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.response.SummaryStats

class TargetPerformanceAdapter(activity: Activity, list: List<SummaryStats>) :
    RecyclerView.Adapter<TargetPerformanceAdapter.TargetViewHolder>() {

    private var items: List<SummaryStats>

    init {
        this.items = list
    }

    override fun onBindViewHolder(holder: TargetViewHolder, position: Int) {
        val product = items[position]
        holder.bindData(product, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_view_target_performance, parent, false)
        return TargetViewHolder(itemView)
    }
    /**
     * Replaces the whole list and calls notifyDataSetChanged, so all rows rebind. Passing null
     * throws at the !! before the list changes.
     */
    fun setItems(newItems: List<SummaryStats>?) {
        items = newItems!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so an id follows the row slot and not the stats shown in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class TargetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each value is found through row, then box, then tv_value, because the three rows repeat
         * the same box ids and every box repeats tv_value. A single flat findViewById would return
         * only the first match.
         */
        fun bindData(achievementData: SummaryStats, i: Int) {

            // Update the views with achievement data
            itemView.findViewById<TextView>(R.id.tv_month).text = achievementData.stat13

            // Columns take stats in runs of three down the rows: box1 gets stat1 to stat3, box3
            // gets stat4 to stat6, box4 gets stat7 to stat9 and box2 gets stat10 to stat12. So row
            // 2, box 3 shows stat5.
            itemView.findViewById<View>(R.id.table_row1).findViewById<View>(R.id.ll_box1)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat1
            itemView.findViewById<View>(R.id.table_row1).findViewById<View>(R.id.ll_box2)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat10
            itemView.findViewById<View>(R.id.table_row1).findViewById<View>(R.id.ll_box3)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat4
            itemView.findViewById<View>(R.id.table_row1).findViewById<View>(R.id.ll_box4)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat7


            itemView.findViewById<View>(R.id.table_row2).findViewById<View>(R.id.ll_box1)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat2
            itemView.findViewById<View>(R.id.table_row2).findViewById<View>(R.id.ll_box2)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat11
            itemView.findViewById<View>(R.id.table_row2).findViewById<View>(R.id.ll_box3)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat5
            itemView.findViewById<View>(R.id.table_row2).findViewById<View>(R.id.ll_box4)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat8


            itemView.findViewById<View>(R.id.table_row3).findViewById<View>(R.id.ll_box1)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat3
            itemView.findViewById<View>(R.id.table_row3).findViewById<View>(R.id.ll_box2)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat12
            itemView.findViewById<View>(R.id.table_row3).findViewById<View>(R.id.ll_box3)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat6
            itemView.findViewById<View>(R.id.table_row3).findViewById<View>(R.id.ll_box4)
                .findViewById<TextView>(R.id.tv_value).text = achievementData.stat9

        }
    }
}
