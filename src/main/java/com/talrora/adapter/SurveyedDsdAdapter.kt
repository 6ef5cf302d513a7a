/*
 * Lists surveyed DSD items as clickable cards, reusing the dealer survey item layout and its view
 * ids. tvCode shows the DSD code, name fills the outlet name field, and type fills the counter
 * type field. The product-dealing field is always set to empty. The adapter owns the list and the
 * listener. Holders read the listener from the adapter at click time, so the listener passed to
 * each holder's constructor has no effect.
 */
package com.talrora.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.talrora.response.SurveyedDSDItem
import com.utils.AppUtils

class SurveyedDsdAdapter(
    activity: Activity,
    surveyedDsdItems: List<SurveyedDSDItem>,
    onClickListener: ItemClickListener
) :
    RecyclerView.Adapter<SurveyedDsdAdapter.SurveyedDsdViewHolder>() {
    /**
     * Stored nullable even though the constructor takes a non-null list. getItemCount maps null to
     * 0, so bind only runs when a list exists.
     */
    private var surveyedDsdItems: List<SurveyedDSDItem>? = surveyedDsdItems

    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onBindViewHolder(holder: SurveyedDsdViewHolder, position: Int) {
        holder.bind(surveyedDsdItems!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyedDsdViewHolder {
        return SurveyedDsdViewHolder(parent, onClickListener)
    }

    override fun getItemCount(): Int {
        // A null list gives 0 rows; otherwise the row count is the list size.
        return if (surveyedDsdItems == null) 0 else surveyedDsdItems!!.size
    }

    inner class SurveyedDsdViewHolder(parent: ViewGroup, onClickListener: ItemClickListener?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kent_survey_item, parent, false)
        ) {

        fun bind(dsdItem: SurveyedDSDItem, position: Int) {
            val tvDsdCode = itemView.findViewById<TextView>(ViewIds.tvCode)
            tvDsdCode.text = dsdItem.dsdCode
            val tvOutletName = itemView.findViewById<TextView>(ViewIds.tvOutletName)
            tvOutletName.text = dsdItem.name
            val tvContactNo = itemView.findViewById<TextView>(ViewIds.tvContactNo)
            tvContactNo.text = dsdItem.mobile
            val tvDealerAddress = itemView.findViewById<TextView>(ViewIds.tvDealerAddress)
            // A blank or null DSD address becomes an empty string rather than the text "null".
            tvDealerAddress.text = if (AppUtils.isNotBlank(dsdItem.dsdAddress)) dsdItem.dsdAddress else ""
            val tvDealerLocation = itemView.findViewById<TextView>(ViewIds.tvDealerLocation)
            // Nullable parts print as "null" through concatenation. For example, city "Delhi",
            // state "DL" and pincode null show "Delhi DL", then "null" on the next line.
            tvDealerLocation.text = dsdItem.city + " " + dsdItem.state + "\n" + dsdItem.pinCode
            val tvCreateDate = itemView.findViewById<TextView>(ViewIds.tvCreateDate)
            tvCreateDate.text = String.format("Created On : %s", dsdItem.createdOn)
            val tvPrdDealIn = itemView.findViewById<TextView>(ViewIds.tvPrdDealIn)
            // This row type maps no data to the product-dealing field, so it is cleared explicitly
            // on every bind and stays empty whichever record the holder showed before.
            tvPrdDealIn.text = ""
            val tvCounterType = itemView.findViewById<TextView>(ViewIds.tvCounterType)
            // The item's type is shown in the counter type slot of the shared layout.
            tvCounterType.text = dsdItem.type

            val parent = itemView.findViewById<CardView>(ViewIds.cardParent)
            // The card-wide click handler is reinstalled on each bind and overwrites the earlier
            // one.
            parent.setOnClickListener { v -> onItemClicked(this@SurveyedDsdAdapter, this, v) }
        }

        private fun onItemClicked(adapter: SurveyedDsdAdapter, holder: SurveyedDsdViewHolder, view: View) {
            // Reports the live adapter position. This can be NO_POSITION (-1) if the row is being
            // removed.
            adapter.onClickListener?.onItemClick(view, holder.adapterPosition)
        }
    }
}
