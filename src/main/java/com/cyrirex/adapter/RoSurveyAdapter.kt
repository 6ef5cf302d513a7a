/*
 * Fills a RecyclerView with one row per ROSurveyReq, showing company name, street, primary
 * business, an assembled address and a reformatted creation date. The adapter keeps a reference to
 * the caller's list and to the listener passed to its constructor. onBindViewHolder hands each
 * item and its position to the holder's bind, which writes every field and routes row clicks back
 * to that listener. The row count follows the list size, so after changing the list the caller has
 * to notify the adapter.
 */
package com.cyrirex.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.cyrirex.request.ROSurveyReq
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.UtilityFunctions

class RoSurveyAdapter(
    activity: Activity, roSurvey: MutableList<ROSurveyReq>,
    onClickListener: ItemClickListener
) : RecyclerView.Adapter<RoSurveyAdapter.RoSurveyViewHolder>() {
    /**
     * Only the constructor sets this, so it is never null here; that is why the null-safe count in
     * getItemCount and the !! in onBindViewHolder give the same result.
     */
    private var roSurvey: MutableList<ROSurveyReq>? = roSurvey
    var onClickListener: ItemClickListener? = onClickListener
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoSurveyViewHolder {
        return RoSurveyViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(holder: RoSurveyViewHolder, position: Int) {
        holder.bind(roSurvey!![position], position)
    }

    override fun getItemCount(): Int {
        return roSurvey?.size ?: 0
    }

    inner class RoSurveyViewHolder(parent: ViewGroup, listener: ItemClickListener?) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.ro_survey_list_item, parent, false)
    ) {
        fun bind(survey: ROSurveyReq, position: Int) {
            itemView.findViewById<TextView>(ViewIds.roCompanyName).text = survey.comName.toString()
            itemView.findViewById<TextView>(ViewIds.roStreet).text = survey.street.toString()
            itemView.findViewById<TextView>(ViewIds.roPrimaryBusiness).text = survey.primaryBusiness.toString()

            // The address is built up by nesting: city alone, then "city, state", then a newline
            // and the pincode. With no city, the address is left empty.
            itemView.findViewById<TextView>(ViewIds.roAddress).text = ""
            // Example: city "A", state "B" and pincode "C" give "A, B", a newline, then "C". If
            // the state is blank, only "A" is shown, and the pincode is dropped even when it is
            // present.
            if (AppUtils.isNotBlank(survey.city.toString())) {
                itemView.findViewById<TextView>(ViewIds.roAddress).text = survey.city
                if (AppUtils.isNotBlank(survey.state.toString())) {
                    itemView.findViewById<TextView>(ViewIds.roAddress).text =
                        "${survey.city}, ${survey.state}"
                    if (AppUtils.isNotBlank(survey.pincode.toString())) {
                        itemView.findViewById<TextView>(ViewIds.roAddress).text =
                            "${survey.city}, ${survey.state}" + "\n" + survey.pincode
                    } else {
                        itemView.findViewById<TextView>(ViewIds.roAddress).text =
                            "${survey.city}, ${survey.state}"
                    }
                }
            }
            // Two patterns and the raw creation date text go to UtilityFunctions.reformatDate, and
            // its result is placed after the fixed "Created On: " label.
            itemView.findViewById<TextView>(ViewIds.roCreatedOn).text =
                "Created On: " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd hh:mm",
                    "dd/MM/yyyy", survey.creationDate.toString()
                )
            // The click reads the adapter's onClickListener and uses the position captured when
            // this row was bound; the holder's own listener argument is not used.
            itemView.findViewById<LinearLayout>(ViewIds.roItemLayout).setOnClickListener {
                onClickListener?.onItemClick(it, position)
            }
        }
    }
}
