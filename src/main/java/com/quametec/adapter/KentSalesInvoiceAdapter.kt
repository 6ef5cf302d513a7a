/*
 * Lists sales invoices, one card per invoice, and opens SalesDetailsActivity for the tapped one.
 * onCreateViewHolder inflates a kent_purchase_item row. bind hides the extra rows of that layout,
 * shows the customer row, fills in the invoice number, reformatted dates and customer name, and
 * sums the serial quantities. A tap passes the whole invoice as the "sales_item" extra, through
 * the activity given to the constructor.
 */
package com.quametec.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.SalesDetailsActivity
import com.quametec.response.NewKentSalesInvoice
import com.utils.UtilityFunctions

class KentSalesInvoiceAdapter (activity: Activity, productList: List<NewKentSalesInvoice>) :
     RecyclerView.Adapter<KentSalesInvoiceAdapter.KentSalesInvoiceHolder>() {

    /**
     * Builds and starts the detail Intent; the click path dereferences it with !!, so it must be
     * non-null when a card is tapped.
     */
    private val activity: Activity? = activity
    private val productList: List<NewKentSalesInvoice>? = productList

    override fun onBindViewHolder(holder: KentSalesInvoiceHolder, position: Int) {
        holder.bind(productList!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KentSalesInvoiceHolder {
        val from = LayoutInflater.from(parent.context)
        val layout = R.layout.kent_purchase_item
        val view = from.inflate(layout, parent, false)
        return KentSalesInvoiceHolder(view)
    }

    override fun getItemCount(): Int {
        return productList?.size ?: 0
    }

    inner class KentSalesInvoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun openSalesDetails( sales: NewKentSalesInvoice, v: View) {
            val intent = Intent(activity!!, SalesDetailsActivity::class.java)
            intent.putExtra("sales_item", sales)
            activity!!.startActivity(intent);
        }

        /**
         * Every optional row's visibility is set on each call rather than left to layout defaults,
         * so a card reused from another invoice keeps no earlier visibility state.
         */
        fun bind(sales: NewKentSalesInvoice, position: Int) {
            itemView.findViewById<RelativeLayout>(ViewIds.rlExtraRowTop).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(ViewIds.rlExtraRowSecond).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.tvInvoiceNumber).text = sales.invoiceNumber
            // The input pattern passed is month-first and the output pattern day-first, and the
            // invoice date and the creation date both go through this same pair.
            val inputFormat = "MM/dd/yyyy"
            val outputFormat = "dd/MM/yyyy"
            itemView.findViewById<TextView>(ViewIds.tvInvoiceDate).text =
                UtilityFunctions.reformatDate(inputFormat, outputFormat, sales.invoiceDate)
            itemView.findViewById<TextView>(ViewIds.tvCreatedOn).text =
                UtilityFunctions.reformatDate(inputFormat, outputFormat, sales.createOn)
            itemView.findViewById<RelativeLayout>(ViewIds.rlCustomerRow).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.tvCustomerName).text = sales.customerName
            itemView.findViewById<LinearLayout>(ViewIds.llExtraSection).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(ViewIds.rlExtraRowThird).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(ViewIds.rlExtraRowFourth).visibility = View.GONE
            // Sum the quantities of all serial items in this invoice
            var totalQty = 0
            // For quantities "2" and "3" the total is 5, and an empty list gives 0; a null
            // serialList or quantity throws at the !!, and a non-numeric quantity throws in toInt.
            for (i in sales.serialList!!.indices) {
                totalQty += sales.serialList!![i].quantity!!.toInt()
            }

            itemView.findViewById<TextView>(ViewIds.tvQuantity).text = totalQty.toString()
            val card = itemView.findViewById<CardView>(ViewIds.cardPurchaseItem)
            // A new listener replaces the card's earlier one on each bind, so a tap opens the
            // invoice bound now, not a previous one.
            card.setOnClickListener { v: View ->
                openSalesDetails(sales,v) }
        }
    }
}
