/*
 * Collects a retailer's purchase entry: a linked distributor picked from a popup list, an invoice
 * number, date and amount, and product rows held by SerialPurchaseAdapter. initViews requests the
 * linked distributors, and onResult turns the reply into "code - name" labels that fill the
 * dropdown. Add-item and submit both run validateForm first. Submit also checks the invoice amount
 * against per-product MOP and MRP totals, then hands a RetailerPurchase to SubmitPurchaseActivity.
 * Row edits come back through the adapter's listener callbacks and are written into
 * serialNumberModels by position, and a purchase reply with an error list marks the failing rows.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.meldeto.SpinnerRowAdapter
import com.base.ToolbarBaseActivity
import com.google.zxing.integration.android.IntentIntegrator
import com.solvelix.rise.R
import app.imagepicker.BitmapCallback
import app.imagepicker.IndexCallback
import app.network.ResponseCallback
import com.cyrenex.NetworkRequest
import com.quametec.adapter.SerialPurchaseAdapter
import com.quametec.request.AuthUserInfo
import com.quametec.request.NewSerialNumberModel
import com.quametec.request.RetailerPurchase
import com.quametec.response.ErrorListResponse
import com.quametec.response.LinkedDistributorResponse
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.Constant
import com.utils.DatePickerCustomDialog
import com.utils.ScreenUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.model.ProductLNew

import java.util.ArrayList

import androidx.appcompat.app.AlertDialog

import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.NestedScrollView

/**
 * Implements ResponseCallback so network replies arrive in onResult, and SerialActionListener so
 * row edits arrive in onDelete, onQuantityChanged, onProductSelected and onProductTextCleared. The
 * index and bitmap callbacks have empty bodies.
 */
