/*
 * Shows rejected invoices as cards inflated from isp_reject_list_item and reports taps on a card
 * to a listener. The list arrives through the constructor or setInvoices. getItemCount and
 * onBindViewHolder both read that same list, and the holder's bind writes four labelled text
 * fields. Each field falls back to "NA" when its value is null or blank. The listener is called
 * with the tapped invoice and its row position, and it must be set before the first tap because
 * the click handler dereferences it with !!.
 */
package com.reports.ispreport.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.reports.ispreport.modelresponse.RejectedInvoiceDetail
import com.utils.AppUtils
import com.utils.UtilityFunctions

class RejectedInvoiceAdapter(activity: Activity, private var invoices: List<RejectedInvoiceDetail>?) :
    RecyclerView.Adapter<RejectedInvoiceAdapter.RejectedInvoiceViewHolder>(
    ) {

    /**
     * Called from every card click; while it is null, a tap throws a NullPointerException.
     */
    var listener: OnRejectItemListener? = null

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so every visible row is rebound. A
     * null argument throws because of the !!, so callers must pass at least an empty list.
     */
    fun setInvoices(list: List<RejectedInvoiceDetail>?) {
        this.invoices = (list as MutableList<RejectedInvoiceDetail>?)!!
        notifyDataSetChanged()
    }

    /**
     * The id is just the row position, so the third row reports id 2, and ids move when rows are
     * inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows instead of failing.
        return if (invoices == null) 0 else invoices!!.size
    }

    override fun onBindViewHolder(holder: RejectedInvoiceViewHolder, position: Int) {
        // The !! holds here because RecyclerView only binds when getItemCount is above zero, which
        // needs a non-null list.
        holder.bind(invoices!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectedInvoiceViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.isp_reject_list_item, parent, false
        )
        return RejectedInvoiceViewHolder(
            itemView
        )
    }

    inner class RejectedInvoiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each field gets its text view by ViewIds on every bind. The field shows label plus value
         * only if the value is non-null and AppUtils.isNotBlank accepts it, otherwise label plus
         * "NA".
         */
        fun bind(rejectedInvoiceDetail: RejectedInvoiceDetail, position: Int) {
            if (rejectedInvoiceDetail.invoiceNumber != null && AppUtils.isNotBlank(rejectedInvoiceDetail.invoiceNumber)) (itemView.findViewById<View>(
                ViewIds.tvInvoiceNumber
            ) as TextView).text =
                "Invoice Number : " + rejectedInvoiceDetail.invoiceNumber else (itemView.findViewById<View>(
                ViewIds.tvInvoiceNumber
            ) as TextView).text =
                "Invoice Number : NA"
            // dates arrive in the server pattern and are shown as dd/MM/yyyy
            if (rejectedInvoiceDetail.invoiceDate != null && AppUtils.isNotBlank(rejectedInvoiceDetail.invoiceDate)) (itemView.findViewById<View>(
                ViewIds.tvInvoiceDate
            ) as TextView).text =
                "Invoice Date : " + UtilityFunctions.reformatDate(
                    "yyyy/MM/dd",
                    "dd/MM/yyyy",
                    rejectedInvoiceDetail.invoiceDate
                ) else (itemView.findViewById<View>(
                ViewIds.tvInvoiceDate
            ) as TextView).text =
                "Invoice Date : " + "NA"
            if (rejectedInvoiceDetail.customerName != null && AppUtils.isNotBlank(
                    rejectedInvoiceDetail.customerName
                )
            ) (itemView.findViewById<View>(
                ViewIds.tvCustomerName
            ) as TextView).text = "Customer Name : " + rejectedInvoiceDetail.customerName else (itemView.findViewById<View>(
                ViewIds.tvCustomerName
            ) as TextView).text =
                "Customer Name : NA"
            // createdOn is parsed with a 12-hour pattern that includes the time, but only day,
            // month and year are shown, so the time part is dropped.
            if (rejectedInvoiceDetail.createdOn != null && AppUtils.isNotBlank(
                    rejectedInvoiceDetail.createdOn
                )
            ) (itemView.findViewById<View>(
                ViewIds.tvCreatedOn
            ) as TextView).text = "Created On : " + UtilityFunctions.reformatDate(
                "MM/dd/yyyy HH:mm:ss a",
                "dd/MM/yyyy",
                rejectedInvoiceDetail.createdOn
            ) else (itemView.findViewById<View>(
                ViewIds.tvCreatedOn
            ) as TextView).text = "Created On : NA"
            // A new click listener replaces the old one on each bind, so a recycled card always
            // reports the invoice and position from its latest bind.
            val layout = itemView.findViewById<CardView>(ViewIds.cardItem)
            layout.setOnClickListener { v ->
                listener!!.onRejectItemClick(
                    rejectedInvoiceDetail,
                    position
                )
            }
        }
    }


    interface OnRejectItemListener {
        fun onRejectItemClick(rejectedInvoiceDetail: RejectedInvoiceDetail, position: Int)
    }
}
