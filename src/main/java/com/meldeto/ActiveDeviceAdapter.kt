/*
 * Shows device records in a RecyclerView, each row with IMEI, model and name text plus an
 * active-status checkbox. The adapter reads whatever list is assigned to devices. Tapping a
 * checkbox writes the new state and an update flag into that row's model, then passes the model
 * and its position to the listener given at construction.
 */
package com.meldeto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.model.ActiveDeviceListModel

class ActiveDeviceAdapter(
    ctx: Context,
    val onItemCheckListener: ActiveDeviceCheckListener
) : RecyclerView.Adapter<ActiveDeviceAdapter.ActiveDeviceViewHolder>() {

    /**
     * When null the adapter reports zero items, so onBindViewHolder's non-null assertion runs only
     * once a list is assigned; assigning does not refresh the view by itself.
     */
    var devices: MutableList<ActiveDeviceListModel>? = null

    override fun onBindViewHolder(holder: ActiveDeviceViewHolder, position: Int) {
        holder.bind(devices!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveDeviceViewHolder {
        return ActiveDeviceViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return devices?.size ?: 0
    }

    /**
     * Ids are row positions, so an id follows a position rather than a device.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Inner so its click handling can reach the outer adapter's onItemCheckListener.
     */
    inner class ActiveDeviceViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(v.context).inflate(R.layout.item_active_device_list, v, false)
    ) {

        fun bind(model: ActiveDeviceListModel) {
            // Every bind refreshes the row's views from its model, since holders are recycled.
            run {
                itemView.findViewById<TextView>(R.id.txtImeiNo).text = "IMEI No.: ${model.imeiNumber}"

                itemView.findViewById<TextView>(R.id.txtDeviceModel).text =
                    "Device Model: ${model.deviceModel}"
                itemView.findViewById<TextView>(R.id.txtDeviceName).text =
                    "Device Name: ${model.deviceName}"

                itemView.findViewById<CheckBox>(R.id.chkActiveStatus).isChecked = model.activeStatus

                // A new listener is set on each bind, so a recycled checkbox reports the model it
                // now shows rather than the one bound before.
                itemView.findViewById<CheckBox>(R.id.chkActiveStatus).setOnClickListener { view ->
                    onCheckChanged(
                        model,
                        this,
                        this@ActiveDeviceAdapter,
                        view
                    )
                }
            }
        }

        private fun onCheckChanged(
            model: ActiveDeviceListModel,
            holder: ActiveDeviceViewHolder,
            activeDeviceAdapter: ActiveDeviceAdapter,
            view: View
        ) {
            // Flagged first to mark this model as changed by the user.
            model.isUpdateStatus = true
            // By the time the click listener runs, the checkbox has already toggled, so isChecked
            // is the state the user just chose.
            if (holder.itemView.findViewById<CheckBox>(R.id.chkActiveStatus).isChecked) {
                model.activeStatus = true
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder's
                // position is not yet known.
                onItemCheckListener.onItemCheck(model, holder.getAdapterPosition())
            } else {
                model.activeStatus = false
                onItemCheckListener.onItemCheck(model, holder.getAdapterPosition())
            }
        }
    }

    interface ActiveDeviceCheckListener {
        fun onItemCheck(model: ActiveDeviceListModel, position: Int)
    }

}
