/*
 * Binds each rejected-invoice product line to an editable row and keeps the shared
 * RejectedInvoiceDetail product list in step with what the user types, picks or verifies. Each
 * bind first removes the row's old text watchers and fills the fields from the product at that
 * position. It then attaches new watchers and listeners that write back into that same product
 * object. Choosing a catalogue product from the autocomplete list, or clearing it, rewrites the
 * product entry and rebinds every row through notifyDataSetChanged. For serialized products with
 * installation enabled, a date-then-time picker fills the convenient time, and a pincode lookup
 * through RequestHelper fills city and state, with outcomes reported through OnItemActionListener.
 */
package com.reports.ispreport.adapter

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.checkin.RequestHelper
import com.meldeto.ProductSearchAdapter
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbetor.models.AuthModel
import com.lanbetor.models.LocationResponse
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.model.ProductLNew
import com.reports.ispreport.modelresponse.RejectedInvoiceDetail
import com.utils.AppUtils
import com.utils.DatePickerCustomDialog
import com.utils.UserPreference
import com.utils.UtilityFunctions
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Rows map one-to-one onto data.products by index, and every handler set up in a bind captures
 * that index and edits the product there in place. Built through the primary constructor alone,
 * data stays null and getItemCount gives 0, because only the secondary constructor fills data,
 * products and tempProducts.
 */
class RejectedProductAdapter(activity: Activity) : RecyclerView.Adapter<RejectedProductAdapter.RejectedViewHolder>() {
    /**
     * List handed to each row's ProductSearchAdapter. It is reset to a fresh copy of tempProducts
     * on every bind, so each row starts from the full catalogue.
     */
    lateinit var products: ArrayList<ProductLNew>
    /**
     * Copy of the catalogue read from UserPreference in the constructor. It is kept as the source
     * that products is rebuilt from.
     */
    lateinit var tempProducts: ArrayList<ProductLNew>
    var activity: Activity = activity
        private set
    /**
     * Serial mode from the employee data. Only the value "1" makes a serialized product's price
     * layout visible and marks the product checked.
     */
    private var serialStatus = ""
    /**
     * Invoice whose products list backs every row. Binding, the pickers, pincode verification and
     * resets all write into the products it holds.
     */
    private var data: RejectedInvoiceDetail? = null
    /**
     * Installation flag from the employee data. Together with a product's isSerialized, it decides
     * whether the installation checkbox and address section apply to a row.
     */
    private var serialEnabled = false
    /**
     * Receives checkbox and pincode verification outcomes together with the row position. When it
     * is null, those events are not reported.
     */
    var buttonListener: OnItemActionListener? = null
        private set

