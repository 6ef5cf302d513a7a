/*
 * Edits purchase lines of NewSerialNumberModel using the same row layout and flow as
 * SerialListAdapter. Each row shows a product autocomplete, a quantity field and a delete icon,
 * and edits are reported to a required listener by adapter position. Unlike that adapter, each
 * view holder inflates its own row. Binding also stops before the dropdown setup when the stored
 * product list is null, and any exception during binding is caught and printed. validateSerials
 * applies the same product and quantity checks before the list is read through requireSerials.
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
import com.quametec.request.NewSerialNumberModel
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

/**
 * serials is public and mutable. Replacing or editing it does not notify the adapter, so the
 * caller must trigger a refresh.
 */
class SerialPurchaseAdapter(
    val activity: Activity,
    val listener: SerialActionListener,
    var serials: ArrayList<NewSerialNumberModel>?
) : RecyclerView.Adapter<SerialPurchaseAdapter.SerialViewHolder>() {


    /**
     * Overwritten with a fresh copy of the product list on each bind that reaches the dropdown
     * setup.
     */
    var products: ArrayList<ProductLNew>? = null

    /**
     * Throws if serials is null.
     */
    fun requireSerials(): List<NewSerialNumberModel> {
        return serials!!
    }

    /**
     * Null or empty counts as valid. The first entry missing a product code, or else a quantity,
     * shows its toast and returns false without checking later entries.
     */
    fun validateSerials(activity: Activity): Boolean {
        if (serials == null || serials!!.size == 0) {
            return true
        }
        for (s in serials!!) {
            if (AppUtils.isBlank(s.productCode)) {
                UtilityFunctions.showToast(
                    activity, activity.getString(R.string.error_product_selection)
                )
                return false
            }
            if (AppUtils.isBlank(s.quantity)) {
                UtilityFunctions.showToast(
                    activity, activity.getString(R.string.error_product_qty_selection)
                )
                return false

            }
        }
        return true
    }

    /**
     * The holder inflates its row from the parent, so onCreateViewHolder only has to pass the
     * parent through.
     */
    inner class SerialViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.new_item_purchase_list, parent, false)
    ) {

        fun bind(model: NewSerialNumberModel) {

            if (AppUtils.isBlank(model.productCode) && AppUtils.isBlank(model.productName)) {
               itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete).setText("")
            } else {
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .setText(model.productCode + "-" + model.productName)
            }

            // A blank quantity pulls focus into that row's quantity field.
            if (AppUtils.isBlank(model.quantity)) {
                itemView.findViewById<AutoCompleteTextView>(ViewIds.quantityInput)
                    .requestFocus()
            }
            itemView.findViewById<AutoCompleteTextView>(ViewIds.quantityInput).setText(model.quantity)

            itemView.findViewById<ImageView>(ViewIds.deleteIcon).setOnClickListener { onDeleteClick(it) }

            // These watchers pile up on recycled rows, because each bind adds new ones without
            // removing the earlier ones.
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
                            // Only reached when the field has been emptied, so the text sent is
                            // always "".
                            listener.onProductTextCleared(adapterPosition, s.toString())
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
                        // Text such as "0" or "07" shows a throttled toast and is cleared. The
                        // clear fires this watcher again with "", which then reports an empty
                        // quantity.
                        if (s.toString().startsWith("0")) {
                            UtilityFunctions.showShortThrottledToast(
                                activity, "Quantity cannot be zero"
                            )
                            // Clear the input when trying to enter zero
                            s.clear()
                        } else {
                            listener.onQuantityChanged(adapterPosition, s.toString())
                        }
                    }
                })


            // Throws if no dropdown data is stored. onBindViewHolder catches that exception and
            // prints it.
            val dropDownServiceData =
                UserPreference.getInstance(activity).dropDownServiceData!!
            // When the product list is null, bind ends here. The fields and watchers are already
            // set, but the row gets no dropdown adapter and no tap handler.
            val dropdownList = dropDownServiceData.productLNewList ?: return
            products = ArrayList(dropdownList)

            val adapter = ProductSearchAdapter(
                activity,
                R.layout.item_autocomplete,
                products
            ) { pln, position ->
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .setText(pln.productCode + "-" + pln.productName)
                // The index argument of the selection callback is unused. Only the product and the
                // row's adapter position are reported.
                listener.onProductSelected(adapterPosition, pln)
                UtilityFunctions.hideKeyboard(activity)
                itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                    .dismissDropDown()
                // Rebinds all rows from their models, so the listener has to store the chosen
                // product first, or the field reverts.
                notifyDataSetChanged()

            }
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)
                .setAdapter(adapter)
            // Tapping opens the full dropdown directly, without waiting for typed input.
            itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete)?.apply {
                setOnClickListener {
                    itemView.findViewById<AutoCompleteTextView>(ViewIds.productAutoComplete).showDropDown()
                }
                setThreshold(0)
            }
        }
        /**
         * Reports adapterPosition, which is NO_POSITION (-1) if the row is already being removed.
         */
        private fun onDeleteClick(v: View) {
            if (listener == null) return
            listener.onDelete(adapterPosition)
        }

    }

    override fun onBindViewHolder(holder: SerialViewHolder, position: Int) {
        // An exception from bind, such as a null list or missing dropdown data, is printed and
        // swallowed. The row keeps whatever was set before the failure.
        try {
            holder.bind(serials!![position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The id equals the position, so it follows the row's index rather than the entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        // A null list displays as empty.
        return serials?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialViewHolder {
        return SerialViewHolder(parent)
    }


    /**
     * Same callbacks as SerialListListener. Positions are adapter positions and values are raw
     * field text.
     */
    interface SerialActionListener {
        fun onDelete(position: Int)
        fun onQuantityChanged(position: Int, quantity: String)
        fun onProductSelected(position: Int, product: ProductLNew)
        fun onProductTextCleared(position: Int, text: String)
    }
}
