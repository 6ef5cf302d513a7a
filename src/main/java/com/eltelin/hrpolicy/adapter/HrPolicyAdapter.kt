/*
 * Shows HR policies in a RecyclerView, one item_hr_policy row per policy, with each row handled by
 * an HrPolicyViewHolder. setPolicies replaces the whole list and redraws it. Row clicks go to the
 * listener given to setClickListener.
 */
package com.eltelin.hrpolicy.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.eltelin.hrpolicy.model.HrPolicy
import com.eltelin.hrpolicy.viewholder.HrPolicyViewHolder
import com.solvelix.rise.R

class HrPolicyAdapter(private val activity: Activity) : RecyclerView.Adapter<HrPolicyViewHolder>() {
    /**
     * This stays null until setPolicies runs, so getItemCount reports 0 and no row is bound before
     * then.
     */
    private var policies: List<HrPolicy>? = null
    private var clickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HrPolicyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hr_policy, parent, false)
        val holder = HrPolicyViewHolder(view, activity)
        // The listener is copied only when a holder is made, so call setClickListener before any
        // rows are created.
        holder.clickListener = clickListener
        return holder
    }

    override fun onBindViewHolder(holder: HrPolicyViewHolder, position: Int) {
        holder.bind(policies!![position])
    }

    fun setPolicies(list: List<HrPolicy>) {
        if (this.policies != null) {
            this.policies = null
        }
        this.policies = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (policies == null) 0 else policies!!.size
    fun setClickListener(onClickListener: ItemClickListener) {
        this.clickListener = onClickListener
    }
}
