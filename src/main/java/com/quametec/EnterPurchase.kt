/*
 * Runs a purchase-entry screen. On setup it shows a blocking progress dialog and asks the server
 * for the retailer's linked distributors. The reply becomes "code - name" labels, which open in a
 * popup list when the distributor field is tapped. The purchase date is filled only through a date
 * picker. Serial numbers sit in a RecyclerView adapter: tapping edit on a row stores its position
 * and starts a barcode scan, and onActivityResult writes the scanned text back into that row.
 * Views are looked up once and kept in viewCache, and the dialog, popup and adapter are shared
 * between callbacks.
 */
package com.quametec

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.meldeto.SpinnerRowAdapter
import com.api.rest.ApiClient
import com.api.rest.ApiClient.ItemClickListener
import com.api.rest.ApiService
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.adapter.SerialNumberAdapter
import com.quametec.request.AuthUserInfo
import com.quametec.response.LinkedDistributorResponse
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.Constant
import com.utils.DatePickerCustomDialog
import com.utils.ScreenUtils
import com.utils.UtilityFunctions
import com.google.gson.reflect.TypeToken
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterPurchase : ToolbarBaseActivity(), ItemClickListener {

    private var activity: Activity? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Set by fetchLinkedDistributors: it holds the reply body on success, or a fresh empty
     * LinkedDistributorResponse after a non-success status, an empty list or a transport failure.
     * It stays unchanged when a reply has no body.
     */
    private var linkedDistributorResponse: LinkedDistributorResponse? = null
    /**
     * Created on the first popup request and reused after that; each build resets its size, list
     * adapter, click handler and content view.
     */
    private var popupWindow: PopupWindow? = null
    private var cameraRequest: Int? = null
    private val SCAN_REQ_CODE=49374
    /**
     * Row index recorded by onEditClick before a scan starts, because the scan result only arrives
     * later in onActivityResult.
     */
    private var scanned_positon=0
    /**
     * Is true only from launchBarcodeScanner until the scan result is handled; onActivityResult
     * ignores scan results while it is false and clears it afterwards.
     */
    private var add_serial_number= false
    private var serialNumberAdapter: SerialNumberAdapter?=null
    private var purchaseMenuItem: MenuItem?=null
    /**
     * Labels are only ever appended, in the order of linkedDistributorList. The popup's click
     * handler reads this list by row position, so its order must match the adapter's rows.
     */
    private var listareadistibutor: MutableList<String> = ArrayList()

    /**
     * Maps a view id to the view found for it, so repeated findCachedView calls skip findViewById.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getToolbarTitle(): String {
        return getString(R.string.enter_your_purchase)
    }

    /**
     * activity must be assigned first, because the dialog, the request and the popup code all read
     * it.
     */
    override fun initViews() {
        activity = this
        onPreInit()

        // create progress dialog
        progressDialog = AppUtils.createProgressDialog(activity)
        // The dialog cannot be dismissed by the user; it is hidden only by the request callbacks
        // or by the offline early return.
        progressDialog!!.setCancelable(false)

        //fetch distributore list
        AppUtils.showDialog(this, progressDialog, false)
        // The request is asynchronous, so the layout setup below finishes before any reply. Labels
        // and the field's click handler are attached only when the reply arrives.
        fetchLinkedDistributors()

        //attach recycler view
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        (findCachedView(ViewIds.rv_serial_number) as RecyclerView).setLayoutManager(mLayoutManager)
        (findCachedView(ViewIds.rv_serial_number) as RecyclerView).setItemAnimator(DefaultItemAnimator())
        (findCachedView(ViewIds.rv_serial_number) as RecyclerView).setHasFixedSize(true)


        //set date picker action
        UtilityFunctions.makeEditTextReadOnly(findCachedView(ViewIds.et_purchase_date) as EditText)
        (findCachedView(ViewIds.et_purchase_date) as EditText).setOnClickListener{ showDatePicker() }


        //serial number list
        setupSerialNumberList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enter_purchase
    }

    /**
     * Found views are stored for later calls; a null lookup is not cached, so an id missing from
     * the layout is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun setupSerialNumberList() {
        serialNumberAdapter = SerialNumberAdapter()
        serialNumberAdapter!!.setListener(object : SerialNumberAdapter.OnSerialActionListener {
            override fun onRemoveClick(position: Int) {
                val s = serialNumberAdapter!!.serialNumbers
                // Out-of-range positions are ignored; for example, position 3 in a three-item list
                // removes nothing.
                if (s != null&&s!!.size>position) {
                    s!!.removeAt(position)
                    serialNumberAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onEditClick(position: Int) {
                scanned_positon=position
                launchBarcodeScanner()
            }
        })
        (findCachedView(ViewIds.rv_serial_number) as RecyclerView).setAdapter(serialNumberAdapter)
        serialNumberAdapter!!.notifyDataSetChanged()
    }

    /**
     * Builds one label per distributor from the trimmed code and name, e.g. code " D01 " and name
     * "North " give "D01 - North". Nothing happens when the reply or its list is null.
     */
    private fun populateDistributorLabels(res: LinkedDistributorResponse?) {

        if (res?.linkedDistributorList != null){
            for (distibutor in res!!.linkedDistributorList!!) {
                listareadistibutor.add(distibutor.distributorCode.toString().trim().toString()+" - "+distibutor.distributorName.toString().trim().toString())
            }

            // The cast holds because listareadistibutor is created as an ArrayList.
            setupDistributorField(listareadistibutor as ArrayList<String>,findCachedView(ViewIds.linked_distributor_spinner) as AutoCompleteTextView)
        }

    }



    override fun showNetworkError() {
        Toast.makeText(activity!!, activity!!.resources.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns early with an error toast when there is no connection; otherwise it shows the dialog
     * and posts an AuthUserInfo carrying an authentication block for this call plus the employee
     * code as userId.
     */
    fun fetchLinkedDistributors() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        AppUtils.showDialog(activity, progressDialog, true)
        val authUserInfo = AuthUserInfo()
            authUserInfo.authentication = AppUtils.buildAuthRequest(activity, "getRetailersLinkedDistributors")

        authUserInfo.userId=AppUtils.getEmpCode(activity)

        // convert java object to JSON format,
        // and returned as JSON formatted string
        val jsonRequest = AppUtils.toJson(authUserInfo, RequestTypeToken().type)
        // RequestTypeToken supplies the declared type that toJson uses to serialize the request.
        AppLogger.debug("linked dis req", jsonRequest)

        ApiClient.getClient(this)
            .create(ApiService::class.java)
            .getRetailersLinkedDistributors(jsonRequest)!!
            .enqueue(object : Callback<LinkedDistributorResponse?> {
                // Every reply hides the progress dialog first; a reply whose body is null changes
                // nothing else.
                override fun onResponse(call: Call<LinkedDistributorResponse?>, response: Response<LinkedDistributorResponse?>) {
                    AppUtils.showDialog(activity, progressDialog, false)

                    AppLogger.debug("response", response.body().toString())
                    if (response.body() != null) {
                        // Only status "1" counts as success; any other status resets the stored
                        // response and shows the server message.
                        if (response.body()!!.res.status == "1") {
                            linkedDistributorResponse = response.body()
                            if(linkedDistributorResponse?.linkedDistributorList !=null){
                                populateDistributorLabels(linkedDistributorResponse)
                                // With an empty list no labels are added; the stored response is
                                // replaced by an empty one and the server message is shown.
                                if(linkedDistributorResponse?.linkedDistributorList!!.size==0){
                                    linkedDistributorResponse = LinkedDistributorResponse()
                                    UtilityFunctions.showShortThrottledToast(activity, response.body()!!.res.msg.toString())
                                }
                            }
                            else{
                                UtilityFunctions.showShortThrottledToast(activity, response.body()!!.res.msg.toString())
                            }
                        } else {
                            linkedDistributorResponse = LinkedDistributorResponse()
                            UtilityFunctions.showShortThrottledToast(activity, response.body()!!.res.msg.toString())
                        }
                    }
                }

                override fun onFailure(call: Call<LinkedDistributorResponse?>, t: Throwable) {
                    AppUtils.showDialog(activity, progressDialog, false)
                    AppLogger.debug("response failure", call.toString())
                    // An unresolved host gets the slow-connection message, and any other failure
                    // shows its own localized message.
                    if (t is UnknownHostException) {
                        Toast.makeText(activity, activity!!.resources.getString(R.string.slow_connection), Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        Toast.makeText(activity, """${t.localizedMessage}""", Toast.LENGTH_SHORT).show()
                    }
                    linkedDistributorResponse = LinkedDistributorResponse()
                }
            })
    }


    /**
     * A subclass is needed so the generic AuthUserInfo type is kept at runtime for serialization.
     */
    class RequestTypeToken : TypeToken<AuthUserInfo?>()

    private fun onPreInit() {}


    /**
     * The flag is raised before the scan starts, so the result handler knows this scan is meant to
     * fill a serial number row.
     */
    fun launchBarcodeScanner() {
        add_serial_number= true
        val integratorConstant = com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE
        val integrator = com.google.zxing.integration.android.IntentIntegrator(activity!!)
        integrator.createScanIntent()
        integrator.setBeepEnabled(true)
        integrator.initiateScan()
        setResult(SCAN_REQ_CODE)
    }


    fun showDatePicker() {
        var selectedDate = (findCachedView(ViewIds.et_purchase_date) as EditText).text.toString()
        // With an empty field the picker opens on today's date, in the same dd/MM/yyyy format it
        // writes back.
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy")
        }

        // The picker is limited by TO_LAST_THREE_MONTH. The chosen date is written into the
        // read-only field and the dialog is closed.
        DatePickerCustomDialog.showDateDialog(
            activity!!, "dd/MM/yyyy", selectedDate,
            DatePickerCustomDialog.DateEnum.TO_LAST_THREE_MONTH, 0
        ) { date, pickerDialog ->
            (findCachedView(ViewIds.et_purchase_date) as EditText).setText(date)
            pickerDialog.dismiss()
        }
    }

    fun getProgressDialog(): AlertDialog? {
        return progressDialog
    }


    /**
     * The adapter is built once from the label list; each tap builds the popup again and shows it
     * under the tapped view, unless the activity's context is no longer alive.
     */
    fun setupDistributorField(stringArray: ArrayList<String>, editText: EditText) {
        val spinnerAdapter = SpinnerRowAdapter(activity!!, R.layout.spinner_rows, stringArray)


        editText.setOnClickListener{ view: View? ->

            if(!AppUtils.isContextAlive(activity)) return@setOnClickListener

            // create spinner popup window
            val popupWindow = buildDistributorPopup(activity!!, spinnerAdapter, editText)
            // show the popup window
            popupWindow.showAsDropDown(view, 0, 0)
        }
    }

    /**
     * Create popup with list, set adapter and event and @return
     */
    private fun buildDistributorPopup(activity: Activity, spinnerAdapter: SpinnerRowAdapter, distributorTextField: EditText): PopupWindow {
        // initialize a popup window

        // layout of the popup window
        val popupView = LayoutInflater.from(activity).inflate(R.layout.popup, null)

        // set up list view
        // api used to get width and height of the screen
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)


        val drop_down_list = popupView.findViewById<ListView>(R.id.popuplist)
        if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
        }

        // setting spinner dropdown width. (spinner_width in % of screen width)
        val spinner_width = ScreenUtils.percentOfScreenWidth(activity, 70f)
        drop_down_list.adapter = spinnerAdapter

        // set width and height of the popup window
        popupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow!!.isFocusable = true
        // The width becomes 70% of the screen width on both branches, overriding MATCH_PARENT;
        // elevation is set only above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow!!.elevation = 19f
            popupWindow!!.width = spinner_width.toInt()
        } else {
            popupWindow!!.width = spinner_width.toInt()
        }
        // The height is sized to fit all rows, plus 30 pixels of extra space, so the list shows
        // without scrolling when it fits on screen.
        val listHeight = UtilityFunctions.getListViewHeight(drop_down_list, spinnerAdapter.getItems().size) + 30
        popupWindow!!.height = listHeight


        // white background
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))


        // click on item of drop down list
        drop_down_list.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            // dismiss first
            popupWindow!!.dismiss()

            // The label comes from listareadistibutor at the clicked row's position, the same list
            // the adapter was built from.
            distributorTextField.setText(listareadistibutor[position])
        }

        // windows is ready, fill the layout
        popupWindow!!.contentView = popupView
        return popupWindow as PopupWindow
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled scan leaves the flag and the
        // row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.CAMERA_REQUEST) {
                if (cameraRequest != null) {
                    when (cameraRequest as Int) {
                    }
                }
            } else if (requestCode == SCAN_REQ_CODE) {
                        // IntentIntegrator turns the returned intent into a scan result; a null
                        // contents value means no code was read.
                        val result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                        if (add_serial_number) {
                            if (result.contents == null) { // the user has cancelled
                                Toast.makeText(activity, "Cancelled", Toast.LENGTH_LONG).show()
                            } else {
                                // Overwrites the serialNumber of the row chosen by onEditClick and
                                // then refreshes the list.
                                serialNumberAdapter!!.serialNumbers!![scanned_positon].serialNumber=result.contents
                                serialNumberAdapter!!.notifyDataSetChanged()
                            }
                            add_serial_number = false
                        }
            }
        }
    }

    //*********************************************************Menu********************************************//
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_dealer_purchase, menu)
        // The first item of the inflated menu is kept in purchaseMenuItem and made visible.
        purchaseMenuItem=menu.getItem(0)
        purchaseMenuItem!!.isVisible=true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {

        }
        return super.onOptionsItemSelected(item)
    }


}
