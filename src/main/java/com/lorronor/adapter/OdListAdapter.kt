/*
 * Shows a list of ViewODDetail records in a RecyclerView, one card per record, and passes card
 * taps to an OnLeaveClickListener. The constructor sets the list and the listener.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder hands the record at a position
 * to ViewHolder.bind, which fills the text fields and attaches the click handler. getItemCount
 * reports zero while the list is null, so bind is only reached when the list exists.
 */
package com.lorronor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.lorronor.model.ViewODDetail
import com.utils.UtilityFunctions

class OdListAdapter(
    activity: Activity,
    viewOdList: List<ViewODDetail>,
    onLeaveClickListener: OnLeaveClickListener
) : RecyclerView.Adapter<OdListAdapter.ViewHolder>() {

    /**
     * Assigned only in init, so showing different data takes a new adapter instance.
     */
    private var odList: List<ViewODDetail>? = null
    var leaveClickListener: OnLeaveClickListener? = null
        private set

    init {
        this.odList = viewOdList
        this.leaveClickListener = onLeaveClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this.odList!!.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.od_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return if (null == odList) 0 else odList!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Out and return times are parsed with "yyyy-MM-dd HH:mm" and keep only hour and minute.
         * Created-on uses a different input pattern and keeps only day, month and year. The hidden
         * text view is set to GONE on every bind, so a recycled card cannot show it.
         */
        fun bind(viewODDetail: ViewODDetail, position: Int) {
            (itemView.findViewById<View>(R.id.tvOutTime) as TextView).text =
                "Out Time: " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd HH:mm",
                    "HH:mm",
                    viewODDetail.getOutTime()
                )
            (itemView.findViewById<View>(R.id.tvReturnTime) as TextView).text =
                "Return Time: " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd HH:mm",
                    "HH:mm",
                    viewODDetail.getArrivalTime()
                )
            // The purpose is shown under the remarks label
            (itemView.findViewById<View>(R.id.tvRemarks) as TextView).text =
                "Remarks: " + viewODDetail.getPurpose()
            (itemView.findViewById<View>(R.id.tvCreatedOn) as TextView).text =
                "Created On: " + UtilityFunctions.reformatDate(
                    "dd-MMM-yyyy hh:mm",
                    "dd/MM/yyyy",
                    viewODDetail.getCreatedOn()
                )
            (itemView.findViewById<View>(R.id.tvHidden) as TextView).visibility = View.GONE

            val layout: FrameLayout = itemView.findViewById<View>(R.id.cardOdItem) as CardView
            // The record and the position from this bind are captured in the lambda and passed
            // unchanged to the listener on each tap.
            layout.setOnClickListener(View.OnClickListener { v -> leaveClickListener!!.onLeaveClick(viewODDetail, position) })
        }
    }
}