class NewEnterPurchaseActivity : ToolbarBaseActivity(), ResponseCallback, IndexCallback, BitmapCallback,
    NetworkRequest, SerialPurchaseAdapter.SerialActionListener {

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    /**
     * Passes false so an empty row list still validates. A new row is added only when the header
     * fields, the duplicate check and the adapter's own validation all succeed.
     */
    private fun onAddItemClick(view: View) {
        if (validateForm(false)) {
            addEmptyItem()
            UtilityFunctions.hideKeyboard(activity)
        }
    }

    private fun onSubmitClick(view: View) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        // Debounce: a tap within 1000 ms of the last accepted one is ignored. lastClickTime is
        // updated before validation, so a tap that then fails validation still starts a new
        // window.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return

        lastClickTime = SystemClock.elapsedRealtime()
        // Submit requires at least one row, because checkSerialized is true, and then the amount
        // range check. 404 is the request code for SubmitPurchaseActivity. onActivityResult closes
        // this screen if that activity returns Constant.ACTIVITY_RESULT_FINISH.
        if (validateForm(true)) {
            if (!validateInvoiceAmount()) return

            val purchase = buildPurchaseRequest()
            val intent = Intent(this, SubmitPurchaseActivity::class.java)
            intent.putExtra("purchase", purchase)
            startActivityForResult(intent, 404)
        }
    }

    /**
     * Checks the typed invoice amount against bounds summed from the rows. Each row's quantity
     * times its product's lmsmop gives the lower bound, and times lmsmrp the upper. Example: 2
     * units at MOP 100 and MRP 120 give 200 and 240. Then 190 fails with the MOP message, 250
     * fails with the MRP message, and 220 passes.
     */
    private fun validateInvoiceAmount(): Boolean {
        if (AppUtils.isNotBlank(findViewById<EditText>(R.id.etImageAmount).text.toString()) && AppUtils.isBlank(findViewById<EditText>(R.id.etImageAmount).text.toString())) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_amount), false)
            return false
        }

        // The dropdown data from UserPreference must be present, because !! throws otherwise. With
        // no product list or no rows, the range check is skipped and the amount is accepted.
        val dropDownServiceData = UserPreference.getInstance(activity).dropDownServiceData
        val productLNews = dropDownServiceData!!.productLNewList
        if (productLNews == null) return true

        val purchases = purchaseAdapter!!.requireSerials() ?: return true

        var mopTotal = 0.0
        var mrpTotal = 0.0

        for (serial in purchases) {
            for (productLNew in productLNews) {
                if (productLNew.productCode.equals(serial.productCode, ignoreCase = true)) {
                    mopTotal += serial.quantity!!.toDouble() * productLNew.lmsmop.toDouble()
                    mrpTotal += serial.quantity!!.toDouble() * productLNew.lmsmrp.toDouble()
                }
            }
        }

        // An amount that is not a number is rejected here; validateForm only checks that it is not blank.
        val imageAmt = findViewById<EditText>(R.id.etImageAmount).text.toString().trim().toDoubleOrNull()
        if (imageAmt == null) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_amount))
            return false
        }

        // The MOP test comes first, so an amount that is both below mopTotal and above mrpTotal
        // reports the MOP message.
        return when {
            imageAmt < mopTotal -> {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.mop_invoice_amount_label),
                )
                false
            }
            imageAmt > mrpTotal -> {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.mrp_invoice_amount_label),
                )
                false
            }
            imageAmt < mopTotal && imageAmt > mrpTotal -> {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.price_invoice_amount_check),
                )
                false
            }
            else -> true
        }
    }

    /**
     * Shows one message for the first failing rule and returns false. The order is: distributor,
     * invoice number, date, amount, duplicate product codes, then (when checkSerialized) a
     * non-null, non-empty row list, and finally the adapter's validateSerials.
     */
    private fun validateForm(checkSerialized: Boolean): Boolean {
        if (AppUtils.isBlank(findViewById<EditText>(R.id.linked_distributor_spinner).text.toString())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_linked_distributor))
            return false
        }

        if (AppUtils.isBlank(findViewById<EditText>(R.id.etImageNo).text.toString().trim())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_empty_invoice))
            return false
        }

        if (AppUtils.isBlank(findViewById<EditText>(R.id.etImageDate).text.toString().trim())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_invoice_date))
            return false
        }

        if (AppUtils.isBlank(findViewById<EditText>(R.id.etImageAmount).text.toString().trim())) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.empty_invoice_amount))
            return false
        }

        if (AppUtils.isNotBlank(findViewById<EditText>(R.id.etImageNo).text.toString()) && AppUtils.isBlank(findViewById<EditText>(R.id.etImageDate).text.toString())) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_invoice_date), false)
            return false
        }

        if (AppUtils.isNotBlank(findViewById<EditText>(R.id.etImageDate).text.toString()) && AppUtils.isBlank(findViewById<EditText>(R.id.etImageNo).text.toString())) {
            AppUtils.showErrorAndFinish(activity, getString(R.string.error_invoice), false)
            return false
        }

        if (purchaseAdapter!!.requireSerials() != null) {
            val serials = purchaseAdapter!!.requireSerials()
            // Compares every pair of lines once. Two lines with the same code count as a duplicate.
            if (serials.size >= 2) {
                for (i in 0 until serials.size - 1) {
                    for (k in i + 1 until serials.size) {
                        // Example: codes [A, B, A] match at i=0, k=2, and the message names A. The
                        // comparison is case-sensitive, unlike the amount lookup, and two rows
                        // whose codes are both empty strings also match.
                        if (serials[i].productCode!! == serials[k].productCode!!) {
                            AppUtils.showErrorAndFinish(
                                activity,
                                "Product Code: " + serials[k].productCode + " added multiple time",
                                false
                            )
                            return false
                        }
                    }
                }
            }
        }

        // A null list and an empty list give the same message. Add-item skips this check so the
        // first row can be created.
        if (checkSerialized) {
            if (purchaseAdapter!!.serials == null) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.error_product_sale_selection)
                )
                return false
            }

            if (purchaseAdapter!!.serials!!.size == 0) {
                UtilityFunctions.showShortThrottledToast(
                    activity,
                    getString(R.string.error_product_sale_selection)
                )
                return false
            }
        }

        val valid = purchaseAdapter!!.validateSerials(activity!!)
        return valid
    }

    /**
     * Builds the RetailerPurchase that onSubmitClick passes as the "purchase" extra. The
     * distributor field holds "code - name", so "D01 - Alpha" gives code D01 and name Alpha, and a
     * label without " - " gets an empty name. Any exception is printed, and the object is still
     * returned with whatever fields were set before it.
     */
    private fun buildPurchaseRequest(): RetailerPurchase {
        val purchase = RetailerPurchase()
        try {
            var distributorCode = ""
            if (AppUtils.isNotBlank(findViewById<EditText>(R.id.linked_distributor_spinner).text.toString().trim())) {
                val parts = findViewById<EditText>(R.id.linked_distributor_spinner).text.toString().trim().split(" - ")
                distributorCode = parts[0]
                purchase.distributorCode = distributorCode
                if (parts.size >= 2) {
                    purchase.distributorName = parts[1]
                } else {
                    purchase.distributorName = ""
                }
            }
            purchase.authentication = AppUtils.buildAuthRequest(activity, "retailerPurchasePunch")
            purchase.userId = AppUtils.getEmpCode(activity)
            purchase.dealerCode = AppUtils.getEmpCode(activity)
            purchase.distributorCode = distributorCode
            purchase.invoiceNumber = findViewById<EditText>(R.id.etImageNo).text.toString().trim()
            purchase.invoiceBasicAmount = findViewById<EditText>(R.id.etImageAmount).text.toString().trim()
            // The date picker writes dd/MM/yyyy, and the request carries yyyy-MM-dd.
            purchase.invoiceDate = UtilityFunctions.reformatDate(
                "dd/MM/yyyy",
                "yyyy-MM-dd",
                findViewById<EditText>(R.id.etImageDate).text.toString().trim()
            )
            // The cast needs requireSerials to return an ArrayList. A null or another list type
            // throws here, the catch below takes it, and products stays unset.
            purchase.products = purchaseAdapter!!.requireSerials() as ArrayList<NewSerialNumberModel>
            val type = PurchaseJsonTypeToken().type
            AppUtils.gson.toJson(purchase, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return purchase
    }

    /**
     * Creates the distributor dropdown popup.
     */
    private fun createDropDownPopup(
        activity: Activity,
        dataAdapter: SpinnerRowAdapter,
        text: EditText
    ): PopupWindow {
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.popup, null)
        val d = activity.windowManager.defaultDisplay
        val point = Point()
        d.getSize(point)

        val listView = view.findViewById<ListView>(R.id.popuplist)

        // One PopupWindow is kept in popupWindow and reconfigured on each open, so
        // onDropDownItemClick can dismiss whichever one is showing.
        if (popupWindow == null) popupWindow = PopupWindow(activity)

        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.isFocusable = true

        // The width ends as 70% of the screen width on every API level, replacing the MATCH_PARENT
        // set above. Elevation is set only above Lollipop.
        val w = ScreenUtils.percentOfScreenWidth(activity, 70f).toInt()
        listView.adapter = dataAdapter

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow!!.elevation = 19f
            popupWindow!!.width = w
        } else {
            popupWindow!!.width = w
        }

        // The height is the value UtilityFunctions.getListViewHeight gives for the adapter's full
        // item count, plus 30.
        popupWindow!!.height = UtilityFunctions.getListViewHeight(listView, dataAdapter.items.size) + 30
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // The click position indexes distributorLabels, the same list handed to the adapter in
        // setupDropDown, so the chosen row's label is what gets written.
        listView.setOnItemClickListener { adapterView, itemView, pos, l ->
            onDropDownItemClick(text, adapterView, itemView, pos, l)
        }

        popupWindow!!.contentView = view

        return popupWindow!!
    }

    /**
     * Called when an item is selected from the dropdown.
     */
    private fun onDropDownItemClick(
        editText: EditText,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        popupWindow!!.dismiss()
        // Writes the full "code - name" label. buildPurchaseRequest and buildRequestBody split it
        // back on " - ".
        editText.setText(distributorLabels[position])
    }

    /* ---------------------------
       Date / Distributor handling
       --------------------------- */
    private fun showDatePicker() {
        // An empty field opens the picker on today's date, in the same dd/MM/yyyy format that
        // onDateSelected writes back.
        var defaultDate = findViewById<EditText>(R.id.etImageDate).text.toString()
        if (TextUtils.isEmpty(defaultDate)) defaultDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
        DatePickerCustomDialog.showDateDialog(
            activity as Activity, "dd/MM/yyyy", defaultDate,
            DatePickerCustomDialog.DateEnum.TO_LAST_THREE_MONTH, -90
        ) { date, dialog -> onDateSelected(date, dialog) }
    }

    private fun onDateSelected(date: String, dialog: Dialog) {
        findViewById<EditText>(R.id.etImageDate).setText(date)
        dialog.dismiss()
    }

    /**
     * Appends one "code - name" label per distributor, trimming each half, without clearing
     * earlier labels. It then binds the field's click to the dropdown. It does nothing when the
     * response or its list is null.
     */
    private fun populateLinkedDistributors(distributorResponse: LinkedDistributorResponse?) {
        if (distributorResponse?.linkedDistributorList == null) return
        val distributorList = distributorResponse.linkedDistributorList!!
        for (distributor in distributorList) {
            distributorLabels.add(distributor.distributorCode.toString().trim() + " - " + distributor.distributorName.toString().trim())
        }
        setupDropDown(distributorLabels, findViewById<EditText>(R.id.linked_distributor_spinner))
    }

    /**
     * Does not open the popup when AppUtils.isContextAlive reports the activity is gone. Otherwise
     * the popup opens directly under the tapped view.
     */
    private fun onDropDownClick(dataAdapter: SpinnerRowAdapter, text: EditText, view: View) {
        if (!AppUtils.isContextAlive(activity)) {
            return
        }
        createDropDownPopup(activity as Activity, dataAdapter, text).showAsDropDown(view, 0, 0)
    }

    /**
     * Creates the adapter once here and reuses it each time the field is tapped and the popup is
     * rebuilt.
     */
    fun setupDropDown(stringArray: ArrayList<String>, text: EditText) {
        val dataAdapter = SpinnerRowAdapter(activity as Activity, R.layout.spinner_rows, stringArray)
        text.setOnClickListener { view: View ->
            onDropDownClick(
                dataAdapter,
                text,
                view
            )
        }
    }

    /**
     * Builds a new adapter over serialNumberModels with this activity as its listener. onDelete
     * calls this again after removing a row.
     */
    private fun setupRecyclerAdapter() {
        purchaseAdapter = SerialPurchaseAdapter(this, this, serialNumberModels)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = purchaseAdapter
        purchaseAdapter!!.notifyDataSetChanged()
    }

    /**
     * New rows start with empty strings and isSerialized "1". The adapter's list is created on
     * first use. Scrolling the NestedScrollView to the bottom brings the new row into view.
     */
    fun addEmptyItem() {
        val serialNumberModel = NewSerialNumberModel()
        serialNumberModel.productCode = ""
        serialNumberModel.productName = ""
        serialNumberModel.serialNumber = ""
        serialNumberModel.quantity = ""
        serialNumberModel.isSerialized = "1"

        if (purchaseAdapter!!.serials == null) {
            purchaseAdapter!!.serials = ArrayList()
        }

        purchaseAdapter!!.serials!!.add(serialNumberModel)
        purchaseAdapter!!.notifyDataSetChanged()

        findViewById<NestedScrollView>(R.id.nestedScrollView).fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Requests the retailer's linked distributors from the server.
     */
    fun fetchLinkedDistributors() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }

        // buildRequestBody returns a blank string when serialization throws, and a blank body
        // stops the request here.
        val idString = buildRequestBody(linkedDistributorsRequestCode!!, 0)

        if (!AppUtils.isNotBlank(idString)) return

        val requestCode = linkedDistributorsRequestCode!!
        val jsonObjectType = LinkedDistributorResponseTypeToken().type

        // Passes the response type token and this activity as callback. The reply is handled in
        // onResult under linkedDistributorsRequestCode (99).
        execute(activity!!, loadingDialog!!, requestCode, idString, jsonObjectType, this)

    }

    fun onFailure() {
        Toast.makeText(activity!!, activity!!.resources.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Dispatches on the request code: 100 is a purchase reply read as ErrorListResponse, and 99 is
     * the distributor list. Code 404 returns right after the loading dialog is hidden. Each branch
     * acts only when the reply is non-null and AppUtils.checkUnauthorized returns true. It asks
     * for a token refresh when AppUtils.isTokenExpiringSoon says so.
     */
    override fun onResult(o: Any?, responseCode: Int) {
        AppUtils.showDialog(activity, loadingDialog, false)
        if (responseCode == 404) return

        if (responseCode == purchaseRequestCode) {
            val errorList = o as ErrorListResponse?
            AppUtils.showDialog(activity, loadingDialog, false)
            if (errorList != null) {
                if (AppUtils.checkUnauthorized(errorList.res.status, activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity as Activity)
                    }
                    // Status "1" shows the message and closes the screen. Any other status marks
                    // the rows named in the error list.
                    if (errorList.res.status == "1") {
                        UtilityFunctions.showShortThrottledToast(activity, errorList.res.msg.toString())
                        activity!!.finish()
                    } else {

                        // For each row, scans the error list for an entry with the same serial
                        // number. On a match the row is selected and extra holds that entry's
                        // message. Without a match, selected ends false from the last comparison,
                        // which clears earlier marks. Example: rows S1 and S2 with one error for
                        // S2 leave only the second row selected.
                        if (errorList.errList!!.isNotEmpty()) {
                            for (i in purchaseAdapter!!.serials!!.indices) {
                                for (j in errorList.errList!!.indices) {
                                    purchaseAdapter!!.serials!![i].selected =
                                        purchaseAdapter!!.serials!![i].serialNumber!!.equals(
                                            errorList.errList!![j].serialNumber
                                        )
                                    if (purchaseAdapter!!.serials!![i].selected!!) {
                                        purchaseAdapter!!.serials!![i].extra =
                                            errorList.errList!![j].errorMessage!!
                                        break
                                    }
                                }
                            }
                        }
                        purchaseAdapter!!.notifyDataSetChanged()
                        UtilityFunctions.showShortThrottledToast(activity, errorList.res.msg.toString())
                    }
                }
            }

        } else if (responseCode == linkedDistributorsRequestCode) {
            val distributorResponse = o as LinkedDistributorResponse?
            AppUtils.showDialog(activity, loadingDialog, false)
            if (distributorResponse != null && AppUtils.checkUnauthorized(
                    distributorResponse.res.status,
                    activity
                )
            ) {
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity as Activity)
                }
                // On success the response is kept and the dropdown is filled. An empty list
                // replaces the stored response with a blank one and shows the server message. A
                // non-success status also stores a blank response.
                if (distributorResponse.res.status == "1") {
                    linkedDistributorResponse = distributorResponse
                    if (distributorResponse.linkedDistributorList != null) {
                        populateLinkedDistributors(linkedDistributorResponse)
                        if (linkedDistributorResponse!!.linkedDistributorList!!.size == 0) {
                            linkedDistributorResponse = LinkedDistributorResponse()
                            UtilityFunctions.showShortThrottledToast(activity, distributorResponse.res.msg.toString())
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(activity, distributorResponse.res.msg.toString())
                    }
                } else {
                    linkedDistributorResponse = LinkedDistributorResponse()
                    UtilityFunctions.showShortThrottledToast(activity, distributorResponse.res.msg.toString())
                }
            }
        }
    }

    /**
     * Removes the row from serialNumberModels, the list given to the adapter in
     * setupRecyclerAdapter, and then rebuilds the adapter over it.
     */
    override fun onDelete(position: Int) {
        if (serialNumberModels != null) {
            serialNumberModels?.removeAt(position)
        }
        setupRecyclerAdapter()
    }

    override fun onQuantityChanged(position: Int, quantity: String) {
        val model = serialNumberModels?.get(position)
        model?.quantity = quantity
    }


    /**
     * Choosing a product clears the row's serial number and refreshes all rows.
     */
    override fun onProductSelected(position: Int, productLNew: ProductLNew) {
        serialNumberModels?.get(position)?.productName = productLNew.productName
        serialNumberModels?.get(position)?.productCode = productLNew.productCode
        serialNumberModels?.get(position)?.serialNumber = ""
        purchaseAdapter!!.notifyDataSetChanged()
    }

    /**
     * Keeps the typed text as the row's product code, so the duplicate check and the amount lookup
     * use what was typed.
     */
    override fun onProductTextCleared(position: Int, text: String) {
        serialNumberModels?.get(position)?.productCode = text
    }

    /**
     * A non-OK result finishes this screen only when it equals Constant.ACTIVITY_RESULT_FINISH. An
     * OK result is used only for scanRequestCode, and only while awaitingScanResult is set. In
     * that case the scanned text goes into the row at selectedPosition. super is called in every
     * case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Constant.ACTIVITY_RESULT_FINISH) {
                finish()
            }
        } else if (requestCode == scanRequestCode) {
            // retrieve scan result
            val scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (awaitingScanResult) {

                if (scanningResult.contents == null) {
                    Toast.makeText(activity, "Cancelled", Toast.LENGTH_LONG).show()
                } else {
                    purchaseAdapter!!.serials!![selectedPosition].serialNumber = scanningResult.contents
                    purchaseAdapter!!.notifyDataSetChanged()
                }
                awaitingScanResult = false
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onIndexSelected(photoPath: Int) {
    }

    override fun onBitmapReady(compressedBitmap: Bitmap?, id: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dealer_purchase, menu)
        // Requires the menu to have at least one item, because getItem(0) throws otherwise.
        oldPurchaseMenuItem = menu.getItem(0)
        oldPurchaseMenuItem!!.setVisible(true)
        return true
    }

    /**
     * Opens the old-purchase list, then still returns the base class result instead of consuming
     * the click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.itemShowOldPurchase) {
            startActivity(Intent(this, NewViewKentPurchaseActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.enter_your_purchase)
    }

    /**
     * Order matters here. activity and loadingDialog must be set before fetchLinkedDistributors,
     * which dereferences both with !!. setupRecyclerAdapter must run before the add and submit
     * listeners can fire, since they use purchaseAdapter!!. The date field is made read-only and
     * opens the picker on tap.
     */
    override fun initViews() {
        activity = this
        loadingDialog = AppUtils.createProgressDialog(this)
        loadingDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, loadingDialog, false)
        fetchLinkedDistributors()

        mLayoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(mLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        UtilityFunctions.makeEditTextReadOnly(findViewById<EditText>(R.id.etImageDate))
        findViewById<EditText>(R.id.etImageDate).setOnClickListener { view: View -> onDateFieldClick(view) }
        setupRecyclerAdapter()
        findViewById<View>(R.id.addItem).setOnClickListener { view: View -> onAddItemClick(view) }
        findViewById<View>(R.id.submitPurchase).setOnClickListener { view: View -> onSubmitClick(view) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enter_purchase
    }

    /**
     * Set to this in initViews. The helpers pass it to AppUtils and UtilityFunctions, so it must
     * be set before any of them run.
     */
    private var activity: Activity? = null


    /**
     * Holds the last distributor reply with status "1". After a failure or an empty list it holds
     * an empty LinkedDistributorResponse.
     */
    private var linkedDistributorResponse: LinkedDistributorResponse? = null

    /**
     * Builds the JSON body for a request code. 100 gives the purchase body, and 99 gives the
     * linked-distributor body with userId and authentication. Any other code, or a thrown
     * exception, gives "". Unlike buildPurchaseRequest, the purchase body sets invoiceImage from
     * remarks and leaves distributorName unset.
     */
    fun buildRequestBody(requestCode: Int, obj: Any): String {

        return if (requestCode == purchaseRequestCode) {
            try {
                var distributorCode = ""
                if (AppUtils.isNotBlank(findViewById<EditText>(R.id.linked_distributor_spinner).text.toString().trim())) {
                    val parts = findViewById<EditText>(R.id.linked_distributor_spinner).text.toString().trim().split(" - ")
                    distributorCode = parts[0]

                }
                val purchase = RetailerPurchase()
                purchase.authentication = AppUtils.buildAuthRequest(activity, "retailerPurchasePunch")
                purchase.userId = AppUtils.getEmpCode(activity)
                purchase.dealerCode = AppUtils.getEmpCode(activity)
                purchase.distributorCode = distributorCode
                purchase.invoiceImage = remarks


                purchase.invoiceNumber = findViewById<EditText>(R.id.etImageNo).text.toString().trim()
                purchase.invoiceBasicAmount = findViewById<EditText>(R.id.etImageAmount).text.toString().trim()
                purchase.invoiceDate = UtilityFunctions.reformatDate(
                    "dd/MM/yyyy", "yyyy-MM-dd",
                    findViewById<EditText>(R.id.etImageDate).text.toString().trim())
                purchase.products = purchaseAdapter!!.requireSerials() as ArrayList<NewSerialNumberModel>

                val type = PurchaseTypeToken().type
                val request = AppUtils.gson.toJson(purchase, type)
                AppLogger.debug("Purchase request ", request)
                request
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            if (linkedDistributorsRequestCode != null && requestCode == linkedDistributorsRequestCode) {
                try {
                    val linkedDistributorRequest = AuthUserInfo()
                    linkedDistributorRequest.authentication =
                        AppUtils.buildAuthRequest(activity, "getRetailersLinkedDistributors")
                    linkedDistributorRequest.userId = AppUtils.getEmpCode(activity)
                    val request = AppUtils.toJson(
                        linkedDistributorRequest, LinkedDistributorRequestTypeToken().type
                    )

                    AppLogger.debug("linked dis req", request)
                    request
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else ""
        }
    }



    // Lifecycle / UI variables
    private var popupWindow: PopupWindow? = null
    /**
     * Holds labels in "code - name" form. The dropdown adapter and onDropDownItemClick share this
     * list, and the click handler indexes it by position.
     */
    private val distributorLabels = ArrayList<String>()
    /**
     * Elapsed-realtime milliseconds of the last accepted submit tap, used for the 1000 ms
     * debounce.
     */
    private var lastClickTime: Long = 0
    private var loadingDialog: AlertDialog? = null
    /**
     * Created in setupRecyclerAdapter. Row, add and submit handlers dereference it with !!, so it
     * must exist before any of them run.
     */
    private var purchaseAdapter: SerialPurchaseAdapter? = null
    lateinit var mLayoutManager: LinearLayoutManager

    // data model
    private var serialNumberModels: ArrayList<NewSerialNumberModel>? = ArrayList()
    private var oldPurchaseMenuItem: MenuItem? = null


    /**
     * These two codes tell the network replies apart in onResult and choose the body built in
     * buildRequestBody.
     */
    private val purchaseRequestCode: Int? = 100
    private val linkedDistributorsRequestCode: Int? = 99

    private var remarks: String? = ""


    /**
     * Row index that onActivityResult writes a scan result into.
     */
    private var selectedPosition = 0
    /**
     * Compared with requestCode in onActivityResult to recognise a scan result.
     */
    private val scanRequestCode = 49374
    private var awaitingScanResult = false
}
