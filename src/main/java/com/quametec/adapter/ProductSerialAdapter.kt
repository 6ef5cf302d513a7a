/*
 * Shows product serial entries as read-only form rows of product name, quantity, serial and,
 * optionally, selling price. The holder inflates product_serial_item_layout itself from the
 * parent. bind disables each edit text and passes it to makeEditTextReadOnly before filling it.
 * The isEditable flag, fixed at construction, decides only whether the selling price row is shown;
 * it makes no field editable.
 */
package com.quametec.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.NewPurchaseProduct
import com.utils.UtilityFunctions

class ProductSerialAdapter (activity: Activity, productList: List<NewPurchaseProduct>, isEditable: Boolean) :
     RecyclerView.Adapter<ProductSerialAdapter.ProductSerialHolder>() {

     // When true, the selling price field is shown
     var isEditable: Boolean? = false
         /**
          * The setter is private, and only the init block assigns it, so the flag stays as passed
          * for the adapter's whole life.
          */
         private set
     private val productList: List<NewPurchaseProduct>? = productList

     /**
      * Replaces the declared default false with the constructor argument.
      */
     init {
         this.isEditable = isEditable
     }

     override fun onBindViewHolder(holder: ProductSerialHolder, position: Int) {
         holder.bind(productList!![position])
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSerialHolder {
         // The holder inflates its own view, so this only hands over the parent for its context
         // and layout params.
         return  ProductSerialHolder(parent)
     }

     override fun getItemCount(): Int {
         return productList?.size?:0
     }

     inner class  ProductSerialHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
         LayoutInflater.from(parent.context).inflate(R.layout.product_serial_item_layout, parent, false)) {
         fun bind(model: NewPurchaseProduct) {
             itemView.findViewById<TextInputEditText>(ViewIds.etProductName).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etProductName))
             itemView.findViewById<TextInputEditText>(ViewIds.etSerial).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etSerial))
             // The selling price field is disabled even when isEditable shows it, so it only ever
             // displays a value.
             itemView.findViewById<TextInputEditText>(ViewIds.etSellingPrice).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etSellingPrice))
             itemView.findViewById<TextInputEditText>(ViewIds.etProductName).setText(model.productName)
             itemView.findViewById<TextInputEditText>(ViewIds.etQuantity).isEnabled = false
             UtilityFunctions.makeEditTextReadOnly(itemView.findViewById<TextInputEditText>(ViewIds.etQuantity))
             itemView.findViewById<TextInputEditText>(ViewIds.etQuantity).setText(model.quantity)
             // The llSerialExtra section is hidden in every row, whatever isEditable is.
             itemView.findViewById<LinearLayout>(ViewIds.llSerialExtra).visibility = View.GONE
             itemView.findViewById<TextInputEditText>(ViewIds.etSerial).setText(model.serial)
             val textInputLayoutp = itemView.findViewById<TextInputLayout>(ViewIds.tilSellingPrice)
             val textInputEditTextp = itemView.findViewById<TextInputEditText>(ViewIds.etSellingPrice)
             // Both the outer layout and its edit text are toggled; when hidden, the field's text
             // is left unchanged and model.sellingPrice is not read.
             if (!isEditable!!) {
                 textInputLayoutp.visibility = View.GONE
                 textInputEditTextp.visibility = View.GONE
             } else {
                 textInputLayoutp.visibility = View.VISIBLE
                 textInputEditTextp.visibility = View.VISIBLE
                 textInputEditTextp.setText(model.sellingPrice)
             }
         }
     }
}
