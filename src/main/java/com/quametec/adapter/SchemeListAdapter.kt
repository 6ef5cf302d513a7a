/*
 * Lists the items of a scheme, showing each item's code, name and quantity in one row. The list
 * comes from the constructor or from setSchemes, which rebinds every row.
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
import com.quametec.response.ItemListScheme

class SchemeListAdapter(activity: Activity, schemes: MutableList<ItemListScheme>?) :
    RecyclerView.Adapter<SchemeListAdapter.SchemeListViewHolder>() {

    /**
     * May be null: getItemCount then returns 0, so onBindViewHolder's assertion is never reached.
     */
    private var schemes: MutableList<ItemListScheme>? = schemes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchemeListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_ro_uv, parent, false)
        return SchemeListViewHolder(view)
    }

    override fun onBindViewHolder(holder: SchemeListViewHolder, position: Int) {
        holder.bind(schemes!![position], position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSchemes(schemes: MutableList<ItemListScheme>?) {
        // Passing null throws here; a non-null list replaces the old one and triggers a full
        // rebind.
        this.schemes = schemes!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = schemes?.size ?: 0

    inner class SchemeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * position is not used; the quantity is shown through a string template, so a null
         * quantity prints as "null".
         */
        fun bind(schemeList: ItemListScheme, position: Int) {
            (itemView.findViewById<View>(ViewIds.tvItemCode) as TextView).text =schemeList.itemCode
            (itemView.findViewById<View>(ViewIds.tvItemName) as TextView).text = schemeList.itemName
            (itemView.findViewById<View>(ViewIds.tvItemQty) as TextView).text =
            "${schemeList.quantity}"
        }
    }
}