    /**
     * Requires UserPreference to hold both dropdown service data and employee data, since both are
     * dereferenced with !! and a missing one throws here. products and tempProducts are separate
     * ArrayList copies of the same catalogue list, so changing one list's contents leaves the
     * other untouched.
     */
    constructor(con: Activity, data: RejectedInvoiceDetail, onButtonClick: OnItemActionListener) : this(con) {
        this.activity = con
        this.data = data
        setInflater(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val list = UserPreference.getInstance(activity).dropDownServiceData!!.productLNewList
        products = ArrayList(list)
        tempProducts = ArrayList(list)
        setHasStableIds(true)
        serialStatus = UserPreference.getInstance(activity).empData!!.serialMode
        serialEnabled = UserPreference.getInstance(activity).empData!!.isInstallationEnabled
        this.buttonListener = onButtonClick
    }

    /**
     * Holds the views of one sale_product_item row. productCodeInput and priceInput are declared
     * non-null, so the layout must contain them; the other views are nullable and bind mostly
     * reaches them through ?. calls.
     */
    inner class RejectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productCodeInput: EditText = view.findViewById(ViewIds.input_pro_code)
        val priceInput: EditText = view.findViewById(ViewIds.edit_input_price)
        val productCodeLayout: TextInputLayout? = view.findViewById(ViewIds.product_code_layout)
        val priceLayout: TextInputLayout? = view.findViewById(ViewIds.price_layout)
        val discountLayout: TextInputLayout? = view.findViewById(ViewIds.discount_layout)
        val taxLayout: TextInputLayout? = view.findViewById(ViewIds.tax_layout)
        val statusText: TextView? = view.findViewById<EditText>(ViewIds.status_text)
        val extraInput: EditText? = view.findViewById(ViewIds.extra_input)
        val detailsLayout: LinearLayout? = view.findViewById(ViewIds.details_layout)
        val checkLayout: LinearLayout? = view.findViewById(ViewIds.check_layout)
        val selectCheckBox: AppCompatCheckBox? = view.findViewById(ViewIds.select_check_box)
        val descriptionInput: EditText? = view.findViewById(ViewIds.description_input)
        val hsnInput: EditText? = view.findViewById(ViewIds.hsn_input)
        val pincodeInput: EditText? = view.findViewById(ViewIds.pincode_input)
        val verifyButton: Button? = view.findViewById(ViewIds.verify_button)
        val removeButton: Button? = view.findViewById(ViewIds.remove_button)
        val verifiedAddressLayout: LinearLayout? = view.findViewById(ViewIds.verified_address_layout)
        val stateInput: EditText? = view.findViewById(ViewIds.state_input)
        val cityInput: EditText? = view.findViewById(ViewIds.city_input)
        val addressInput: EditText? = view.findViewById(ViewIds.address_input)
        val landmarkInput: EditText? = view.findViewById(ViewIds.landmark_input)

        init {
            val primaryDetailsLayout: RelativeLayout? = view.findViewById(ViewIds.primary_details_layout)
            val primaryProductInfoLayout: TextInputLayout? = view.findViewById(ViewIds.primary_product_info_layout)
            val primaryAdditionalDetailsLayout: TextInputLayout? = view.findViewById(ViewIds.primary_additional_details_layout)
            val primaryDiscountAmountLayout: TextInputLayout? = view.findViewById(ViewIds.primary_discount_amount_layout)
            val primaryTaxAmountLayout: TextInputLayout? = view.findViewById(ViewIds.primary_tax_amount_layout)
        }

        val productNameInput: AutoCompleteTextView? = view.findViewById(ViewIds.product_name_input)
    }

    /**
     * Lets the host react to per-row changes. onVerifyChanged comes from the pincode lookup
     * result, and onCheckChanged comes from taps on the installation checkbox.
     */
    interface OnItemActionListener {
        fun onVerifyChanged(position: Int, isVerified: Boolean)
        fun onCheckChanged(position: Int, isChecked: Boolean)
    }

    /**
     * The viewType is ignored: every row inflates the same layout, even though getItemViewType
     * gives each position its own type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectedViewHolder {
        return RejectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sale_product_item, parent, false))
    }

    /**
     * Compares the picked date string with today's date, built in the same dd/MM/yyyy shape with
     * two-digit day and month, so a date in any other format is accepted without a time check.
     * Example: at 14:30 today, a pick of 15:20 gives (15*60+20)-(14*60+30) = 920-870 = 50, which
     * is under 60, so the result is false; 15:30 gives 60 and passes.
     */
    fun isValidTime(date: String, hour: Int, min: Int): Boolean {
        val current = Calendar.getInstance()
        current.time = Date(current.time.toString())
        val currentHour: Int = current[Calendar.HOUR_OF_DAY]
        val currentMinute: Int = current[Calendar.MINUTE]
        val currentDay: Int = current[Calendar.DAY_OF_MONTH]
        val currentMonth: Int = current[Calendar.MONTH] + 1
        val currentYear: Int = current[Calendar.YEAR]
        // For today's date the chosen time has to be at least an hour ahead
        return if (date == DecimalFormat("00").format(currentDay.toLong()) + "/" + DecimalFormat("00").format(currentMonth.toLong()) + "/" + currentYear.toString()) {
            val diff = (hour * 60 + min) - (currentHour * 60 + currentMinute)
            diff >= 60
        } else {
            true
        }
    }

