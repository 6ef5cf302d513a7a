/*
 * Shows purchase products as rows of product code, name and quantity in the purchase_detail_item
 * layout, the same row layout as KentPurchaseDetailAdapter but for NewPurchaseProduct items.
 * onCreateViewHolder inflates a row, onBindViewHolder passes the item at that position to the
 * holder's bind, and bind writes the three text views.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.NewPurchaseProduct

class PurchaseDetailAdapter (activity: Activity, productList: List<NewPurchaseProduct>) :
    RecyclerView.Adapter<PurchaseDetailAdapter.PurchaseDetailHolder>() {

    /**
     * A null list makes getItemCount return 0, so bind is never asked for a row.
     */
    private val productList: List<NewPurchaseProduct>? = productList

    override fun onBindViewHolder(holder: PurchaseDetailHolder, position: Int) {
        holder.bind(productList!![position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseDetailHolder {
        val from = LayoutInflater.from(parent.context)
        val layout = R.layout.purchase_detail_item
        val view = from.inflate(layout, parent, false)
        return PurchaseDetailHolder(view)
    }

    override fun getItemCount(): Int {
        return productList?.size?:0
    }

    inner class  PurchaseDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: NewPurchaseProduct, position: Int) {
            itemView.findViewById<TextView>(ViewIds.tvProductCode).text = product.productCode
            itemView.findViewById<TextView>(ViewIds.tvProductName).text = product.productName
            itemView.findViewById<TextView>(ViewIds.tvQuantity).text = product.quantity
        }
    }
}
