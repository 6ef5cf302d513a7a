/*
 * Lists sales invoices in a RecyclerView, one row per SerialInvoice, with each row inflated from
 * sales_item and holding a nested vertical list of that invoice's serials. onCreateViewHolder
 * inflates a row, and onBindViewHolder hands the item at the given position to
 * SalesViewHolder.bind. bind fills three read-only text fields, then attaches a
 * ProductSerialAdapter2 built with the held activity. Nothing here replaces the activity or the
 * list after construction.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.SerialInvoice
import com.utils.UtilityFunctions

class SalesAdapter(
    activity: Activity,
    productList: List<SerialInvoice>
) : RecyclerView.Adapter<SalesAdapter.SalesViewHolder>() {

    private var activity: Activity? = activity
    /**
     * Both fields are nullable, but the constructor takes non-null arguments and always sets them;
     * getItemCount still treats a null list as zero rows.
     */
    private var productList: List<SerialInvoice>? = productList

    override fun onBindViewHolder(holder: SalesViewHolder, position: Int) {
        // Relies on RecyclerView asking only for positions below getItemCount, which is the list's
        // size.
        holder.bind(productList!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.sales_item, parent, false)
        return SalesViewHolder(v)
    }

    override fun getItemCount(): Int {
        return productList?.size ?: 0
    }

    inner class SalesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(sales: SerialInvoice, position: Int) {
            // Each field is disabled and made read-only before any text is set, and the same ids
            // are looked up again for setText below.
            itemView.findViewById<TextInputEditText>(ViewIds.createdOnInput).isEnabled = false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(ViewIds.createdOnInput))
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceNumberInput).isEnabled = false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(ViewIds.invoiceNumberInput))
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceDateInput).isEnabled = false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(ViewIds.invoiceDateInput))
            itemView.findViewById<TextInputEditText>(ViewIds.createdOnInput).setText(sales.createOn)
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceNumberInput).setText(sales.invoiceNumber)
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceDateInput).setText(sales.invoiceDate)
            // A fresh nested adapter is built on every bind, since recycled rows must show the
            // serials of the new invoice; a null serialList leaves the nested list empty.
            val serials = sales.serialList
            if (serials == null) {
                itemView.findViewById<RecyclerView>(ViewIds.serialListRecycler).adapter = null
                return
            }
            // activity is non-null here because the constructor stores a non-null Activity and
            // nothing clears it.
            val adapter = ProductSerialAdapter2(activity!!, serials, true)

            // The fixed-size flag and a new LinearLayoutManager are applied on every bind,
            // together with the new adapter, so a recycled row never keeps the previous row's
            // nested setup.
            itemView.findViewById<RecyclerView>(ViewIds.serialListRecycler).setHasFixedSize(true)
            itemView.findViewById<RecyclerView>(ViewIds.serialListRecycler).layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemView.findViewById<RecyclerView>(ViewIds.serialListRecycler).adapter = adapter
        }
    }
}
