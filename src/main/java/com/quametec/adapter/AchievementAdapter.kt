/*
 * Shows monthly progress entries as rows of a two-cell table, with the month in one cell and the
 * quantity in the other, underlined and styled in the primary colour at 14sp. Tapping a quantity
 * sends that row's bound position to the listener assigned from outside. setAchievements swaps in
 * a new list and redraws every row.
 */
package com.quametec.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.MonthlyProgressItem

class AchievementAdapter(
    private val activity: Activity,
    private var achievements: List<MonthlyProgressItem>?
) : RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder>() {

    /**
     * Must be assigned before any quantity is tapped, because the row click handler dereferences
     * it directly.
     */
    var listener: AchievementClickListener? = null
    
    /**
     * Accepts null and then does nothing, so a cell layout without the text view is skipped.
     */
    private fun applyTextStyle(textView: TextView?) {
        if (textView == null) return
        textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    
    /**
     * Replaces the whole list and redraws every row, so there is no per-item animation. The
     * argument must be non-null.
     */
    fun setAchievements(achievements: List<MonthlyProgressItem>?) {
        this.achievements = achievements!!
        notifyDataSetChanged()
    }

    inner class AchievementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(achievementData: MonthlyProgressItem, position: Int) {
            // Both cells contain a view with the same cellText id, so each lookup first narrows to
            // its cell container and then finds the text inside it.
            itemView.findViewById<View>(ViewIds.monthCell)
                .findViewById<TextView>(ViewIds.cellText)
                .text = achievementData.month

            // The quantity is wrapped in u tags and parsed as legacy HTML to underline it, e.g.
            // quantity 12 becomes "<u>12</u>".
            itemView.findViewById<View>(ViewIds.quantityCell)
                .findViewById<TextView>(ViewIds.cellText)
                .text = HtmlCompat.fromHtml("<u>"+achievementData.quantity+"</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            applyTextStyle(itemView.findViewById<View>(ViewIds.quantityCell)
                .findViewById<TextView>(ViewIds.cellText))

            // The handler captures the position passed at bind time rather than adapterPosition,
            // so the reported index is only refreshed when the row is rebound.
            itemView.findViewById<View>(ViewIds.quantityCell)
                .findViewById<TextView>(ViewIds.cellText).setOnClickListener{v -> onRowClick(position,v)}

        }

        private fun onRowClick(position: Int,v: View){
            listener!!.onItemClick(position)
        }

    }

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        val achievementData = achievements!![position]
        holder.bind(achievementData,position)
    }

    /**
     * The id is the position itself, so an entry's id changes whenever the entries before it
     * shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_purchase_progress_table, parent, false)
        return AchievementViewHolder(v)
    }

    override fun getItemCount(): Int {
        // A null list displays as empty.
        return achievements?.size ?: 0
    }

    interface AchievementClickListener {
        fun onItemClick(position: Int)
    }
}
