/*
 * Shows an editable list of sale serial entries, each row with serial number, selling price and
 * installation call inputs and a delete button. Text watchers write each edit straight back into
 * the bound SerialDetail, so the list itself holds the form's state, which validateSerials checks
 * before a sale is recorded. When built with a SalesErrorResponse, selected rows get error
 * messages from its list in the order they are bound, tracked by the shared selectedPosition
 * counter that deletes and serial edits move back. Deletion is handed to the DeleteListener with
 * the row position.
 */
package com.quametec.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.request.SerialDetail
import com.quametec.response.SalesErrorResponse
import com.utils.AppUtils
import com.utils.UtilityFunctions
import com.utils.ValidationUtils

class SerialListAdapter4(activity: Activity, serialList: List<SerialDetail>, deleteListener: DeleteListener) :
	RecyclerView.Adapter<SerialListAdapter4.SerialViewHolder>() {

	var serialList: List<SerialDetail>?
		private set
	var deleteListener: DeleteListener?
		private set
	var salesResponse: SalesErrorResponse? = null
		private set
	/**
	 * Index into salesResponse.salesErrorList of the next error to show; it rises on each bind of
	 * a selected row and falls on deletes and on serial edits of selected rows, never below 0.
	 */
	var selectedPosition: Int = 0

	interface DeleteListener {
		fun removeAt(position: Int)
	}

	init {
		this.serialList = serialList
		this.deleteListener = deleteListener
	}

	/**
	 * Only the constructor assigns serialList, from a non-null parameter, so this !! does not
	 * throw.
	 */
	fun requireSerialList(): List<SerialDetail> {
		return serialList!!
	}

	/**
	 * while recording sale, validates serial no., price and installation call no. and
	 * shows the corresponding toast message if any validation fails
	 */
	fun validateSerials(activity: Activity): Boolean {
		// A null or empty list passes, so having no serials does not block the sale here.
		if (this.serialList == null || serialList!!.size == 0) {
			return true
		}

		// Rules run row by row in this order, and the first failure shows one toast and stops; a
		// row with an 8-character serial and a blank price reports only the serial length.
		for (i in serialList!!.indices) {
			if (AppUtils.isBlank(serialList!![i].serial)) {
				UtilityFunctions.showToast(
					activity,
					activity.getString(R.string.error_serial_no_blank)
				)
				return false
			} else if (AppUtils.isNotBlank(serialList!![i].serial)
				&& serialList!![i].serial!!.length < 9
			) {
				UtilityFunctions.showToast(
					activity,
					activity.getString(R.string.error_serial_no_less_than)
				)
				return false
			} else if (AppUtils.isBlank(serialList!![i].sellingPrice)) {
				UtilityFunctions.showToast(
					activity,
					activity.getString(R.string.error_price_blank)
				)
				return false
			} else if (AppUtils.isNotBlank(serialList!![i].installationCall)
				&& serialList!![i].installationCall!!.length < 12
			) {
				UtilityFunctions.showToast(
					activity,
					activity.getString(R.string.error_label_ins_call)
				)
				return false
			} else if (AppUtils.isNotBlank(serialList!![i].installationCall)
				&& !ValidationUtils.isValidIdNumber(serialList!![i].installationCall)
			) {
				UtilityFunctions.showToast(
					activity,
					activity.getString(R.string.valid_ins_call_no) + " of serial no. "
						+ serialList!![i].serial
				)
				return false
			}
		}
		return true
	}

	override fun onBindViewHolder(holder: SerialViewHolder, position: Int) {
		val record = serialList!![position]
		holder.bind(record, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialViewHolder {
		val itemView = LayoutInflater.from(parent.context)
			.inflate(R.layout.enter_your_sales_recycler_view, parent, false)
		val viewHolder = SerialViewHolder(itemView)
		return viewHolder
	}

	override fun getItemCount(): Int {
		return if (serialList != null) serialList!!.size else 0
	}

	inner class SerialViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
		private val watchedInputs = intArrayOf(ViewIds.serialNumberInput, ViewIds.sellingPriceInput, ViewIds.installationCallInput)
		private var watchers: Array<TextWatcher>? = null

		fun bind(record: SerialDetail, position: Int) {
			// Removing the earlier watchers first stops the setText calls below from firing them
			// and writing this row's text into the previously bound record.
			watchers?.forEachIndexed { i, w -> view.findViewById<TextInputEditText>(watchedInputs[i]).removeTextChangedListener(w) }
			// The !! calls need serial, price and installation call to be non-null on every
			// record, or binding throws.
			view.findViewById<TextInputEditText>(ViewIds.serialNumberInput).setText(record.serial!!.trim())
			view.findViewById<TextInputEditText>(ViewIds.sellingPriceInput).setText(record.sellingPrice!!
				.trim())
			view.findViewById<TextInputEditText>(ViewIds.installationCallInput).setText(record.installationCall!!
				.trim())

			if (salesResponse != null && salesResponse!!.salesErrorList != null) {
				//adding error message to the view (when editing selected serial)
				if (record.selected!!) {
					// Errors go to selected rows in binding order, not by position: with two
					// errors, the first selected row bound gets error 0 and the next gets error 1.
					// The counter stops at the last index, so any further selected rows repeat the
					// last error.
					view.findViewById<TextInputLayout>(ViewIds.serialNumberLayout).error =
						salesResponse!!.salesErrorList!![selectedPosition].error
					if (selectedPosition < salesResponse!!.salesErrorList!!.size - 1) {
						selectedPosition++
					}
				} else {
					view.findViewById<TextInputLayout>(ViewIds.serialNumberLayout).error = null
				}
			}
			// The position is captured at bind time and passed unchanged to removeAt.
			view.findViewById<ImageButton>(ViewIds.deleteButton).setOnClickListener { v: View? ->
				onDeleteClick(position, v)
			}
			// The previous bind's watchers were removed above, so only this bind's record is
			// written.
			watchers = arrayOf(SerialNumberWatcher(position, record), PriceWatcher(record), LabelWatcher(record))
			watchers!!.forEachIndexed { i, w -> view.findViewById<TextInputEditText>(watchedInputs[i]).addTextChangedListener(w) }
			// An empty serial, such as on a newly added row, gets input focus.
			if (serialList!![position].serial!!.isEmpty()) {
				view.findViewById<TextInputEditText>(ViewIds.serialNumberInput).requestFocus()
			}
		}

		private fun onDeleteClick(position: Int, view: View?) {
			deleteListener?.let {
				// The counter steps back by one, not below 0, before the listener removes the row.
				if (selectedPosition > 0) {
					selectedPosition--
				}
				it.removeAt(position)
			}
		}

		inner class SerialNumberWatcher(private val position: Int, private val serial: SerialDetail) : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
			}

			override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
				// The size check guards the bind-time position after rows have been removed from
				// the list.
				if (serialList!!.size > position) {
					if (serialList!![position].selected!!) {
						if (selectedPosition > 0) {
							selectedPosition--
						}
						// Editing a selected row's serial clears its error label and steps the
						// counter back.
						itemView.findViewById<TextInputLayout>(ViewIds.serialNumberLayout).error = null
					}
				}
			}

			override fun afterTextChanged(editable: Editable) {
				// Raw text is stored untrimmed; bind trims it only when showing it again.
				serial.serial = editable.toString()
			}
		}

		inner class PriceWatcher(private val serial: SerialDetail) : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(editable: Editable) {
				serial.sellingPrice = editable.toString()
			}
		}

		inner class LabelWatcher(private val serial: SerialDetail) : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(editable: Editable) {
				serial.installationCall = editable.toString()
			}
		}
	}

	/**
	 * Adds salesResponse to the primary setup; without it salesResponse stays null and bind leaves
	 * the serial error labels untouched.
	 */
	constructor(
		activity: Activity,
		serialList: List<SerialDetail>,
		deleteListener: DeleteListener,
		salesResponse: SalesErrorResponse
	) : this(activity, serialList, deleteListener) {
		this.salesResponse = salesResponse
	}

}
