/*
 * Fills a RecyclerView with one row per VCSurveyModel, showing retailer name, street, city and
 * state with a separator, pincode and a reformatted visit date. It inflates the same
 * survey_list_item layout as ScaSurveyAdapter and follows the same bind steps, but reads
 * retailerName in place of a dealer name. The adapter holds the caller's list and listener from
 * its constructor. Bind sets the text and visibility of every view in the row, so a recycled row
 * shows nothing left over from its previous item.
 */
package com.cyrirex.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.cyrirex.request.VCSurveyModel
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.UtilityFunctions

class VcSurveyAdapter(
    activity: Activity, dealerVCSurvey: MutableList<VCSurveyModel>,
    onClickListener: ItemClickListener
) : RecyclerView.Adapter<VcSurveyAdapter.VcSurveyViewHolder>() {
    /**
     * The constructor is the only place this is assigned, so it is never null here; getItemCount's
     * fallback of 0 and the !! in onBindViewHolder never disagree.
     */
    private var dealerVCSurvey: MutableList<VCSurveyModel>? = dealerVCSurvey
    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VcSurveyViewHolder {
        return VcSurveyViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(holder: VcSurveyViewHolder, position: Int) {
        holder.bind(dealerVCSurvey!![position], position)
    }

    override fun getItemCount(): Int {
        return dealerVCSurvey?.size ?: 0
    }

    inner class VcSurveyViewHolder(parent: ViewGroup, listener: ItemClickListener?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.survey_list_item, parent, false)
    ) {
        fun bind(survey: VCSurveyModel, position: Int) {
            itemView.findViewById<TextView>(ViewIds.surveyName).text =
                survey.retailerName.toString()
            itemView.findViewById<TextView>(ViewIds.surveyStreet).text = survey.street.toString()
            itemView.findViewById<TextView>(ViewIds.surveyCity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.surveyState).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.VISIBLE
            // The separator is hidden when either side is blank, so it only appears with both a
            // city and a state present.
            if (AppUtils.isNotBlank(survey.city.toString()))
                itemView.findViewById<TextView>(ViewIds.surveyCity).text = survey.city
            else {
                // Each bind first restores VISIBLE, so a recycled row shows city and state again
                // when they are present.
                itemView.findViewById<TextView>(ViewIds.surveyCity).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.GONE
            }

            // Example: a blank city with state "B" hides the city and separator and shows just
            // "B". A city and state that are both present keep all three views visible.
            if (AppUtils.isNotBlank(survey.state.toString()))
                itemView.findViewById<TextView>(ViewIds.surveyState).text = survey.state
            else {
                itemView.findViewById<TextView>(ViewIds.surveyState).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.GONE
            }

            // The pincode is shown without any blank check.
            itemView.findViewById<TextView>(ViewIds.surveyPinCode).text = survey.pinCode.toString()
            // reformatDate receives two patterns and the raw createdOn text, and its output is
            // appended to "Visited On: ".
            itemView.findViewById<TextView>(ViewIds.surveyVisitedOn).text =
                "Visited On: " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd",
                    "dd MMM yyy", survey.createdOn.toString()
                )
            // The click passes the position captured at bind time to the adapter's
            // onClickListener.
            itemView.findViewById<LinearLayout>(ViewIds.surveyItemLayout).setOnClickListener {
                onClickListener?.onItemClick(it, position)
            }
        }
    }
}
