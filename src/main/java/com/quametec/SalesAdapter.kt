/*
 * Displays a list of PurchaseInvoice records in a RecyclerView, one sales_item row per invoice.
 * onCreateViewHolder inflates the row, onBindViewHolder passes the invoice at that position to
 * SalesViewHolder.bind, and bind fills three read-only text inputs and attaches a nested vertical
 * list of the invoice's serial entries through ProductSerialAdapter. The activity given to the
 * constructor is kept for the nested adapter and its layout manager.
 */
package com.quametec

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.adapter.ProductSerialAdapter
import com.quametec.response.PurchaseInvoice
import com.utils.UtilityFunctions

class SalesAdapter(activity: Activity,productList:List<PurchaseInvoice>):RecyclerView.Adapter<SalesAdapter.SalesViewHolder>() {

    /**
     * Nullable fields filled from the constructor; getItemCount treats a null list as empty.
     */
    private var activity: Activity? = null
    private var productList: List<PurchaseInvoice>? = null

    init {
        this.activity = activity
        this.productList = productList
    }

    override fun onBindViewHolder(holder: SalesViewHolder, position: Int) {
        // Indexes the list directly, so position must lie below getItemCount.
        val sales = productList!![position]
        holder.bind(sales,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesViewHolder {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while parent
        // still supplies the layout parameters.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sales_item, parent, false)
        return SalesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (productList == null) 0 else productList!!.size
    }

    /**
     * Declared inner so that bind can reach the adapter's activity.
     */
    inner class SalesViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
        fun bind(sales:PurchaseInvoice,position: Int){
            // The extra section is hidden and the three inputs are disabled and made read-only on
            // each bind, so every row shows only display fields and none can be edited.
            itemView.findViewById<LinearLayout>(ViewIds.salesExtraLayout).visibility = View.GONE
            itemView.findViewById<TextInputEditText>(ViewIds.createdOnInput).isEnabled=false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.createdOnInput))
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceNumberInput).isEnabled=false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.invoiceNumberInput))
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceDateInput).isEnabled=false
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.invoiceDateInput))


            itemView.findViewById<TextInputEditText>(ViewIds.createdOnInput).setText(sales.createOn)
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceNumberInput).setText(sales.invoiceNumber)
            // The invoiceDate string is passed to UtilityFunctions.reformatDate with the patterns
            // dd/MM/yyyy and MM/dd/yyyy; createOn and invoiceNumber are shown unchanged.
            itemView.findViewById<TextInputEditText>(ViewIds.invoiceDateInput).setText(UtilityFunctions.reformatDate("dd/MM/yyyy","MM/dd/yyyy",sales.invoiceDate))


            // A fresh adapter is built on every bind because the holder is reused for different
            // invoices; a null serialList shows an empty nested list.
            val adapter =
                ProductSerialAdapter(activity!!, sales.serialList ?: emptyList(), true)
            // Fixed size tells the nested RecyclerView that its own dimensions do not depend on
            // the adapter contents, so changes to its items need not relayout it.
            itemView.findViewById<RecyclerView>(ViewIds.productRecyclerView).setHasFixedSize(true)
            itemView.findViewById<RecyclerView>(ViewIds.productRecyclerView).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            itemView.findViewById<RecyclerView>(ViewIds.productRecyclerView).adapter = adapter
        }
    }

}
