/*
 * Manages an editable list of retail sale rows, each with a product autocomplete field, a quantity
 * field, a delete icon and a nested serial list. The adapter does not write a row's productName or
 * quantity itself. Product picks, quantity edits, serial lists and removals go to
 * ProductActionListener with the row's adapter position. validateProducts and validateSerials
 * later read those fields from productRequests. Each bind detaches the row's previous
 * ProductQuantityWatcher before setting the quantity text, then attaches a new one for the current
 * model. On a serialized product, the watcher turns a quantity into that many blank serial
 * entries. The adapter-wide isUpdating flag keeps the watcher's own text edits from re-entering
 * it.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.ProductLNew
import com.quametec.request.RetailProductRequest
import com.quametec.request.RetailSerialRequest
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

import java.util.Random

class RetailProductAdapter(
    activity: Activity,
    productRequests: MutableList<RetailProductRequest>,
    listener: ProductActionListener
) : RecyclerView.Adapter<RetailProductAdapter.ProductViewHolder>() {

    /**
     * Nullable, but bind asserts it with `!!` when building the nested serial adapter.
     */
    private var activity: Activity? = activity
    /**
     * Read outside through the getter, but only this class can replace the list itself.
     */
    var productRequests: MutableList<RetailProductRequest>? = productRequests
        private set
    var listener: ProductActionListener? = listener
        private set
    /**
     * The serials of the row whose quantity changed most recently: each change makes a fresh list,
     * which becomes that row's product serials, so the other rows keep their own.
     */
    var serialRequests: MutableList<RetailSerialRequest>? = ArrayList()
    /**
     * Rebuilt as a fresh copy of the stored product list on every bind, so it always matches the
     * last row bound.
     */
    var dropDownProducts: ArrayList<ProductLNew>? = null
    // Guards the quantity watcher against re-entrant text changes
    var isUpdating = false
    private val random = Random()

    /**
     * Each position comes from holder.adapterPosition at the time of the event, not from the
     * position used at bind time.
     */
    interface ProductActionListener {
        fun onRemove(position: Int)
        fun onProductChosen(position: Int, product: ProductLNew)
        fun onQuantityChanged(position: Int, quantity: String)
        fun onSerialsChanged(position: Int, serials: List<RetailSerialRequest>)
    }

    /**
     * Returns the adapter's own list rather than a copy, and throws if productRequests is null.
     */
    fun getProducts(): List<RetailProductRequest> = productRequests!!

    /**
     * Stops at the first invalid row and shows one toast for it. The message depends on whether
     * name and quantity are both blank, only the name is blank, or only the quantity is blank. An
     * empty list returns true.
     */
    fun validateProducts(activity: Activity): Boolean {
        for (i in productRequests!!.indices) {
            if (AppUtils.isBlank(productRequests!![i].productName) && AppUtils.isBlank(productRequests!![i].quantity)) {
                UtilityFunctions.showToast(
                    activity,
                    activity.getString(R.string.error_prod_name_quantity)
                )
                return false
            } else if (AppUtils.isBlank(productRequests!![i].productName)) {
                UtilityFunctions.showToast(
                    activity,
                    activity.getString(R.string.error_product_name)
                )
                return false
            } else if (AppUtils.isBlank(productRequests!![i].quantity)) {
                UtilityFunctions.showToast(
                    activity,
                    activity.getString(R.string.error_quantity)
                )
                return false
            }
        }
        return true
    }

    /**
     * Checks the serials of every row; a row with a null or empty list passes.
     */
    fun validateSerials(activity: Activity): Boolean {
        for (product in productRequests!!) {
            val serials = product.serials
            if (serials != null) {
                if (serials.size != 0) {
                    for (k in serials.indices) {
                        // The watcher fills serial lists with "" entries, so a serialized row
                        // fails here until every generated entry has been typed in.
                        if (AppUtils.isBlank(serials[k].serial)) {
                            UtilityFunctions.showToast(
                                activity,
                                activity.getString(R.string.error_serial_no)
                            )
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_item_sales_list, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(productRequests!![position])
    }

    override fun getItemCount(): Int = productRequests?.size ?: 0

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the watcher attached by the last bind, so a recycled holder can detach it before
         * showing another model.
         */
        private var quantityWatcher: TextWatcher? = null

        fun bind(model: RetailProductRequest) {
            // Shows "code-name" unless both parts are blank, in which case the field is cleared.
            if (AppUtils.isBlank(model.productCode) && AppUtils.isBlank(model.productName))
                (itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).setText("")
            else
                (itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView)
                    .setText(model.productCode + "-" + model.productName)
            // Moves focus to the quantity field when this row has no quantity yet.
            if (AppUtils.isBlank(model.quantity))
                (itemView.findViewById<View>(ViewIds.etQty) as AutoCompleteTextView).requestFocus()
            // Detaching first keeps the next setText from reaching the previous model's watcher,
            // which would treat it as a user edit.
            quantityWatcher?.let {
                (itemView.findViewById<View>(ViewIds.etQty) as AutoCompleteTextView).removeTextChangedListener(it)
            }
            (itemView.findViewById<View>(ViewIds.etQty) as AutoCompleteTextView).setText(model.quantity)
            (itemView.findViewById<View>(ViewIds.ivDelete) as ImageView).setOnClickListener { view: View ->
                onRemoveClicked(
                    this@RetailProductAdapter, this@ProductViewHolder, view
                )
            }
            // A new layout manager and a new serial adapter are built on every bind, so the nested
            // list always reflects this model's serials.
            itemView.findViewById<RecyclerView>(ViewIds.rvSerial)
                .setLayoutManager(LinearLayoutManager(activity))
            // The nested adapter shows this row's own serials, so a bind keeps those entered on
            // any row.
            val serialAdapter = SerialListAdapter2(activity!!, model.serials ?: ArrayList())
            itemView.findViewById<RecyclerView>(ViewIds.rvSerial).setAdapter(serialAdapter)
            // The watcher captures this model and this serial adapter, so its edits apply to the
            // row bound here.
            val watcher = ProductQuantityWatcher(
                this@RetailProductAdapter, this, model, serialAdapter
            )
            quantityWatcher = watcher
            (itemView.findViewById<View>(ViewIds.etQty) as AutoCompleteTextView).addTextChangedListener(
                watcher
            )
            dropDownProducts = ArrayList(
                UserPreference.getInstance(activity)
                    .dropDownServiceData!!.productLNewList
            )
            // Picking a suggestion calls onProductSelected with the chosen product and its index
            // in the dropdown.
            val adapter = ProductSearchAdapter(
                activity,
                R.layout.item_autocomplete,
                dropDownProducts, ProductSearchAdapter.ItemClickListener { product: ProductLNew, i: Int ->
                    onProductSelected(
                        this@ProductViewHolder,
                        this@RetailProductAdapter,
                        product,
                        i
                    )
                })
            (itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).setAdapter(adapter)
            // Clicking the field opens the dropdown directly through showDropDown, whatever text
            // it holds.
            if (itemView.findViewById<View>(ViewIds.etProduct) != null) {
                (itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView)
                    .setOnClickListener { view: View ->
                        onProductFieldClick(
                            this@ProductViewHolder, view
                        )
                    }
                (itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView)
                    .setThreshold(0)
            }
        }

        private fun onRemoveClicked(
            adapter: RetailProductAdapter, holder: ProductViewHolder, view: View?
        ) {
            // Without a listener, removal is ignored; the row is not taken out of productRequests
            // here.
            if (listener == null) return
            listener!!.onRemove(holder.adapterPosition)
        }

        /**
         * The order is: set the field text, tell the listener, hide the keyboard, close the
         * dropdown, then rebind all rows. That rebind rewrites the product field from each model.
         */
        private fun onProductSelected(
            holder: ProductViewHolder, adapter: RetailProductAdapter, product: ProductLNew, i: Int
        ) {
            (holder.itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView)
                .setText(product.productCode + "-" + product.productName)
            listener!!.onProductChosen(holder.adapterPosition, product)
            UtilityFunctions.hideKeyboard(adapter.activity)
            (holder.itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).dismissDropDown()
            // Rebinds every row; each keeps its own serials.
            adapter.notifyDataSetChanged()
        }

        private fun onProductFieldClick(holder: ProductViewHolder, view: View) {
            (holder.itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).showDropDown()
        }
    }

    /**
     * Keeps its adapter, row, model and serial adapter for its whole life. bind swaps it out
     * whenever the holder is rebound.
     */
    class ProductQuantityWatcher(
        private val adapter: RetailProductAdapter,
        private val holder: ProductViewHolder,
        private val request: RetailProductRequest,
        private val serialAdapter: SerialListAdapter2
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Text edits made by the watcher itself while it runs, such as clear(), are ignored.
         */
        override fun afterTextChanged(s: Editable) {
            // The flag lives on the adapter, so while one row's watcher runs, every other row's
            // watcher is skipped too.
            if (!adapter.isUpdating) {
                adapter.isUpdating = true
                // A quantity is accepted only after a product is chosen. Otherwise the keyboard
                // hides, a toast asks for a product and the text is cleared.
                if (AppUtils.isNotBlank((holder.itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).text.toString())) {
                    AppLogger.error(
                        "etQty ->", "afterTextChanged"
                    )
                    // Any leading zero is rejected, so "0" and "05" are both cleared.
                    if (s.toString().startsWith("0")) {
                        UtilityFunctions.showShortThrottledToast(
                            adapter.activity, "Quantity cannot be zero"
                        )
                        s.clear()
                    } else {
                        // A new list replaces the field's reference, so a list already handed to
                        // another row is left untouched.
                        adapter.serialRequests = ArrayList()
                        adapter.listener!!.onQuantityChanged(holder.adapterPosition, s.toString())
                        // Placeholders are built only for serialized products with a non-blank
                        // quantity. Clearing the digits leaves the new list empty, which removes
                        // this row's serials. serialize must be non-null here.
                        if (AppUtils.isNotBlank((holder.itemView.findViewById<View>(ViewIds.etProduct) as AutoCompleteTextView).text.toString().trim()) && request.serialize!! && AppUtils.isNotBlank(
                                s.toString().trim())
                        ) {
                            // Parses the quantity field's text. "3" produces three
                            // RetailSerialRequest entries, each with an empty serial.
                            val quantity =
                                (holder.itemView.findViewById<View>(ViewIds.etQty) as AutoCompleteTextView)
                                    .text
                                    .toString()
                                    .toInt()
                            if (quantity > 0) {
                                for (i in 0 until quantity) {
                                    val serialRequest = RetailSerialRequest()
                                    serialRequest.serial = ""
                                    adapter.serialRequests!!.add(serialRequest)
                                }
                            }
                        }
                        // The cast holds because the list was created as an ArrayList just above.
                        serialAdapter.setSerials(adapter.serialRequests as ArrayList<RetailSerialRequest>)
                        // Reports the list from serialAdapter.getSerials() after setSerials, so
                        // the listener gets what the nested list now shows.
                        adapter.listener!!.onSerialsChanged(
                            holder.adapterPosition, serialAdapter.getSerials()
                        )
                    }
                } else {
                    UtilityFunctions.hideKeyboard(adapter.activity)
                    UtilityFunctions.showToast(
                        adapter.activity,
                        adapter.activity?.getString(R.string.select_product_txt)
                    )
                    s.clear()
                }
                // Resets only after any clear() call has finished and its re-entrant callback has
                // been skipped.
                adapter.isUpdating = false
            }
        }
    }
}
