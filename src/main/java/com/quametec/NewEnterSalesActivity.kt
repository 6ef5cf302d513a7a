/*
 * Collects a retailer's sale, meaning invoice number, invoice date, optional customer details and
 * a list of product rows, and passes it to SubmitSalesActivity. Rows live in the shared `serials`
 * list. The adapter reports row edits back through the SerialListListener callbacks, which write
 * into that same list. Submitting checks connectivity, throttles taps, runs validateForm(true),
 * then builds the request from the fields and adapter and starts the next screen. If that screen
 * returns the finish result code, this activity closes too.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.ApiEndpoints
import androidx.appcompat.app.AlertDialog
import com.base.ToolbarBaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.ProductLNew
import com.quametec.adapter.SerialListAdapter
import com.quametec.request.NewSalesRequest
import com.quametec.request.NewSerial
import com.utils.AppUtils
import com.utils.Constant
import com.utils.DatePickerCustomDialog
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.utils.ValidationUtils

class NewEnterSalesActivity : ToolbarBaseActivity(), SerialListAdapter.SerialListListener {
    /**
     * Set in initViews; every dialog, toast and helper call uses it as its context.
     */
    private lateinit var activity: Activity
    /**
     * One request object, created once and refilled on each submit.
     */
    private lateinit var salesRequest: NewSalesRequest
    private lateinit var progressDialog: AlertDialog
    /**
     * Backing list shared with the adapter, so callback edits here are what the adapter sees.
     */
    private lateinit var serials: MutableList<NewSerial>
    private lateinit var adapter: SerialListAdapter
    /**
     * Uptime in ms of the last tap that passed the connectivity check; starting at 0 lets the
     * first tap through.
     */
    private var lastClickTime: Long = 0

    override fun getToolbarTitle(): String {
        return getString(R.string.enter_your_sales)
    }

    override fun getLayoutId(): Int {
        return R.layout.enter_sales_activity
    }

    /**
     * Wires the serial list, the add-product button, the read-only date field and submit.
     */
    override fun initViews() {
        activity = this
        salesRequest = NewSalesRequest()
        progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        findViewById<RecyclerView>(ViewIds.rvSerials).layoutManager = LinearLayoutManager(this)
        serials = ArrayList()
        adapter = SerialListAdapter(activity, serials, this)
        findViewById<RecyclerView>(ViewIds.rvSerials).adapter = adapter
        findViewById<Button>(ViewIds.btnAddProduct).setOnClickListener {
            // Rows are added only after the header fields and existing rows validate; `false`
            // skips the non-empty list check, so the first row can be added.
            if (validateForm(false)) {
                addEmptySerial()
                UtilityFunctions.hideKeyboard(activity)
                // A new adapter is built over the same `serials` list and attached, so the new row
                // shows without a notify call.
                adapter = SerialListAdapter(activity, serials, this)
                findViewById<RecyclerView>(ViewIds.rvSerials).adapter = adapter
                // 130 = View.FOCUS_DOWN: scroll to the newly added row
                findViewById<NestedScrollView>(ViewIds.scrollView).fullScroll(130)
            }
        }

        // The date is set only through the picker opened by the click listener below.
        UtilityFunctions.makeEditTextReadOnly(findViewById<TextInputEditText>(ViewIds.etInvoiceDate))

        findViewById<TextInputEditText>(ViewIds.etInvoiceDate).setOnClickListener { showDatePicker() }

        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { submitSales() }
    }

    /**
     * Seeds the picker with the field's text, or today's date when blank, in the same dd/MM/yyyy
     * pattern, and writes the picked string back.
     */
    private fun showDatePicker() {
        var currentDate: String = findViewById<TextInputEditText>(ViewIds.etInvoiceDate).getText().toString()
        if (AppUtils.isBlank(currentDate)) {
            currentDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
        }
        DatePickerCustomDialog.showDateDialog(
            activity, "dd/MM/yyyy", currentDate,
            DatePickerCustomDialog.DateEnum.TO_LAST_THREE_MONTH, -60
        ) { dateStr, dialog ->
            findViewById<TextInputEditText>(ViewIds.etInvoiceDate).setText(dateStr)
            dialog.dismiss()
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own message.
     * `checkSerials` adds the non-empty row check used on submit; adapter-level row validation
     * always runs last.
     */
    private fun validateForm(checkSerials: Boolean): Boolean {
        if (AppUtils.isBlank(findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).getText().toString())) {
            AppUtils.showErrorAndFinish(
                activity,
                getString(R.string.error_empty_invoice),
                false,
            )
            return false
        } else if (AppUtils.isNotBlank(findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).getText().toString())) {
            // Any non-blank invoice number shorter than 3 characters fails: "AB" is rejected,
            // "ABC" passes.
            if (findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).getText().toString().length < 3) {
                AppUtils.showErrorAndFinish(
                    activity,
                    "Invoice Number should contains atleast 3 characters",
                    false,
                )
                return false
            }
        }
        if (AppUtils.isBlank(findViewById<TextInputEditText>(ViewIds.etInvoiceDate).getText().toString())) {
            AppUtils.showErrorAndFinish(
                activity,
                getString(R.string.error_invoice_date),
                false,
            )
            return false
        } else if (AppUtils.isNotBlank(
                findViewById<TextInputEditText>(ViewIds.etCustomerMobile).getText().toString().trim()
            )
        ) {
            if (!ValidationUtils.isValidMobileNumber(
                    findViewById<TextInputEditText>(ViewIds.etCustomerMobile).getText().toString().trim()
                )
            ) {
                AppUtils.showErrorAndFinish(
                    activity,
                    getString(R.string.valid_mobile_startwith_zero_error_msg),
                    false,
                )
                return false
            }
        }
        // Reject the same product code entered on more than one row
        val productList = adapter.requireSerials()
        if (productList != null) {
            if (productList.size >= 2) {
                val lastIndex: Int = productList.size - 1
                // Pairwise scan comparing each row with every later row. For codes [A, B, A],
                // lastIndex is 2 and the pair i=0, j=2 matches, so the error names A. Matching is
                // case-sensitive, so "a" and "A" differ. Two rows whose codes are equal empty
                // strings also match.
                for (i in 0..<lastIndex) {
                    for (j in i + 1..lastIndex) {
                        if (productList.get(i).productCode
                                .equals(productList.get(j).productCode, ignoreCase = false)
                        ) {
                            AppUtils.showErrorAndFinish(
                                activity,
                                "Product Code: " + productList.get(j).productCode + " added multiple time",
                                false,
                            )
                            return false
                        }
                    }
                }
            }
        }
        if (checkSerials) {
            // Null and empty row lists both produce the same selection toast.
            val serialList = adapter.serialListOrNull
            if (serialList == null) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.error_product_sale_selection)
                )
                return false
            } else if (serialList.size == 0) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.error_product_sale_selection)
                )
                return false
            }
        }

        return adapter.validateSerials(activity)
    }

    /**
     * Fills the shared request from the current fields and rows. Any exception, including the `!!`
     * on missing user data, is printed, and the request is returned with whatever fields were
     * already set.
     */
    private fun buildSalesRequest(): NewSalesRequest {
        try {
            salesRequest.authentication = AppUtils.buildAuthRequest(
                    activity, ApiEndpoints.retailerSalePunch
                )

            salesRequest.userId = UserPreference.getInstance(this).getUserData()!!.getEmpcode()

            salesRequest.invoiceNumber = findViewById<TextInputEditText>(ViewIds.etInvoiceNumber).getText().toString()

            salesRequest.customerName = findViewById<TextInputEditText>(ViewIds.etCustomerName).getText().toString()

            salesRequest.customerMobile = findViewById<TextInputEditText>(ViewIds.etCustomerMobile).getText().toString()

            // The field's dd/MM/yyyy text is sent as yyyy-MM-dd.
            salesRequest.invoiceDate = UtilityFunctions.reformatDate(
                    "dd/MM/yyyy", "yyyy-MM-dd",
                    findViewById<TextInputEditText>(ViewIds.etInvoiceDate).getText().toString().trim()
                )

            salesRequest.serials = adapter.requireSerials()

            val gson = AppUtils.getGson()

            val requestStr =
                gson.toJson(salesRequest, object : TypeToken<NewSalesRequest>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return salesRequest
    }

    private fun submitSales() {
        // The offline check comes before the throttle, so offline taps do not update
        // lastClickTime.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        // Ignore repeated taps within one second
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (validateForm(true)) {
            val submitSalesActivity =
                Intent(this@NewEnterSalesActivity, SubmitSalesActivity::class.java)
            submitSalesActivity.putExtra("sales", buildSalesRequest())
            // The result arrives in onActivityResult, which checks only the result code, not the
            // request code 404.
            startActivityForResult(submitSalesActivity, 404)
        }
    }

    /**
     * Every field starts as an empty string, so the row has a product code of "" until a product
     * is selected.
     */
    private fun addEmptySerial() {
        val newSerial = NewSerial()
        newSerial.serial = ""
        newSerial.installationCall = ""
        newSerial.sellingPrice = ""
        newSerial.productCode = ""
        newSerial.productName = ""
        newSerial.quantity = ""
        serials.add(newSerial)
    }

    /**
     * removeAt throws if the position is outside the list; the adapter is then refreshed in full.
     */
    override fun onDelete(position: Int) {
        serials.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies the chosen product's name and code into the row and refreshes the adapter.
     */
    override fun onProductSelected(position: Int, product: ProductLNew) {
        serials.get(position).productName = product.productName
        serials.get(position).productCode = product.productCode
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the model only, with no adapter refresh.
     */
    override fun onQuantityChanged(position: Int, quantity: String) {
        serials.get(position).quantity = quantity
    }

    /**
     * Stores the given text as the row's product code, which feeds the duplicate-code check.
     */
    override fun onProductTextCleared(position: Int, text: String) {
        serials.get(position).productCode = text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves this screen open with its entered data.
        if (resultCode == Constant.ACTIVITY_RESULT_FINISH) {
            finish()
        }
    }
}
