/*
 * Collects a retail sale (invoice number, invoice date, customer details and a list of product
 * rows) and hands it to NewSubmitSalesActivity. initViews builds the RecyclerView adapter over
 * productRequests, and the adapter's listener callbacks write back into that list by row index.
 * Adding a row and submitting both go through validateForm first. Submitting also checks
 * connectivity and a one-second tap throttle, fills the reused RetailSalesRequest, and starts the
 * next screen for a result. When that screen returns Constant.ACTIVITY_RESULT_FINISH, this screen
 * closes as well.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import com.base.ToolbarBaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.ProductLNew
import com.quametec.adapter.RetailProductAdapter
import com.quametec.request.RetailProductRequest
import com.quametec.request.RetailSalesRequest
import com.quametec.request.RetailSerialRequest
import com.utils.AppUtils
import com.utils.Constant
import com.utils.DatePickerCustomDialog
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.utils.ValidationUtils

class RetailSalesActivity : ToolbarBaseActivity(), RetailProductAdapter.ProductActionListener {

    /**
     * Maps a view id to the view found by findViewCached, so each id is looked up only once.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Holds the elapsedRealtime of the last submit that got past the network check, used to drop
     * taps that come within 1000 ms.
     */
    private var lastClickTime: Long = 0
    private var currentActivity: Activity? = null

    private var productAdapter: RetailProductAdapter? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Created once in initViews and reused; buildSalesRequest overwrites its fields on every
     * submit.
     */
    private var salesRequest: RetailSalesRequest? = null
    private var productRequests: MutableList<RetailProductRequest>? = null

    /**
     * Passes false to validateForm so an empty list does not block adding the first row, but the
     * invoice fields and any existing rows must still pass. It then appends a blank row, rebuilds
     * the adapter over the same list and scrolls to the bottom.
     */
    private fun onAddProductClick(v: View) {
        if (validateForm(false)) {
            addEmptyProductRow()
            UtilityFunctions.hideKeyboard(currentActivity)
            productAdapter = RetailProductAdapter(currentActivity!!, productRequests!!, this)
            findViewCached<RecyclerView>(ViewIds.rvProducts).adapter = productAdapter
            findViewCached<NestedScrollView>(ViewIds.nestedScrollView).fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun onDateFieldClick(v: View) {
        showDatePicker()
    }

    private fun onSubmitClick(v: View) {
        submitSales()
    }

    override fun getToolbarTitle(): String = getString(R.string.enter_your_sales)

    override fun initViews() {
        currentActivity = this
        salesRequest = RetailSalesRequest()

        progressDialog = AppUtils.createProgressDialog(currentActivity).also {
            it!!.setCancelable(false)
        }
        AppUtils.showDialog(currentActivity, progressDialog, false)

        //Setup list of product items
        findViewCached<RecyclerView>(ViewIds.rvProducts).layoutManager = LinearLayoutManager(this)
        // The list starts empty, so no product rows show until the add button is pressed.
        productRequests = ArrayList()
        productAdapter = RetailProductAdapter(currentActivity!!, productRequests!!, this)
        findViewCached<RecyclerView>(ViewIds.rvProducts).adapter = productAdapter

        //Setup Click Listeners
        findViewCached<Button>(ViewIds.btnAddProduct).setOnClickListener { onAddProductClick(it) }

        // The field is read-only, so the date can only be set through the picker.
        UtilityFunctions.makeEditTextReadOnly(findViewCached<TextInputEditText>(ViewIds.etInvoiceDate))
        findViewCached<TextInputEditText>(ViewIds.etInvoiceDate).setOnClickListener { onDateFieldClick(it) }
        findViewCached<Button>(ViewIds.btnSubmit).setOnClickListener { onSubmitClick(it) }
    }

    private fun showDatePicker() {
        val dateStr = findViewCached<TextInputEditText>(ViewIds.etInvoiceDate).text.toString()
        // Opens the picker at today's date when the field is blank, otherwise at the date already
        // entered; the pattern matches the one buildSalesRequest parses.
        val defaultDate =
            if (AppUtils.isBlank(dateStr)) UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
            else dateStr

        DatePickerCustomDialog.showDateDialog(
            currentActivity,
            "dd/MM/yyyy",
            defaultDate,
            DatePickerCustomDialog.DateEnum.TO_LAST_THREE_MONTH,
            -60
        ) { dateVal, dialog ->
            onDatePicked(dateVal, dialog)
        }
    }

    private fun onDatePicked(date: String, dialog: Dialog) {
        findViewCached<TextInputEditText>(ViewIds.etInvoiceDate).setText(date)
        dialog.dismiss()
    }

    /**
     * Runs its checks in order, and the first failure shows its message and returns false. The
     * invoice number must have at least 3 characters of untrimmed text, so "AB" fails and "ABC"
     * passes. The mobile number is only checked when it is non-blank after trimming.
     */
    private fun validateForm(showError: Boolean): Boolean {
        when {
            AppUtils.isBlank(findViewCached<TextInputEditText>(ViewIds.etInvoiceNumber).text.toString()) -> {
                AppUtils.showErrorAndFinish(
                    currentActivity,
                    getString(R.string.error_empty_invoice),
                    false
                )
                return false
            }
            AppUtils.isNotBlank(findViewCached<TextInputEditText>(ViewIds.etInvoiceNumber).text.toString()) &&
                    findViewCached<TextInputEditText>(ViewIds.etInvoiceNumber).text.toString().length < 3 -> {
                AppUtils.showErrorAndFinish(
                    currentActivity,
                    "Invoice Number should contains atleast 3 characters",
                    false
                )
                return false
            }
            AppUtils.isBlank(findViewCached<TextInputEditText>(ViewIds.etInvoiceDate).text.toString()) -> {
                AppUtils.showErrorAndFinish(
                    currentActivity,
                    getString(R.string.error_invoice_date),
                    false
                )
                return false
            }
            AppUtils.isNotBlank(findViewCached<TextInputEditText>(ViewIds.etCustomerMobile).text.toString().trim()) &&
                    !ValidationUtils.isValidMobileNumber(findViewCached<TextInputEditText>(ViewIds.etCustomerMobile).text.toString().trim()) -> {
                AppUtils.showErrorAndFinish(
                    currentActivity,
                    getString(R.string.valid_mobile_startwith_zero_error_msg),
                    false
                )
                return false
            }
        }

        // Reject the same product code appearing in more than one row
        if (productAdapter!!.getProducts() != null &&
            productAdapter!!.getProducts()!!.size >= 2
        ) {
            // Compares each row with every later row, case-sensitively. For codes [A, B, A], row 0
            // matches row 2 and the error names A. Because new rows start with productCode "", two
            // rows with no product chosen are also reported as duplicates.
            productAdapter!!.getProducts()!!.lastIndex.let { its ->
                for (i in 0..its) {
                    ((i + 1)..(productAdapter!!.getProducts()!!.size - 1)).forEach { ipos ->
                        if (
                            productAdapter!!.getProducts()!![i].productCode.equals(productAdapter!!.getProducts()!![ipos].productCode, false)
                        ) {
                            AppUtils.showErrorAndFinish(
                                currentActivity,
                                "Product Code: ${productAdapter!!.getProducts()!![ipos].productCode} added multiple time",
                                false
                            )
                            return false
                        }
                    }
                }
            }
        }

        when {
            (showError && (productAdapter!!.productRequests == null ||
                    (productAdapter!!.productRequests?.size == 0))) -> {
                UtilityFunctions.showShortThrottledToast(
                    currentActivity,
                    getString(R.string.error_product_sale_selection)
                )
                return false
            }
            !productAdapter!!.validateProducts(currentActivity!!) -> return false
            !productAdapter!!.validateSerials(currentActivity!!) -> return false
        }

        return true
    }

    /**
     * Copies the form fields and the adapter's products into salesRequest, turning the invoice
     * date from dd/MM/yyyy into yyyy-MM-dd. Any exception is printed and swallowed, and the same
     * object is returned, possibly only partly filled.
     */
    private fun buildSalesRequest(): RetailSalesRequest {

        try {
            salesRequest!!.apply {

                authentication = AppUtils.buildAuthRequest(currentActivity, ApiEndpoints.retailerSalePunch)
                val employeeData = UserPreference.getInstance(this@RetailSalesActivity).userData
                // If no user data is stored, the !! throws, and the catch below skips every
                // assignment after this one.
                userId = employeeData!!.empcode
                invoiceNumber = findViewCached<TextInputEditText>(ViewIds.etInvoiceNumber).text.toString()
                customerName = findViewCached<TextInputEditText>(ViewIds.etCustomerName).text.toString()
                customerMobile = findViewCached<TextInputEditText>(ViewIds.etCustomerMobile).text.toString()
                invoiceDate = UtilityFunctions.reformatDate(
                    "dd/MM/yyyy",
                    "yyyy-MM-dd",
                    findViewCached<TextInputEditText>(ViewIds.etInvoiceDate).text.toString().trim()
                )

                products = productAdapter!!.getProducts()

                AppUtils.getGson().toJson(
                    this@apply,
                    RetailSalesTypeToken().type
                )

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return salesRequest!!

    }


    private fun submitSales() {
        // The network check comes before the throttle, so an offline tap does not update
        // lastClickTime.
        if (!UtilityFunctions.isInternetConnected(currentActivity)) {
            UtilityFunctions.showErrorToast(
                currentActivity,
                getString(R.string.network_error_1)
            )
            return
        }

        // For example, a second tap 400 ms after the first returns here without validating.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime =
            SystemClock.elapsedRealtime() // set last execution timestamp to current timestamp

        if (validateForm(true)) {

            val i = Intent(this, NewSubmitSalesActivity::class.java)
            i.putExtra("sales", buildSalesRequest())
            // The result is handled in onActivityResult, which looks only at the result code, not
            // at request code 404.
            startActivityForResult(i, 404)
        }
    }


    override fun getLayoutId(): Int = R.layout.enter_sales_activity

    /**
     * New rows use empty strings rather than nulls, and stay non-serialized with no serials until
     * a product is chosen.
     */
    private fun addEmptyProductRow() {
        val newProduct = RetailProductRequest().apply {
            installationCall = ""
            productCode = ""
            productName = ""
            sellingPrice = ""
            quantity = ""
            serials = null
            serialize = false
        }
        productRequests!!.add(newProduct)
    }

    /**
     * All listener callbacks index straight into productRequests, so the index must be a current
     * row position.
     */
    override fun onSerialsChanged(index: Int, serials: List<RetailSerialRequest>) {
        productRequests!![index].serials = serials
    }

    override fun onProductChosen(index: Int, product: ProductLNew) {

        productRequests!![index].productName = product.productName
        productRequests!![index].productCode = product.productCode
        // Only a seri value of exactly "1" marks the product as serialized.
        productRequests!![index].serialize = product.seri == "1"
        productRequests!![index].sellingPrice = product.price

        // A full refresh redraws the row with the chosen product's name and price.
        productAdapter!!.notifyDataSetChanged()
    }

    override fun onRemove(index: Int) {
        // Removal shifts every later row down by one index, so the full refresh keeps the
        // displayed rows in step with the list.
        productRequests!!.removeAt(index)
        productAdapter!!.notifyDataSetChanged()
    }

    override fun onQuantityChanged(index: Int, quantityStr: String) {
        productRequests!![index].quantity = quantityStr
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Constant.ACTIVITY_RESULT_FINISH){
            finish()
        }
    }

    // Looks a view up once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // An id with no matching view is not cached, so it is looked up again on every call; the
        // cast to T is unchecked.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

}
