/*
 * Shows distributor purchase invoices, each row with four locked header fields and a nested
 * vertical list of that invoice's serial products. On each bind the holder locks and fills the
 * header fields. It then builds a new ProductSerialAdapter2 with the amount column hidden and
 * attaches it, with a vertical LinearLayoutManager, to the row's inner RecyclerView. The activity
 * given at construction is kept only to create that nested adapter and its layout manager.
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
import com.quametec.response.DistributorPurchaseInvoice
import com.utils.UtilityFunctions

class PurchaseAdapter2(
    activity: Activity,
    productList: List<DistributorPurchaseInvoice>
) : RecyclerView.Adapter<PurchaseAdapter2.PurchaseHolder>() {
    /**
     * Nullable, but it is assigned only from the non-null constructor argument, so the later !! on
     * it holds.
     */
    private var activity: Activity? = activity
    private var products: List<DistributorPurchaseInvoice>? = productList
    override fun onBindViewHolder(holder: PurchaseHolder, position: Int) {
        // pos is a plain copy of position; the holder receives it but does not read it.
        var pos: Int = position;
        val product = products!![position]
        holder.bindPurchase(product,pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.purchase_item, parent, false)
        return PurchaseHolder(view)
    }

    override fun getItemCount(): Int {
        return if (products == null) 0 else products!!.size
    }

    inner class PurchaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPurchase(
            product: DistributorPurchaseInvoice,
            position: Int,
        ) {
            itemView.findViewById<TextInputEditText>(R.id.et_disti_name).setEnabled(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.et_disti_name))
            itemView.findViewById<TextInputEditText>(R.id.et_crt_on).setEnabled(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.et_crt_on))


            itemView.findViewById<TextInputEditText>(R.id.etInv_n9_u45).setEnabled(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.etInv_n9_u45))
            itemView.findViewById<TextInputEditText>(R.id.etInv_dt_eu45).setEnabled(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.etInv_dt_eu45))

            // The distributor field is filled with distributorId.
            itemView.findViewById<TextInputEditText>(R.id.et_disti_name).setText(product.distributorId)
            itemView.findViewById<TextInputEditText>(R.id.et_crt_on).setText(product.createOn)
            itemView.findViewById<TextInputEditText>(R.id.etInv_n9_u45).setText(product.invoiceNumber)
            itemView.findViewById<TextInputEditText>(R.id.etInv_dt_eu45).setText(product.invoiceDate)

            // Passing false hides the amount column in the nested rows; a null serialList leaves
            // the nested list empty.
            val serials = product.serialList
            // Holders are recycled, so clearing the adapter here stops an invoice without serials
            // from showing the serial rows of whichever invoice last used this row.
            if (serials == null) {
                itemView.findViewById<RecyclerView>(R.id.rv_serial_num_list).setAdapter(null)
                return
            }
            // A new nested adapter and layout manager are made on every bind, so scrolling a row
            // back into view rebuilds its inner list.
            val adapter: ProductSerialAdapter2 = ProductSerialAdapter2(activity!!,serials,false)

            // Tells the inner RecyclerView that changes in its adapter's contents will not change
            // its own size.
            itemView.findViewById<RecyclerView>(R.id.rv_serial_num_list).setHasFixedSize(true)
            itemView.findViewById<RecyclerView>(R.id.rv_serial_num_list).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
            itemView.findViewById<RecyclerView>(R.id.rv_serial_num_list).setAdapter(adapter)
        }
    }

}
