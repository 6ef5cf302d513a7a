/*
 * Edits a list of serial numbers in which each row has a text field, an edit icon and a delete
 * icon. Typing writes the text into the item at the holder's current adapter position, and clears
 * the row's error if that item is selected. The icons pass the tapped row's position to an
 * OnSerialActionListener, which the caller installs with setListener. On bind, a selected item
 * shows its tag as the field's error, and an item with an empty serial moves focus to a separate
 * focus field. The caller owns serialNumbers and may change its elements directly.
 */
package com.quametec.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solvelix.rise.R
import com.quametec.request.SerialNumberModel

class SerialNumberAdapter : RecyclerView.Adapter<SerialNumberAdapter.SerialNumberHolder>() {
    /**
     * serialNumbers starts null, so getItemCount returns 0 until a caller sets the list.
     */
    var serialNumbers: MutableList<SerialNumberModel>? = null

    /**
     * Public to read, but settable only through setListener.
     */
    var onSerialActionListener: OnSerialActionListener? = null
        private set

    fun setListener(listener: OnSerialActionListener?) {
        onSerialActionListener = listener
    }

    override fun onBindViewHolder(holder: SerialNumberHolder, position: Int) {
        val model = serialNumbers!![position]
        holder.bindSerialNumber(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerialNumberHolder {
        return SerialNumberHolder(parent)
    }

    override fun getItemCount(): Int {
        return if (serialNumbers == null) 0 else serialNumbers!!.size
    }

    /**
     * Ids are positions, so they follow the row slot rather than the serial value.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both callbacks receive the adapter position of the row whose icon was tapped.
     */
    interface OnSerialActionListener {
        fun onRemoveClick(pos: Int)
        fun onEditClick(pos: Int)
    }

    inner class SerialNumberHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.test_item_purchase_list,parent,false))
    {
        fun bindSerialNumber(model: SerialNumberModel) {
            itemView.findViewById<TextInputEditText>(R.id.tie_serial_num).setText(model.serialNumber)
            itemView.findViewById<TextInputEditText>(R.id.tie_serial_num).addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    if (charSequence == null) {
                        return
                    }
                    // The watcher looks up the item by adapterPosition at typing time rather than
                    // using the bound model, so it writes into whatever item the row currently
                    // shows.
                    val currentItem = serialNumbers!![adapterPosition]
                    // selected is read with !!, so every item must have it set; when it is true,
                    // typing clears the error that bind showed from tag.
                    if (currentItem.selected!!) {
                        itemView.findViewById<TextInputLayout>(R.id.til_serial_num).setError(null)
                    }
                    // Stored untrimmed, exactly as typed.
                    currentItem.serialNumber =charSequence.toString()
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) { }
            })
            // The position is read when the icon is tapped, not at bind time, so it stays correct
            // after items above are inserted or removed.
            itemView.findViewById<ImageView>(R.id.iv_edit).setOnClickListener{
                handleEditClick(this@SerialNumberAdapter,this@SerialNumberHolder,it)
            }
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener{
                handleRemoveClick(this@SerialNumberAdapter,this@SerialNumberHolder,it)
            }
            // A selected item shows its tag as the error; otherwise any error left on this
            // recycled row by an earlier bind is cleared.
            if (model.selected!!) {
                itemView.findViewById<TextInputLayout>(R.id.til_serial_num).setError(model.tag)
            } else {
                itemView.findViewById<TextInputLayout>(R.id.til_serial_num).setError(null)
            }

            // serialNumber must be non-null here, because of the !!. When it is empty, focus moves
            // to the et_serial_focus field rather than to tie_serial_num.
            if (serialNumbers!![this@SerialNumberHolder.adapterPosition].serialNumber!!.isEmpty()) {
               itemView.findViewById<TextInputEditText>(R.id.et_serial_focus).requestFocus()

            }
            itemView.findViewById<TextInputEditText>(R.id.tie_serial_num)
                .setFocusableInTouchMode(true)
            itemView.findViewById<TextInputEditText>(R.id.tie_serial_num).setFocusable(true)
        }

        private fun handleRemoveClick(outer: SerialNumberAdapter, holder: SerialNumberHolder, view: View) {

            // With no listener set, the tap is ignored. outer is the enclosing adapter passed in
            // by the click handler, so outer.onSerialActionListener is the same property that was
            // just checked.
            onSerialActionListener ?: return
           outer.onSerialActionListener!!.onRemoveClick(holder.adapterPosition)
        }
            private fun handleEditClick(outer: SerialNumberAdapter, holder: SerialNumberHolder, view: View) {

                // Same check as for removal: with no listener set, the edit tap does nothing.
                onSerialActionListener ?: return
                outer.onSerialActionListener!!.onEditClick(holder.adapterPosition)
            }
    }
}
