/*
 * Shows ListDealerSurveyed records as cards in the same item layout that the dealer survey list
 * uses. It reads slightly different field names: dealerName for the outlet name, a single
 * dealerAddress, and createdOn for the date. The list is a nullable constructor property, and
 * getItemCount treats null as empty. Clicks go through the adapter's current onClickListener with
 * the holder's live adapter position, and the listener passed to the holder constructor is not
 * used.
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
import com.talrora.response.ListDealerSurveyed
import com.utils.AppUtils

class ListDealerSurveyAdapter(
    activity: Activity,
    private var listDealerSurveys: List<ListDealerSurveyed>?,
    onClickListener: ItemClickListener
) : RecyclerView.Adapter<ListDealerSurveyAdapter.ListDealerSurveyViewHolder>() {

    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onBindViewHolder(holder: ListDealerSurveyViewHolder, position: Int) {
        holder.bind(listDealerSurveys!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListDealerSurveyViewHolder {
        return ListDealerSurveyViewHolder(parent, onClickListener)
    }

    override fun getItemCount(): Int {
        return listDealerSurveys?.size ?: 0
    }

    inner class ListDealerSurveyViewHolder(parent: ViewGroup, onClickListener: ItemClickListener?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kent_survey_item, parent, false)
        ) {

        fun bind(dealerSurveyed: ListDealerSurveyed, position: Int) {
            itemView.findViewById<TextView>(ViewIds.tvCode).text = dealerSurveyed.dealerId
            itemView.findViewById<TextView>(ViewIds.tvOutletName).text = dealerSurveyed.dealerName
            itemView.findViewById<TextView>(ViewIds.tvContactNo).text = dealerSurveyed.mobile
            // A blank or null address is shown as an empty string, so the view never displays the
            // text "null" for it.
            itemView.findViewById<TextView>(ViewIds.tvDealerAddress).text = if (AppUtils.isNotBlank(dealerSurveyed.dealerAddress)) dealerSurveyed.dealerAddress else ""
            // Null city, state or pincode appear as the literal "null" because of string
            // concatenation. The pincode goes on a second line after the newline.
            itemView.findViewById<TextView>(ViewIds.tvDealerLocation).text = dealerSurveyed.dealerCity + " " + dealerSurveyed.dealerState + "\n" + dealerSurveyed.dealerPincode
            // String.format renders a null createdOn as "Created On : null". A non-null value is
            // inserted unchanged, with no date formatting applied.
            itemView.findViewById<TextView>(ViewIds.tvCreateDate).text = String.format("Created On : %s", dealerSurveyed.createdOn)
            itemView.findViewById<TextView>(ViewIds.tvPrdDealIn).text = dealerSurveyed.prdDealingIn
            itemView.findViewById<TextView>(ViewIds.tvCounterType).text = dealerSurveyed.counterType
            // This listener replaces any earlier one on the recycled card. The click itself is
            // resolved later through onItemClicked.
            itemView.findViewById<CardView>(ViewIds.cardParent).setOnClickListener { v -> onItemClicked(this@ListDealerSurveyAdapter, this, v) }
        }

        private fun onItemClicked(adapter: ListDealerSurveyAdapter, holder: ListDealerSurveyViewHolder, view: View) {
            // The position is read when the tap happens. During a pending removal it may be
            // NO_POSITION (-1), and it is forwarded as is.
            adapter.onClickListener?.onItemClick(view, holder.adapterPosition)
        }
    }
}
