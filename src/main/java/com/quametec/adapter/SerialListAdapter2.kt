/*
 * Lets the user type serial numbers into a list of retail serial requests, writing each edit
 * straight into the bound request object. Each holder remembers the TextWatcher it last attached.
 * On bind it removes that watcher, puts the model's serial (or empty text) into the field, and
 * attaches a new watcher tied to the new model. getSerials returns the same list, so callers read
 * the typed serials from it afterwards.
 */
package com.quametec.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.quametec.request.RetailSerialRequest
import com.utils.AppUtils

class SerialListAdapter2(activity: Activity, serialList: List<RetailSerialRequest>) : RecyclerView.Adapter<SerialListAdapter2.SerialItemHolder>() {
    /**
     * Nullable, although both the initializer and setSerials assign only non-null lists.
     */
    private var serials:List<RetailSerialRequest>?
    init {
        serials = serialList
    }
     override fun onBindViewHolder(holder: SerialItemHolder, position: Int) {
        var model: RetailSerialRequest = serials!![position]
        holder.bindSerial(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialItemHolder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_prod_serial_list, parent, false)
        return SerialItemHolder(view)
    }

    fun setSerials(serialList: List<RetailSerialRequest>) {
        this.serials = serialList
        notifyDataSetChanged()
    }
    /**
     * Returns the live list whose elements the watchers change, not a snapshot.
     */
    fun getSerials(): List<RetailSerialRequest> {
        return serials!!
    }

    override fun getItemCount(): Int {
        return if(serials == null) 0 else serials!!.size
    }

    inner class SerialItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var serialWatcher: TextWatcher? = null
        fun bindSerial(model: RetailSerialRequest) {
            // The removal must come before setText; otherwise setting the new model's text would
            // fire the old watcher and write that text into the previously bound model.
            serialWatcher?.let { itemView.findViewById<EditText>(R.id.et_serial_num_bisn).removeTextChangedListener(it) }
            // Blank serials are shown as an empty field.
            if (AppUtils.isBlank(model.serial)) {
                itemView.findViewById<EditText>(R.id.et_serial_num_bisn).setText("")
            } else {
                itemView.findViewById<EditText>(R.id.et_serial_num_bisn).setText(model.serial)
            }
            // The watcher captures this bind's model; the previous bind's watcher is removed first,
            // so a keystroke writes only into the model currently bound to the row.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }
                override fun afterTextChanged(editable: Editable?) {
                    // Input is trimmed before it is stored, so " AB12 " is saved as "AB12"; a null
                    // editable stores an empty string.
                    if (editable == null || AppUtils.isNotBlank(editable.toString().trim())==false) {
                        model.serial =("")
                    } else {
                        model.serial =(editable.toString().trim())
                    }
                }

            }
            // Remembered so the next bind can detach it before changing the field's text.
            serialWatcher = watcher
            itemView.findViewById<EditText>(R.id.et_serial_num_bisn).addTextChangedListener(watcher)

        }

    }
}
