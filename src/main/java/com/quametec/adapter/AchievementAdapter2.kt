/*
 * Shows quarterly achievement records in a RecyclerView, one four-cell table row per record.
 * onCreateViewHolder inflates the shared progress-table layout, and onBindViewHolder hands the
 * record at each position to the holder, which writes quarter, target, achievement and percentage
 * into the four cells. setAchievements swaps in a whole new list and redraws every row.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.response.QuarterAchievement

class AchievementAdapter2(activity: Activity, list: List<QuarterAchievement>) : RecyclerView.Adapter<AchievementAdapter2.AchievementHolder>() {

    /**
     * Stores the reference it is given; setAchievements later replaces this reference with a new
     * one.
     */
    private var achievements = list
    override fun onBindViewHolder(holder: AchievementHolder, position: Int) {
        val achievement = achievements[position]
        holder.bindAchievement(achievement, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_view_progress_table, parent, false)
        return AchievementHolder(view)
    }

    fun setAchievements(achievements: List<QuarterAchievement>?) {
        // A null argument throws here through !!, before notifyDataSetChanged runs, so the
        // previously shown list stays in place.
        this.achievements = achievements!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (achievements == null) 0 else achievements.size
    }

    /**
     * Ids equal positions, so an id refers to the same item only while the list is not reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class AchievementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindAchievement(
            achievementData: QuarterAchievement,
            position: Int,
        ) {

                // All four cells contain a TextView with the same id, tv_msg_name, so each lookup
                // first finds the cell by its own id and then searches inside it. Searching
                // itemView directly would return the first cell's view every time.
                itemView.findViewById<View>(R.id.tablerow_header_prgres).findViewById<TextView>(R.id.tv_msg_name).setText(achievementData.quarter)
                itemView.findViewById<View>(R.id.tablerow_title_target).findViewById<TextView>(R.id.tv_msg_name).setText(achievementData.target)
                itemView.findViewById<View>(R.id.tablerow_value_sales).findViewById<TextView>(R.id.tv_msg_name).setText(achievementData.achievement)
                itemView.findViewById<View>(R.id.tablerow_percentage_achiev).findViewById<TextView>(R.id.tv_msg_name).setText(achievementData.achievementPercentage)

        }
    }

}
