/*
 * Lists products with their serial and, optionally, their selling price, all as locked text
 * fields. The product list and the showSerials flag are fixed at construction. On each bind the
 * holder disables and locks its three fields and fills in the name and serial. It then either
 * shows the amount field with the price or hides both the field and its wrapping layout.
 * PurchaseAdapter2 creates this adapter with the flag false for the rows nested inside each
 * invoice.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solvelix.rise.R
import com.quametec.response.SerialProduct
import com.utils.UtilityFunctions

class ProductSerialAdapter2(activity: Activity, productList: List<SerialProduct>, showSerials: Boolean
) : RecyclerView.Adapter<ProductSerialAdapter2.ProductSerialHolder>() {
    /**
     * Despite its name, this flag decides only whether the amount (selling price) field is shown;
     * the serial field is always visible.
     */
    val showSerials: Boolean? = showSerials
    private var products: List<SerialProduct>? = productList

    override fun onBindViewHolder(holder: ProductSerialHolder, position: Int) {
        val product = products!![position]
        holder.bindProduct(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSerialHolder {
        // The holder inflates its own layout from the parent, so no view is built here.
        return ProductSerialHolder(parent)
    }

    override fun getItemCount(): Int {
        return if (products == null) 0 else products!!.size
    }

    inner class ProductSerialHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.product_serial_item_layout, parent, false)
    ) {
        fun bindProduct(model: SerialProduct) {
            // Locking is repeated on every bind and happens before any text is set.
            itemView.findViewById<TextInputEditText>(R.id.et_prod_name).isEnabled=(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.et_prod_name))
            itemView.findViewById<TextInputEditText>(R.id.etItem_serial).isEnabled=(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.etItem_serial))

            itemView.findViewById<TextInputEditText>(R.id.etItem_amount).isEnabled=(false)
            UtilityFunctions.makeEditTextReadOnly(itemView.findViewById(R.id.etItem_amount))

            itemView.findViewById<TextInputEditText>(R.id.et_prod_name)
                .setText(model.productName)
            itemView.findViewById<TextInputEditText>(R.id.etItem_serial)
                .setText(model.serial)
            // The !! cannot throw, because the flag is assigned only from a non-null constructor
            // parameter. With GONE the amount row takes no space, and the hidden field's text is
            // left as an earlier bind set it.
            if (showSerials!!){
                itemView.findViewById<TextInputLayout>(R.id.layoutItemAmount).setVisibility(View.VISIBLE)
                itemView.findViewById<TextInputEditText>(R.id.etItem_amount).setVisibility(View.VISIBLE)
                itemView.findViewById<TextInputEditText>(R.id.etItem_amount)
                    .setText(model.sellingPrice)
            }else{
                itemView.findViewById<TextInputLayout>(R.id.layoutItemAmount).setVisibility(View.GONE)
                itemView.findViewById<TextInputEditText>(R.id.etItem_amount).setVisibility(View.GONE)
            }

        }

    }
}
