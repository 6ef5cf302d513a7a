/*
 * Lists linked distributors in a RecyclerView, one row per entry showing labelled code and name
 * text, with no click handling.
 */
package com.meldeto

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.request.LinkedDistributorRequest

class DistributorListAdapter() : RecyclerView.Adapter<DistributorListAdapter.DistributorViewHolder>() {

    /**
     * Null gives zero items, so the non-null assertion in onBindViewHolder runs only once a list
     * is assigned; assigning does not notify the view, so the caller must refresh it.
     */
    var distributors: MutableList<LinkedDistributorRequest>? = null

    override fun onBindViewHolder(holder: DistributorViewHolder, position: Int) {
        holder.bind(distributors!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistributorViewHolder {
        return DistributorViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return distributors?.size ?: 0
    }

    /**
     * Ids equal positions, so an id belongs to a slot rather than to a distributor.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class DistributorViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(v.context).inflate(R.layout.item_dist_list, v, false)
    ) {

        fun bind(model: LinkedDistributorRequest) {
            itemView.findViewById<TextView>(R.id.txtDistCode).text =
                "Distributor Code: ${model.distributorCode}"
            itemView.findViewById<TextView>(R.id.txtDistName).text =
                "Distributor Name: ${model.distributorName}"

        }
    }

}
