/*
 * Edits a list of purchase lines, where each row holds a product autocomplete field, a quantity
 * field and a delete icon. Binding fills the fields from a NewSerial, attaches text watchers, and
 * builds a product dropdown from the dropdown data stored in UserPreference. Edits are not written
 * to the models. They are reported to the SerialListListener by adapter position, so the owner
 * must update the list, and the next rebind shows those updates. validateSerials checks that every
 * entry has a product code and a quantity, and shows a toast for the first one that does not.
 */
package com.quametec.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.ProductLNew
import com.quametec.request.NewSerial
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

class SerialListAdapter(
    private val activity: Activity,
    serialList: List<NewSerial>,
    deleteListener: SerialListListener

    ) :
    RecyclerView.Adapter<SerialListAdapter.SerialListViewHolder>() {
    /**
     * Rebuilt from stored dropdown data on every bind, so it holds the copy made for the most
     * recently bound row.
     */
    var products: ArrayList<ProductLNew>? = null

    private var serialList: List<NewSerial>? = serialList

    /**
     * The quantity watcher and the product selection dereference it with !!, so rows need a
     * non-null listener even though the type allows null.
     */
    val deleteListener: SerialListListener? = deleteListener

    /**
     * Throws if the list is null. serialListOrNull below is the non-throwing way to read it.
     */
    fun requireSerials(): List<NewSerial> {
        return serialList!!
    }

    val serialListOrNull: List<NewSerial>?
        get() = serialList

    /**
     * A null or empty list counts as valid. Entries are checked in order and the first failure
     * stops the loop. For [P01/2, blank/3, P02/blank], only the product-selection error is shown
     * and false is returned.
     */
    fun validateSerials(activity: Activity): Boolean {
        if (serialList == null || serialList!!.size == 0) {
            return true
        }
        for (s in serialList!!) {
            if (AppUtils.isBlank(s.productCode)) {
                UtilityFunctions.showToast(
                    activity,
                    activity.getString(R.string.error_product_selection)
                )
                return false
            }
            if (AppUtils.isBlank(s.quantity)) {
                UtilityFunctions.showToast(
                    activity,
                    activity.getString(R.string.error_product_qty_selection)
                )
                return false
            }
        }
        return true
    }

    inner class SerialListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: NewSerial) {

            // When both are blank the field is emptied. Otherwise it shows "code-name", e.g.
            // "P01-Bolt".
            if (AppUtils.isBlank(model.productCode) && AppUtils.isBlank(model.productName)) {
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete).setText("")
            } else {
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .setText(model.productCode + "-" + model.productName)
            }
            // A row whose quantity is blank takes focus, so typing goes straight into that
            // quantity.
            if (AppUtils.isBlank(model.quantity)) {
                itemView.findViewById<AutoCompleteTextView>(ViewIds.quantityInput)
                    .requestFocus()
            }
            // Watchers are added below on every bind, and a recycled row keeps the watchers from
            // its earlier binds. That means these setText calls can already notify the listener
            // about another position's data.
            itemView.findViewById<AutoCompleteTextView>(ViewIds.quantityInput).setText(model.quantity)

            itemView.findViewById<ImageView>(ViewIds.deleteIcon)
                .setOnClickListener { v: View -> onDeleteClick(v) }

            // Only a field that has been fully cleared is reported. Partial edits and typing are
            // ignored.
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        if (s.toString().length == 0) {
                            // The text passed on is always empty at this point.
                            deleteListener?.onProductTextCleared(adapterPosition, s.toString())

                        }
                    }
                })
            itemView.findViewById<AutoCompleteTextView>(ViewIds.quantityInput)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // Any text starting with "0" is rejected, e.g. "0" or "05". Calling
                        // clear() fires afterTextChanged again with "", which takes the else
                        // branch and reports an empty quantity to the listener.
                        if (s.toString().startsWith("0")) {
                            UtilityFunctions.showShortThrottledToast(
                                activity,
                                "Quantity cannot be zero"
                            )
                            // Clear the input when trying to enter zero
                            s.clear()
                        } else {
                            deleteListener!!.onQuantityChanged(adapterPosition, s.toString())
                        }
                    }
                })

            // Throws if no dropdown data is stored. Each bind copies the full product list into
            // products.
            val dropDownServiceData =
                UserPreference.getInstance(activity).dropDownServiceData!!
            products = ArrayList(dropDownServiceData.productLNewList)
            // The index argument of the selection callback is unused. The chosen product's
            // "code-name" text is non-empty, so it does not trigger the cleared-text callback.
            val adapter = ProductSearchAdapter(
                activity, R.layout.item_autocomplete, products
            ) { pln, position ->
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .setText(pln.productCode + "-" + pln.productName)
                deleteListener!!.onProductSelected(adapterPosition, pln)
                UtilityFunctions.hideKeyboard(activity)
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .dismissDropDown()
                // Rebinds every row. Because bind reads the product text from the model, the
                // listener must already have stored the selection in the model, or the field
                // reverts to its old value.
                notifyDataSetChanged() // Notify the adapter that the data has changed
            }
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                .setAdapter(adapter)
            // Tapping the field opens the dropdown directly, without waiting for typed input.
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)?.apply {
                setOnClickListener { v: View -> onAutoCompleteClick(v) }
                setThreshold(0)
            }
        }

        /**
         * adapterPosition is NO_POSITION (-1) while the row is being removed, and that value is
         * passed on unchanged.
         */
        private fun onDeleteClick(v: View) {
            if (deleteListener == null) {
                return
            }
            deleteListener!!.onDelete(adapterPosition)
        }

        private fun onAutoCompleteClick(v: View) {
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete).showDropDown()
        }
    }

    override fun onBindViewHolder(holder: SerialListViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this dereference only runs when a list
        // exists.
        val model = serialList!![position]
        holder.bind(model)
    }

    /**
     * Inflated without attaching to the parent, as RecyclerView requires. SerialPurchaseAdapter
     * uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialListViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_item_purchase_list, parent, false)
        return SerialListViewHolder(v)
    }

    override fun getItemCount(): Int {
        return serialList?.size ?: 0
    }

    /**
     * Each callback receives the row's adapter position. Quantity and cleared text arrive as raw
     * strings, with no parsing.
     */
    interface SerialListListener {
        fun onDelete(position: Int)
        fun onQuantityChanged(position: Int, quantity: String)
        fun onProductSelected(position: Int, product: ProductLNew)
        fun onProductTextCleared(position: Int, text: String)
    }
}
