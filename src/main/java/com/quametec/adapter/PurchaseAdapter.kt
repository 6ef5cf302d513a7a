/*
 * Shows purchase invoices in a RecyclerView, one kent_purchase_item card per invoice.
 * onCreateViewHolder inflates the card, and onBindViewHolder passes the invoice at that position
 * to the holder. The holder fills in the distributor, invoice number, price, both dates, the total
 * quantity and a colour-coded status, then sets a tap that opens PurchaseDetailsActivity with the
 * invoice attached. The activity given to the constructor supplies the strings, the colours and
 * the launch context for every row.
 */
package com.quametec.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.PurchaseDetailsActivity
import com.quametec.response.NewKentPurchaseInvoice
import com.utils.AppUtils
import com.utils.UtilityFunctions

class PurchaseAdapter(activity: Activity, productList: List<NewKentPurchaseInvoice>) :
    RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {


    /**
     * Held as nullable but set once in init. getItemCount treats null as an empty list, while
     * onBindViewHolder needs it to be non-null.
     */
    private var productList: List<NewKentPurchaseInvoice>? = null
    private var activity: Activity? = null

    init {
        this.activity = activity
        this.productList = productList
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val product: NewKentPurchaseInvoice = productList!!.get(position)
        holder.bindData(product, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.kent_purchase_item, parent, false)
        return PurchaseViewHolder(itemView, activity!!)
    }


    override fun getItemCount(): Int = if (productList == null) 0 else productList!!.size

    inner class PurchaseViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is set on each call, the hidden ones included, because holders are recycled
         * and would otherwise keep the previous invoice's values.
         */
        fun bindData(product: NewKentPurchaseInvoice, i: Int) {
            // A blank distributor name falls back to distributorId.
            if (AppUtils.isNotBlank(product.distributorName)) {
                itemView.findViewById<TextView>(R.id.tv_distributer_name).text =
                    product.distributorName
            } else {
                itemView.findViewById<TextView>(R.id.tv_distributer_name).text =
                    product.distributorId
            }
            itemView.findViewById<TextView>(R.id.tv_invoiceno).text = product.invoiceNumber

            // The price reads as the inr_symbol string, a space and the raw amount. A null or
            // blank amount shows NA.
            if (product.invoiceBasicAmt != null && AppUtils.isNotBlank(product.invoiceBasicAmt)) {
                itemView.findViewById<TextView>(R.id.tv_price).text =
                    activity?.getString(R.string.inr_symbol).toString() + " " + product.invoiceBasicAmt
            } else {
                itemView.findViewById<TextView>(R.id.tv_price).text = "NA"
            }

            // Both dates arrive month-first and are shown day-first, using the two patterns passed
            // to reformatDate.
            itemView.findViewById<TextView>(R.id.invoicedate).text =
                UtilityFunctions.reformatDate(
                    "MM/dd/yyyy",
                    "dd/MM/yyyy",
                    product.invoiceDate
                )
            itemView.findViewById<TextView>(R.id.tv_updatedrojde).text =
                UtilityFunctions.reformatDate(
                    "MM/dd/yyyy",
                    "dd/MM/yyyy",
                    product.createOn
                )
            //Hiding void qty tag

            itemView.findViewById<RelativeLayout>(R.id.rl_void).visibility = View.GONE

            // The rl_lowstk, tv_ngtive, ll_return and rl_above sections are set to GONE on every
            // bind, so none of them appear on a purchase row.
            itemView.findViewById<RelativeLayout>(R.id.rl_lowstk).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_ngtive).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.ll_return).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_above).visibility = View.GONE

            // Sums quantity over the serial list. serialList and each quantity must be non-null,
            // and each quantity must be an integer string, or binding throws. Example: quantities
            // "2", "3" and "1" give 6; an empty list gives 0.
            val list = product.serialList!!
            var totalQty = 0
            for (i in 0  until list.size) {
                val q = product!!.serialList!!.get(i).quantity!!.toInt()
                totalQty += q
            }
            itemView.findViewById<TextView>(R.id.tv_approvalqty).text = totalQty.toString()

            // The status is matched by substring in the order 1, 2, 3, so a value holding several
            // digits takes the first match; "12" shows approved. Any other value, or a null or
            // blank status, leaves the label empty.
            if (product.status != null && AppUtils.isNotBlank(product.status)) {
                if (product.status!!.contains("1")) {
                    itemView.findViewById<TextView>(R.id.tv_status).text =
                        activity!!.getString(R.string.approved)
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setBackgroundColor(getColor(activity!!, R.color.colorPrimary))
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setTextColor(getColor(activity!!, R.color.white))
                } else if (product.status!!.contains("2")) {
                    itemView.findViewById<TextView>(R.id.tv_status).text =
                        activity!!.getString(R.string.approval_pending)
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setBackgroundColor(getColor(activity!!, R.color.yellow))
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setTextColor(getColor(activity!!, R.color.black))
                } else if (product.status!!.contains("3")) {
                    itemView.findViewById<TextView>(R.id.tv_status).text =
                        activity!!.getString(R.string.rejected)
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setBackgroundColor(getColor(activity!!, R.color.red))
                    itemView.findViewById<TextView>(R.id.tv_status)
                        .setTextColor(getColor(activity!!, R.color.white))
                } else {
                    itemView.findViewById<TextView>(R.id.tv_status).text = ""
                }

            } else {
                itemView.findViewById<TextView>(R.id.tv_status).text = ""
            }

            // The tap handler captures this row's invoice and sends it to PurchaseDetailsActivity
            // under the "purchase_item" extra.
            itemView.findViewById<CardView>(R.id.lt_prevdatepickerbtn)
                .setOnClickListener { view: View? ->
                    val intent = Intent(
                        activity!!,
                        PurchaseDetailsActivity::class.java
                    )
                    intent.putExtra("purchase_item", product)
                    activity!!.startActivity(intent)
                }
        }
    }
}
