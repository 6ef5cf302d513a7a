/*
 * Shows each purchased product of a list as one row of product code, name and quantity.
 * RecyclerView calls onCreateViewHolder to inflate a purchase_detail_item row. It then calls
 * onBindViewHolder, which passes the item at that position to the holder's bind to fill the three
 * text views.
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
import com.quametec.response.NewKentPurchaseProduct

 class KentPurchaseDetailAdapter (activity: Activity, productList: List<NewKentPurchaseProduct>) :
     RecyclerView.Adapter<KentPurchaseDetailAdapter.KentPurchaseDetailHolder>()  {

     /**
      * getItemCount reports 0 rows when this is null, so onBindViewHolder's !! is not reached for
      * a null list.
      */
     private val productList: List<NewKentPurchaseProduct>? = productList

     override fun onBindViewHolder(holder: KentPurchaseDetailHolder, position: Int) {
         holder.bind(productList!![position], position)
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KentPurchaseDetailHolder {
         val from = LayoutInflater.from(parent.context)
         val layout = R.layout.purchase_detail_item
         val view = from.inflate(layout, parent, false)
         return KentPurchaseDetailHolder(view)
     }

     override fun getItemCount(): Int {
         return productList?.size?:0
     }

     inner class  KentPurchaseDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         /**
          * Looks up each text view on every call, so a recycled row gets all three fields
          * overwritten; position is not read.
          */
         fun bind(product: NewKentPurchaseProduct, position: Int) {
             itemView.findViewById<TextView>(ViewIds.tvProductCode).text = product.productCode
             itemView.findViewById<TextView>(ViewIds.tvProductName).text = product.productName
             itemView.findViewById<TextView>(ViewIds.tvQuantity).text = product.quantity
         }
     }
}
