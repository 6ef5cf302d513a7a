/*
 * Fills a RecyclerView with one row per SCASurveyRes, showing dealer name, street, city and state
 * with a separator between them, pincode and a reformatted visit date. It uses the same
 * survey_list_item layout and bind steps as VcSurveyAdapter and differs only in the model and its
 * name field. onBindViewHolder passes each item and its position to bind. Bind writes the text,
 * decides whether the city, state and separator views are shown, and sends row clicks to the
 * listener given at construction.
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
import com.cyrirex.request.SCASurveyRes
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.UtilityFunctions

class ScaSurveyAdapter(
    activity: Activity, dealerSurvey: MutableList<SCASurveyRes>,
    onClickListener: ItemClickListener
) : RecyclerView.Adapter<ScaSurveyAdapter.ScaSurveyViewHolder>() {
    /**
     * The constructor's list is kept by reference and never reassigned, so the !! in
     * onBindViewHolder cannot meet null, and getItemCount reports this list's size.
     */
    private var dealerSurvey: MutableList<SCASurveyRes>? = dealerSurvey
    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaSurveyViewHolder {
        return ScaSurveyViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(holder: ScaSurveyViewHolder, position: Int) {
        holder.bind(dealerSurvey!![position], position)
    }

    override fun getItemCount(): Int {
        return dealerSurvey?.size ?: 0
    }

    inner class ScaSurveyViewHolder(parent: ViewGroup, listener: ItemClickListener?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.survey_list_item, parent, false)
    ) {
        fun bind(survey: SCASurveyRes, position: Int) {
            itemView.findViewById<TextView>(ViewIds.surveyName).text =
                survey.dealerName.toString()
            itemView.findViewById<TextView>(ViewIds.surveyStreet).text = survey.street.toString()
            itemView.findViewById<TextView>(ViewIds.surveyCity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.surveyState).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.VISIBLE
            if (AppUtils.isNotBlank(survey.city.toString()))
                itemView.findViewById<TextView>(ViewIds.surveyCity).text = survey.city
            else {
                // The separator sits between city and state, so it is hidden when either is blank.
                // These views are set back to VISIBLE at the start of each bind.
                itemView.findViewById<TextView>(ViewIds.surveyCity).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.GONE
            }

            // Example: with city "A" and a blank state, the state and separator are hidden and
            // only "A" shows. With both blank, all three views are hidden. With both present, the
            // row shows "A", the separator, then the state.
            if (AppUtils.isNotBlank(survey.state.toString()))
                itemView.findViewById<TextView>(ViewIds.surveyState).text = survey.state
            else {
                itemView.findViewById<TextView>(ViewIds.surveyState).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.surveyCitySeparator).visibility = View.GONE
            }

            // There is no blank check here, so the pincode view always shows whatever toString
            // returns.
            itemView.findViewById<TextView>(ViewIds.surveyPinCode).text = survey.pinCode.toString()
            // The raw createdOn text and two patterns go to UtilityFunctions.reformatDate, and its
            // result follows the "Visited On: " label.
            itemView.findViewById<TextView>(ViewIds.surveyVisitedOn).text =
                "Visited On: " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd",
                    "dd MMM yyy", survey.createdOn.toString()
                )
            // Clicks go through the adapter's current onClickListener and carry the position fixed
            // at bind time.
            itemView.findViewById<LinearLayout>(ViewIds.surveyItemLayout).setOnClickListener {
                onClickListener?.onItemClick(it, position)
            }
        }
    }
}
