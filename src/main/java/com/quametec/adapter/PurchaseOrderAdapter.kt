/*
 * Shows distributor invoices as cards of read-only fields, each card holding a nested list of the
 * invoice's products and serials. bind disables and marks read-only the distributor id,
 * created-on, invoice number and invoice date fields, and then fills them. It then builds a
 * ProductSerialAdapter over the invoice's serialList with isEditable false, so selling prices stay
 * hidden. The activity from the constructor is passed to that adapter and is also the context for
 * the inner layout manager.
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
import com.quametec.response.DistributorInvoice
import com.utils.UtilityFunctions

class PurchaseOrderAdapter (activity: Activity, productList: List<DistributorInvoice>) :
     RecyclerView.Adapter<PurchaseOrderAdapter.PurchaseOrderHolder>()  {

     /**
      * Must be non-null by the time a row binds, since bind dereferences it with !! to build the
      * nested adapter.
      */
     private var activity: Activity? = activity
     private var productList: List<DistributorInvoice>? = productList

     override fun onBindViewHolder(holder: PurchaseOrderHolder, position: Int) {
         holder.bind(productList!![position], position)
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseOrderHolder {
         val from = LayoutInflater.from(parent.context)
         val layout = R.layout.purchase_item
         val view = from.inflate(layout, parent, false)
         return PurchaseOrderHolder(view)
     }

     override fun getItemCount(): Int {
         return  productList?.size?:0
     }

     inner class  PurchaseOrderHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

         fun bind(product: DistributorInvoice, position: Int) {
             itemView.findViewById<TextInputEditText>(ViewIds.etDistributorId).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etDistributorId))
             // Created-on is hidden here but still gets its text below, so its value is set but
             // never visible.
             itemView.findViewById<TextInputEditText>(ViewIds.etCreatedOn).visibility = View.GONE
             itemView.findViewById<TextInputEditText>(ViewIds.etCreatedOn).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etCreatedOn))
             itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceNumber))
             itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceDate).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceDate))
             itemView.findViewById<TextInputEditText>(ViewIds.etDistributorId).setText(product.distributorId)
             itemView.findViewById<TextInputEditText>(ViewIds.etCreatedOn).setText(product.createOn)
             itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).setText(product.invoiceNumber)
             // Unlike the sales list, the patterns passed here are day-first in and month-first
             // out.
             itemView.findViewById<TextInputEditText>(ViewIds.etInvoiceDate).setText(
                 UtilityFunctions.reformatDate("dd/MM/yyyy", "MM/dd/yyyy", product.invoiceDate)
             )
             // A fresh nested adapter is made on every bind, so a recycled card shows only the
             // serials of the invoice now bound; a null serialList throws at the !!.
             val historyAdapter = ProductSerialAdapter(activity!!, product.serialList!!, false)
             // Tells the inner RecyclerView that changes to its adapter's content do not change
             // its own size.
             itemView.findViewById<RecyclerView>(ViewIds.rvProductSerials).setHasFixedSize(true)
             itemView.findViewById<RecyclerView>(ViewIds.rvProductSerials).layoutManager =
                 LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
             itemView.findViewById<RecyclerView>(ViewIds.rvProductSerials).adapter = historyAdapter
         }
     }
}
