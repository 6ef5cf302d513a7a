/*
 * Feeds SoModel cases to a RecyclerView. setCases stores the list and redraws every row,
 * onCreateViewHolder inflates item_so_case into a SoCaseViewHolder, and onBindViewHolder passes
 * each position's model to that holder. The listener is copied into a holder only when the holder
 * is created, so setOnClickListener should run before the list first appears.
 */
package com.dranetec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.listeners.ItemClickListener

import com.solvelix.rise.R
import com.dranetec.model.SoModel
import com.dranetec.viewholder.SoCaseViewHolder

class SoCaseAdapter(private val activity: Activity) : RecyclerView.Adapter<SoCaseViewHolder>() {

    private var cases : List<SoModel>?=null
    private var clickListener: ItemClickListener? = null

    override fun onBindViewHolder(holder: SoCaseViewHolder, position: Int) {
        holder.bind(cases!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoCaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_so_case, parent, false)

        val vh= SoCaseViewHolder(itemView,activity)
        vh.setListener(clickListener)
        return vh
    }

    override fun getItemCount(): Int {
        // Reports zero until setCases runs, so no row is bound before a list exists.
        return cases?.size ?: 0
    }

    fun setCases(cases: List<SoModel>) {
         if (this.cases != null) {
             this.cases = null
         }
        this.cases = cases
        notifyDataSetChanged()
    }

    fun setOnClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }
}
