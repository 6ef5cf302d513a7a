/*
 * Shows dealer survey records as clickable cards in a RecyclerView, with one DealerSurvey per row.
 * Every row inflates the same item layout, and bind copies the record's fields into that layout's
 * text views. The adapter keeps both the list and the click listener. The listener is handed to
 * each holder's constructor, but the holder ignores it: clicks instead read the adapter's
 * onClickListener when they happen, and report the clicked view together with the holder's current
 * adapter position.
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
import com.talrora.response.DealerSurvey
import com.utils.AppUtils

class DealerSurveyAdapter2(
    activity: Activity,
    dealerSurveys: List<DealerSurvey>,
    onClickListener: ItemClickListener
) :
    RecyclerView.Adapter<DealerSurveyAdapter2.DealerSurveyViewHolder>() {

    /**
     * Kept nullable so that getItemCount can report 0 for a null list. onBindViewHolder
     * dereferences it with !!, which only works because a null list never yields positions to
     * bind.
     */
    private var dealerSurveys: List<DealerSurvey>? = dealerSurveys

    /**
     * Only the adapter can reassign this. If it is null, taps on a card do nothing.
     */
    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onBindViewHolder(holder: DealerSurveyViewHolder, position: Int) {
        holder.bind(dealerSurveys!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerSurveyViewHolder {
        return DealerSurveyViewHolder(parent, onClickListener)
    }

    override fun getItemCount(): Int = dealerSurveys?.size ?: 0

    inner class DealerSurveyViewHolder(parent: ViewGroup, onClickListener: ItemClickListener?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kent_survey_item, parent, false)
        ) {

        fun bind(dealerSurvey: DealerSurvey, position: Int) {
            itemView.findViewById<TextView>(ViewIds.tvCode).text = dealerSurvey.dealerId
            itemView.findViewById<TextView>(ViewIds.tvOutletName).text = dealerSurvey.retailOutletName
            itemView.findViewById<TextView>(ViewIds.tvContactNo).text = dealerSurvey.mobile
            itemView.findViewById<TextView>(ViewIds.tvDealerAddress).text = if (AppUtils.isNotBlank(dealerSurvey.dealerAddressLine1))
                dealerSurvey.dealerAddressLine1
            else " " + if (AppUtils.isNotBlank(dealerSurvey.dealerAddressLine2))
                dealerSurvey.dealerAddressLine2 else ""
            // Kotlin string concatenation turns null parts into the text "null". For example, city
            // "Pune", state null and pincode "411001" give "Pune null" on one line and "411001" on
            // the next.
            itemView.findViewById<TextView>(ViewIds.tvDealerLocation).text =
                dealerSurvey.dealerCity + " " + dealerSurvey.dealerState + "\n" + dealerSurvey.dealerPincode
            itemView.findViewById<TextView>(ViewIds.tvCreateDate).text =
                String.format("Created On : %s", dealerSurvey.createdDate)
            itemView.findViewById<TextView>(ViewIds.tvPrdDealIn).text = dealerSurvey.prdDealingIn
            itemView.findViewById<TextView>(ViewIds.tvCounterType).text = dealerSurvey.counterType
            // The click lambda is set again on every bind and replaces the previous one, so a
            // recycled card never carries more than one handler.
            itemView.findViewById<CardView>(ViewIds.cardParent).setOnClickListener { v: View ->
                onItemClicked(
                    this@DealerSurveyAdapter2, this, v
                )
            }
        }

        private fun onItemClicked(adapter: DealerSurveyAdapter2, holder: DealerSurveyViewHolder, v: View) {
            // adapterPosition is read at tap time rather than captured at bind time, so later
            // inserts or removals are reflected. It can be RecyclerView.NO_POSITION (-1) while a
            // removal is pending, and that value is passed on unchanged.
            adapter.onClickListener?.onItemClick(v, holder.adapterPosition)
        }
    }
}
