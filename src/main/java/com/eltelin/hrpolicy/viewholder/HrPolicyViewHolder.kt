/*
 * Holds one policy row. bind puts the policy name on the row's button, and a tap on that button
 * sends the row's adapter position to clickListener.
 */
package com.eltelin.hrpolicy.viewholder

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.eltelin.hrpolicy.model.HrPolicy
import com.solvelix.rise.R
import com.utils.UtilityFunctions

class HrPolicyViewHolder(itemView: View, activity: Activity) : RecyclerView.ViewHolder(itemView) {
    private val button: Button = itemView.findViewById(R.id.btn_policies)
    var clickListener: ItemClickListener? = null

    private fun onButtonClick(holder: HrPolicyViewHolder, view: View) {
        // If clickListener is null, a tap does nothing. HrPolicyAdapter sets the listener when it
        // creates the holder.
        if (holder.clickListener != null) holder.clickListener!!.onItemClick(view, holder.adapterPosition)
    }

    fun bind(model: HrPolicy) {
        UtilityFunctions.setTextVisible(button, model.name, true)
    }

    init {
        button.setOnClickListener { view: View -> onButtonClick(this, view) }
    }
}