    /**
     * Opens a 24-hour time picker preset to one hour from now, then checks the choice against the
     * date already picked. Accepted hours are 10 through 19, with 19 allowed only at minute 0:
     * 19:00 passes, while 19:01 shows ins_date_time_error2. Within that window, isValidTime still
     * applies. On success, the field shows the date followed by an unpadded hour:minute, such as
     * 10:5 for five past ten, and the same trimmed text is stored as the product's
     * convenientDateTime.
     */
    private fun showTimePicker(editText: EditText, date: String, position: Int) {
        val mcurrentTime = Calendar.getInstance()
        mcurrentTime.add(Calendar.MINUTE, 60)
        val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
        val minute = mcurrentTime[Calendar.MINUTE]
        val mTimePicker = TimePickerDialog(activity, R.style.MyTimePickerDialogTheme, { timePicker, selectedHour, selectedMinute ->
            timePicker.setIs24HourView(true)
            if (selectedHour in 10..19) {
                if (selectedHour == 19 && selectedMinute > 0) {
                    Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show()
                } else if (isValidTime(date, selectedHour, selectedMinute)) {
                    editText.setText("$date $selectedHour:$selectedMinute")
                    // The description field has no text watcher, so the product is updated
                    // directly here.
                    val product = data?.products?.get(position)
                    product?.apply { convenientDateTime = editText.text.toString().trim { it <= ' ' } }
                } else {
                    Toast.makeText(activity, R.string.ins_date_time_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show()
            }
        }, hour, minute, true)
        mTimePicker.setTitle("Select Time")
        mTimePicker.show()
    }

    /**
     * First half of the date-then-time flow behind the description field. The picked date, in
     * dd/MM/yyyy, dismisses the dialog and goes straight into showTimePicker for the same row and
     * field.
     */
    fun showDatePicker(position: Int, editText: EditText) {
        val minDate = if (TextUtils.isEmpty("")) UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy") else ""
        DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", minDate, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT, 2) { date, alertDialog ->
            alertDialog.dismiss()
            showTimePicker(editText, date, position)
        }
    }

    /**
     * Rebuilds one row from data.products[position]. It sets visibility and field text while
     * watchers are detached, then wires listeners and watchers, then sets up the product
     * autocomplete. The whole body sits in a try, so any exception, including one from a !! on a
     * null flag or a missing list, is only printed and leaves the rest of this row's setup undone.
     */
    override fun onBindViewHolder(holder: RejectedViewHolder, position: Int) {
        val rejectModel = data
        try {
            // Watchers of the row's previous bind go before any setText below, so none of them
            // writes this row's values into the product they were bound to.
            listOf(holder.hsnInput, holder.addressInput, holder.landmarkInput, holder.extraInput, holder.priceInput, holder.pincodeInput, holder.productNameInput).forEach { detachWatcher(it) }
            // A row with no chosen product name hides its code, price, discount, tax and status
            // views. A named product shows them all.
            if (AppUtils.isBlank(rejectModel?.products?.get(position)?.productName)) {
                holder.productCodeLayout?.visibility = View.GONE
                holder.discountLayout?.visibility = View.GONE
                holder.taxLayout?.visibility = View.GONE
                holder.priceLayout?.visibility = View.GONE
                holder.productCodeInput.visibility = View.GONE
                holder.priceInput.visibility = View.GONE
                holder.statusText?.visibility = View.GONE
            } else {
                holder.productCodeLayout?.visibility = View.VISIBLE
                holder.discountLayout?.visibility = View.VISIBLE
                holder.taxLayout?.visibility = View.VISIBLE
                holder.priceLayout?.visibility = View.VISIBLE
                holder.productCodeInput.visibility = View.VISIBLE
                holder.priceInput.visibility = View.VISIBLE
                holder.statusText?.visibility = View.VISIBLE
            }

            // Serial mode "1" with a serialized product shows the price layout and sets isChecked.
            // Any other case hides the layout, clears isChecked and writes the string "false" into
            // serialNumber, which extraInput then displays further down.
            if (serialStatus == "1" && rejectModel?.products?.get(position)?.isSerialized!!) {
                holder.priceLayout?.visibility = View.VISIBLE
                rejectModel!!.products?.get(position)?.isChecked = true
            } else {
                holder.priceLayout?.visibility = View.GONE
                rejectModel?.products?.get(position)?.serialNumber = "false"
                rejectModel?.products?.get(position)?.isChecked = false
            }

            // The installation section applies only when installation is enabled and the product
            // is serialized. When installation is requested, the checkbox and details show. A
            // pending product is shown as already verified, with its address fields restored and
            // the verify button locked. A non-pending product restores only the date, the email
            // held in hsnInput and the pincode, and leaves verify active.
            if (serialEnabled && rejectModel?.products?.get(position)?.isSerialized!!) {
                if (rejectModel!!.products?.get(position)?.isRequestForInstallation!!) {
                    holder.detailsLayout?.visibility = View.VISIBLE
                    holder.checkLayout?.visibility = View.VISIBLE
                    holder.selectCheckBox?.visibility = View.VISIBLE
                    holder.selectCheckBox?.isChecked = rejectModel.products?.get(position)?.isRequestForInstallation!!
                    if (rejectModel.products?.get(position)?.isPending!!) {
                        holder.verifiedAddressLayout?.visibility = View.VISIBLE
                        holder.selectCheckBox?.isChecked = rejectModel.products?.get(position)?.isRequestForInstallation!!
                        holder.descriptionInput?.setText(rejectModel.products?.get(position)?.convenientDateTime!!)
                        holder.hsnInput?.setText(rejectModel.products?.get(position)?.email)
                        holder.pincodeInput?.setText(rejectModel.products?.get(position)?.pincode)
                        holder.cityInput?.setText(rejectModel.products?.get(position)?.city)
                        holder.stateInput?.setText(rejectModel.products?.get(position)?.state)
                        holder.addressInput?.setText(rejectModel.products?.get(position)?.addressLine1)
                        holder.landmarkInput?.setText(rejectModel.products?.get(position)?.addressLine2)
                        holder.verifyButton?.isEnabled = false
                        holder.verifyButton?.alpha = 0.3f
                        holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_disable_color)
                        holder.verifyButton?.text = activity.getResources().getString(R.string.varified)
                    } else {
                        holder.verifiedAddressLayout?.visibility = View.GONE
                        holder.selectCheckBox?.isChecked = rejectModel.products?.get(position)?.isRequestForInstallation!!
                        holder.descriptionInput?.setText(rejectModel.products?.get(position)?.convenientDateTime)
                        holder.hsnInput?.setText(rejectModel.products?.get(position)?.email)
                        holder.pincodeInput?.setText(rejectModel.products?.get(position)?.pincode)
                        holder.verifyButton?.isEnabled = true
                        holder.verifyButton?.alpha = 1f
                        holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_blue)
                        holder.verifyButton?.text = activity.getResources().getString(R.string.Varify)
                    }
                } else {
                    holder.detailsLayout?.visibility = View.VISIBLE
                    holder.checkLayout?.visibility = View.GONE
                    holder.selectCheckBox?.visibility = View.VISIBLE
                    holder.selectCheckBox?.isChecked = rejectModel.products?.get(position)?.isRequestForInstallation!!
                }
                // The description field gets its value only from the date and time pickers opened
                // by its click listener below.
                UtilityFunctions.makeEditTextReadOnly(holder.descriptionInput)
            } else {
                // Outside the installation case the checkbox is hidden, but its checked state
                // still follows isRequestForInstallation.
                holder.detailsLayout?.visibility = View.VISIBLE
                holder.selectCheckBox?.visibility = View.GONE
                holder.checkLayout?.visibility = View.GONE
                holder.selectCheckBox?.isChecked = rejectModel?.products?.get(position)?.isRequestForInstallation!!
            }

            // This tag sits on the row view. It is separate from the per-field watcher tags that
            // use the same key on each EditText.
            holder.itemView.setTag(R.string.tag_name, rejectModel)
            holder.productCodeInput.setText(rejectModel!!.products?.get(position)?.productCode)
            holder.priceInput.setText(rejectModel.products?.get(position)?.price)
            holder.extraInput?.setText(rejectModel.products?.get(position)?.serialNumber)
            // Checking shows the check layout and reports true. Unchecking hides it, clears every
            // installation and address field of the product including isPending, and reports
            // false. isRequestForInstallation itself is not changed here.
            holder.selectCheckBox?.setOnClickListener {
                if ((it as CheckBox).isChecked) {
                    holder.checkLayout?.visibility = View.VISIBLE
                    buttonListener?.onCheckChanged(position, true)
                } else {
                    holder.checkLayout?.visibility = View.GONE
                    rejectModel.products?.get(position)?.email = ""
                    rejectModel.products?.get(position)?.convenientDateTime = ""
                    rejectModel.products?.get(position)?.pincode = ""
                    rejectModel.products?.get(position)?.isPending = false
                    rejectModel.products?.get(position)?.state = ""
                    rejectModel.products?.get(position)?.city = ""
                    rejectModel.products?.get(position)?.addressLine1 = ""
                    rejectModel.products?.get(position)?.addressLine2 = ""
                    buttonListener?.onCheckChanged(position, false)
                }
            }
            holder.descriptionInput?.setOnClickListener { showDatePicker(position, holder.descriptionInput) }
            // These watchers write each field's text into the product at this row's position after
            // every edit. hsnInput carries the email.
            attachWatcher(holder.hsnInput, object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.email = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            attachWatcher(holder.addressInput, object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.addressLine1 = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            attachWatcher(holder.landmarkInput, object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.addressLine2 = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            attachWatcher(holder.extraInput, object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.serialNumber = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            attachWatcher(holder.priceInput, object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.price = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            // Verification runs only for a non-blank pincode of exactly six characters; anything
            // else shows error_pincode. The row's own views are passed along, and the network
            // callback later updates them.
            holder.verifyButton?.setOnClickListener {
                if (AppUtils.isNotBlank(holder.pincodeInput?.text.toString()) && holder.pincodeInput?.text.toString().length == 6) {
                    requestPincodeVerification(holder.pincodeInput!!, holder.cityInput!!, holder.stateInput!!, holder.addressInput!!, holder.verifyButton!!, holder.verifiedAddressLayout!!, position)
                    return@setOnClickListener
                }
                Toast.makeText(activity, activity.getString(R.string.error_pincode), Toast.LENGTH_LONG).show()
            }
            // onTextChanged runs before afterTextChanged, so the stored pincode still holds the
            // previous text when it is compared here. Stored and typed values match only when the
            // same value is set again. That path keeps a pending
            // verification, while any new 6-digit entry clears it and asks for verification again.
            val pincodeWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) { rejectModel.products?.get(position)?.pincode = s.toString() }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Text that is blank or not six characters long falls to the last branch,
                    // which clears the looked-up address and disables city and state until a full
                    // pincode is entered.
                    if (AppUtils.isNotBlank(s.toString()) && s.length == 6) {
                        if (rejectModel.products?.get(position)?.pincode.equals(s.toString(), ignoreCase = true)) {
                            if (rejectModel.products?.get(position)?.isPending == true) {
                                holder.verifiedAddressLayout?.visibility = View.VISIBLE
                                holder.cityInput?.setText(rejectModel.products?.get(position)?.city)
                                holder.stateInput?.setText(rejectModel.products?.get(position)?.state)
                                holder.addressInput?.setText(rejectModel.products?.get(position)?.addressLine1)
                                holder.landmarkInput?.setText(rejectModel.products?.get(position)?.addressLine2)
                                holder.verifyButton?.isEnabled = false
                                holder.verifyButton?.alpha = 0.3f
                                holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_disable_color)
                                holder.verifyButton?.text = activity.getResources().getString(R.string.varified)
                            } else {
                                holder.verifiedAddressLayout?.visibility = View.GONE
                                rejectModel.products?.get(position)?.isPending = false
                                holder.cityInput?.setText("")
                                holder.stateInput?.setText("")
                                // The address and landmark watchers are already attached, so these
                                // two setText calls also clear the product's addressLine1 and
                                // addressLine2.
                                holder.addressInput?.setText("")
                                holder.landmarkInput?.setText("")
                                holder.cityInput?.isEnabled = true
                                holder.stateInput?.isEnabled = true
                                holder.verifyButton?.isEnabled = true
                                holder.verifyButton?.alpha = 1f
                                holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_blue)
                                holder.verifyButton?.text = activity.getResources().getString(R.string.Varify)
                            }
                        } else {
                            holder.verifiedAddressLayout?.visibility = View.GONE
                            rejectModel.products?.get(position)?.isPending = false
                            holder.cityInput?.setText("")
                            holder.stateInput?.setText("")
                            holder.addressInput?.setText("")
                            holder.landmarkInput?.setText("")
                            holder.cityInput?.isEnabled = true
                            holder.stateInput?.isEnabled = true
                            holder.verifyButton?.isEnabled = true
                            holder.verifyButton?.alpha = 1f
                            holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_blue)
                            holder.verifyButton?.text = activity.getResources().getString(R.string.Varify)
                        }
                    } else {
                        holder.verifiedAddressLayout?.visibility = View.GONE
                        rejectModel.products?.get(position)?.isPending = false
                        holder.cityInput?.setText("")
                        holder.stateInput?.setText("")
                        holder.addressInput?.setText("")
                        holder.landmarkInput?.setText("")
                        // Unlike the two branches above, this one disables city and state, so they
                        // stay uneditable while the pincode is incomplete.
                        holder.cityInput?.isEnabled = false
                        holder.stateInput?.isEnabled = false
                        holder.verifyButton?.isEnabled = true
                        holder.verifyButton?.alpha = 1f
                        holder.verifyButton?.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_blue)
                        holder.verifyButton?.text = activity.getResources().getString(R.string.Varify)
                    }
                }
            }
            holder.pincodeInput?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Attached after every pincode setText in this bind, so restoring a stored pincode
            // never runs the reset logic above.
            attachWatcher(holder.pincodeInput, pincodeWatcher)
            // Removes the product at the position captured in this bind and rebinds every row,
            // since every later row moves up one position.
            holder.removeButton!!.setOnClickListener { rejectModel.products!!.removeAt(position); notifyDataSetChanged() }
            holder.productNameInput?.setText(rejectModel.products?.get(position)?.productName)
            products = ArrayList(tempProducts)
            // Close icon shown at the end of the name field whenever a product name is present.
            // Its bounds are set to its natural size because setCompoundDrawables draws with
            // exactly the bounds given.
            var drawable = ContextCompat.getDrawable(activity, R.drawable.ic_close_black)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.productNameInput?.setCompoundDrawables(null, null, if (rejectModel.products?.get(position)?.productName == "") null else drawable, null)
            holder.extraInput?.requestFocus()
            // Tapping the close icon at the end of the field clears the chosen product
            holder.productNameInput?.setOnTouchListener { v, event ->
                val drawableRight = 2
                // Index 2 of compoundDrawables is the right-hand drawable. When none is shown, or
                // for any event other than ACTION_UP, the touch passes through. Example: in a
                // field 600 px wide with 16 px right padding and a 48 px icon, a lift at x above
                // 536 counts as a tap on the icon. The listener always returns false, so the touch
                // still reaches the click listener that opens the dropdown.
                if (holder.productNameInput.compoundDrawables[drawableRight] == null) {
                    return@setOnTouchListener false
                }
                if (event?.action != MotionEvent.ACTION_UP) {
                    return@setOnTouchListener false
                }
                if (event.x > holder.productNameInput.width - holder.productNameInput.paddingRight - drawable.intrinsicWidth) {
                    holder.productNameInput.setText("")
                    holder.extraInput?.requestFocus()
                    holder.productNameInput.setCompoundDrawables(null, null, null, null)
                    // resetItem clears every field of this product and rebinds all rows.
                    resetItem(position)
                }
                false
            }
            // Attached after the product name is set above, so filling the field during bind does
            // not trigger a reset. After that, emptying the text by any means resets the product,
            // and the close icon appears only while text is present.
            if (holder.productNameInput != null) attachWatcher(holder.productNameInput, object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                    holder.productNameInput.setCompoundDrawables(null, null, if (holder.productNameInput.text.toString() == "") null else drawable, null)
                    if (p0.toString().isEmpty()) {
                        resetItem(position)
                    }
                }
                override fun afterTextChanged(p0: Editable) {}
            })

            // Selecting a catalogue product overwrites this row's product with its code, its name,
            // its price (also kept as realProductPrice), a blank serial number and quantity 1.
            // isSerialized is true only when the catalogue entry's seri equals "1", ignoring case.
            // Rebinding all rows then reapplies the visibility rules for the new product.
            val searchAdapter = ProductSearchAdapter(activity, R.layout.item_autocomplete, products) { product, idx ->
                UtilityFunctions.hideKeyboard(activity)
                holder.productNameInput?.dismissDropDown()
                val model = rejectModel.products?.get(position)!!
                model.productCode = product.productCode
                model.productName = product.productName
                model.price = product.price
                model.realProductPrice = product.price
                model.serialNumber = ""
                model.qty = "1"
                model.isSerialized = product?.seri.equals("1", ignoreCase = true)
                rejectModel.products?.set(position, model)
                notifyDataSetChanged()
            }
            holder.productNameInput?.setAdapter(searchAdapter)

            // A click opens the full suggestion list without any typing, but only while
            // AppUtils.isContextAlive accepts the activity.
            if (holder.productNameInput != null) {
                holder.productNameInput.setOnClickListener {
                    if (!AppUtils.isContextAlive(activity)) {
                        return@setOnClickListener
                    }
                    holder.productNameInput.showDropDown()
                }
                holder.productNameInput.threshold = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an AuthModel that carries the authentication from AppUtils.buildIspModel under the
     * name Pincodeverification, plus the trimmed pincode. It serialises the model to JSON and
     * hands it to verifyPincode with the row's views. The click handler has already checked for
     * six non-blank characters.
     */
    fun requestPincodeVerification(editText: EditText, city: EditText, state: EditText, addressOne: EditText, verify: Button, ll_verified_address: LinearLayout, position: Int) {
        val request = AuthModel()
        request.setAuthentication(AppUtils.buildIspModel(activity, "Pincodeverification"))
        request.setPincode(editText.text.toString().trim { it <= ' ' })
        val req = AppUtils.toJson(request, object : TypeToken<AuthModel>() {}.type)
        verifyPincode(req, city, state, addressOne, verify, ll_verified_address, position)
    }

    /**
     * Sends the request only when a connection is available; otherwise it shows network_error_1. A
     * response with status "1" and at least one location stores the first entry's pincode, city
     * and state in the product, sets isPending to true and reports true. Any other status clears
     * those fields, unlocks city, state and verify, and reports false. An empty body shows a
     * generic error. A null parse result, a null response block, or status "1" with no data leaves
     * the row unchanged.
     */
    private fun verifyPincode(request: String, cityInput: EditText, stateInput: EditText, addressInput: EditText, verifyButton: Button, verifiedAddressLayout: LinearLayout, position: Int) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            RequestHelper.requestOnce(activity, request, object : RequestHelper.ResponseCallback {
                override fun onSuccess(response: String, loaderDialog: AlertDialog) {
                    try {
                        AppUtils.showDialog(activity, loaderDialog, false)
                        if (!TextUtils.isEmpty(response)) {
                            val locationResponse: LocationResponse? = Gson().fromJson(response, object : TypeToken<LocationResponse>() {}.type)
                            if (locationResponse != null && locationResponse.response != null) {
                                if (locationResponse.response!!.status == "1") {
                                    if (locationResponse.data != null && locationResponse.data!!.size > 0) {
                                        verifiedAddressLayout.visibility = View.VISIBLE
                                        buttonListener?.onVerifyChanged(position, true)
                                        // The pincode stored here comes from the response, so the
                                        // pincode watcher compares later typed text against this
                                        // value.
                                        data?.products?.get(position)?.pincode = locationResponse.data!![0].pincode
                                        data?.products?.get(position)?.isPending = true
                                        data?.products?.get(position)?.city = locationResponse.data!![0].city
                                        data?.products?.get(position)?.state = locationResponse.data!![0].state

                                        // A non-blank city or state from the lookup is filled in
                                        // and locked. A blank one leaves that field enabled and
                                        // focused. Neither field has a text watcher, so typing
                                        // into them does not change the product.
                                        if (AppUtils.isNotBlank(locationResponse.data!![0].city)) {
                                            cityInput.setText(locationResponse.data!![0].city)
                                            UtilityFunctions.makeEditTextReadOnly(cityInput)
                                        } else {
                                            cityInput.isEnabled = true
                                            cityInput.requestFocus()
                                        }

                                        if (AppUtils.isNotBlank(locationResponse.data!![0].state)) {
                                            stateInput.setText(locationResponse.data!![0].state)
                                            UtilityFunctions.makeEditTextReadOnly(stateInput)
                                        } else {
                                            stateInput.isEnabled = true
                                            stateInput.requestFocus()
                                        }
                                        addressInput.requestFocus()
                                        verifyButton.isEnabled = false
                                        verifyButton.alpha = 0.3f
                                        verifyButton.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_disable_color)
                                        verifyButton.text = activity.getResources().getString(R.string.varified)
                                    }
                                } else {
                                    Toast.makeText(activity, "Record Not Found", Toast.LENGTH_SHORT).show()
                                    verifiedAddressLayout.visibility = View.GONE
                                    cityInput.isEnabled = true
                                    stateInput.isEnabled = true
                                    buttonListener?.onVerifyChanged(position, false)
                                    data?.products?.get(position)?.pincode = ""
                                    data?.products?.get(position)?.isPending = false
                                    data?.products?.get(position)?.city = ""
                                    data?.products?.get(position)?.state = ""
                                    verifyButton.isEnabled = true
                                    verifyButton.alpha = 1f
                                    verifyButton.background = ContextCompat.getDrawable(activity, R.drawable.button_selector_blue)
                                    verifyButton.text = activity.getResources().getString(R.string.Varify)
                                }
                            }
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Transport errors only show a throttled toast; the row and the product stay as
                // they were.
                override fun onError(response: String) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong))
                }
            })
        } else {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1))
        }
    }

    /**
     * Returns the product to an empty, unselected state with quantity 1 and every installation and
     * address field cleared, keeping the same object in the list. It throws if data, its products
     * or that position is missing. notifyDataSetChanged then rebinds every row, which hides the
     * product views of the now nameless row.
     */
    private fun resetItem(position: Int) {
        val product = data?.products?.get(position)!!
        product.apply {
            updationId = ""
            productCode = ""
            productName = ""
            price = ""
            realProductPrice = ""
            serialNumber = ""
            qty = "1"
            isSerialized = false
            isRequestForInstallation = false
            isPending = false
            convenientDateTime = ""
            email = ""
            pincode = ""
            city = ""
            state = ""
            addressLine1 = ""
            addressLine2 = ""
        }
        data?.products?.set(position, product)
        notifyDataSetChanged()
    }

    /**
     * Returns zero when data or its products list is null or empty; otherwise it returns the list
     * size, so rows always mirror data.products.
     */
    override fun getItemCount(): Int {
        if (data?.products != null && data?.products!!.size > 0) {
            return data?.products!!.size
        }
        return 0
    }

    /**
     * The id is the position itself. With setHasStableIds(true) set in the constructor, an item's
     * id changes when a row above it is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position and never moves one between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Removes the watcher this adapter stored in the field's tag under R.string.tag_name, if there
     * is one. A null field, or a field without such a tag, is left alone.
     */
    private fun detachWatcher(editText: EditText?) {
        (editText?.getTag(R.string.tag_name) as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
    }

    /**
     * Keeps at most one adapter watcher per field. The old watcher is removed before the new one
     * is added, and the new one is recorded in the tag so the next bind can find and remove it.
     */
    private fun attachWatcher(editText: EditText?, watcher: TextWatcher) {
        detachWatcher(editText)
        editText?.addTextChangedListener(watcher)
        editText?.setTag(R.string.tag_name, watcher)
    }

    fun setInflater(inflater: LayoutInflater) {}
}
