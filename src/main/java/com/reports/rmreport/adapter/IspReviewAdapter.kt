/*
 * Binds ISP review rows into a RecyclerView, each row inflated from item_rm_isp_report.
 * onBindViewHolder hands the model at a position to the holder, which picks one of two private
 * binders by the isLowPerforming flag. Both binders fill the same nine value fields and then set
 * every value's text color: highlight for low performers and gray otherwise. The list is held in
 * models and is replaced only through setItems, which redraws the whole list.
 */
package com.reports.rmreport.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.reports.rmreport.model.ISPReviewModel
import com.utils.AppUtils

class IspReviewAdapter(private val activity: Activity, list: List<ISPReviewModel>) :
    RecyclerView.Adapter<IspReviewAdapter.IspViewHolder>() {

    private var models = list

    inner class IspViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The check is an exact string compare, so only "1" takes the highlighted path; null, "0"
         * or "true" all render plain.
         */
        fun bind(asmData: ISPReviewModel, position: Int) {
            if (asmData.isLowPerforming == "1") bindHighlighted( itemView, asmData) else
                bindPlain( itemView, asmData)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IspViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rm_isp_report, parent, false)
        return IspViewHolder(view)
    }

    override fun onBindViewHolder(holder: IspViewHolder, position: Int) {
        // The model is looked up at bind time, so a list replaced by setItems is read on the next
        // bind.
        holder.bind(models[position], position)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    // ------------------------------------------
// Common Function: Highlighted Mode (isLowPerforming = 1)
// ------------------------------------------
    private fun bindHighlighted(view: View, model: ISPReviewModel) {
        // Each field sits in its own row view that reuses the id valueText, so the row is found
        // first and the value is then looked up inside it.
        view.findViewById<View>(ViewIds.asmNameRow).findViewById<TextView>(ViewIds.valueText).text = model.asmName
        view.findViewById<View>(ViewIds.empCodeRow).findViewById<TextView>(ViewIds.valueText).text = model.empCode
        view.findViewById<View>(ViewIds.nameRow).findViewById<TextView>(ViewIds.valueText).text = model.name
        view.findViewById<View>(ViewIds.prodCategoryRow).findViewById<TextView>(ViewIds.valueText).text = model.prodCategory
        // When target is null or fails AppUtils.isNotBlank, the placeholder " - " is written, so a
        // reused row never keeps another model's target.
        if (model.target != null && AppUtils.isNotBlank(model.target)) {
            view.findViewById<View>(ViewIds.targetRow).findViewById<TextView>(ViewIds.valueText).text = model.target
        } else {
            view.findViewById<View>(ViewIds.targetRow).findViewById<TextView>(ViewIds.valueText).text = " - "
        }
        view.findViewById<View>(ViewIds.totalRow).findViewById<TextView>(ViewIds.valueText).text = model.total
        view.findViewById<View>(ViewIds.pendingRow).findViewById<TextView>(ViewIds.valueText).text = model.pending
        view.findViewById<View>(ViewIds.approvedRow).findViewById<TextView>(ViewIds.valueText).text = model.approved
        view.findViewById<View>(ViewIds.rejectedRow).findViewById<TextView>(ViewIds.valueText).text = model.rejected

        // Color is set on every bind because holders are reused between highlighted and plain
        // models; leaving it out would keep a recycled row in the previous model's color.
        applyHighlightColor(view.findViewById<View>(ViewIds.asmNameRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.empCodeRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.nameRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.prodCategoryRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.targetRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.totalRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.pendingRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.approvedRow).findViewById(ViewIds.valueText))
        applyHighlightColor(view.findViewById<View>(ViewIds.rejectedRow).findViewById(ViewIds.valueText))
    }

    // ------------------------------------------
// Common Function: Plain / Normal Mode (isLowPerforming != 1)
// ------------------------------------------
    private fun bindPlain(view: View, model: ISPReviewModel) {
        // Fills the same nine value fields as bindHighlighted in the same order; only the color
        // pass below differs, so a field added to one binder has to be added to the other as well.
        view.findViewById<View>(ViewIds.asmNameRow).findViewById<TextView>(ViewIds.valueText).text = model.asmName
        view.findViewById<View>(ViewIds.empCodeRow).findViewById<TextView>(ViewIds.valueText).text = model.empCode
        view.findViewById<View>(ViewIds.nameRow).findViewById<TextView>(ViewIds.valueText).text = model.name
        view.findViewById<View>(ViewIds.prodCategoryRow).findViewById<TextView>(ViewIds.valueText).text = model.prodCategory
        if (model.target != null && AppUtils.isNotBlank(model.target)) {
            view.findViewById<View>(ViewIds.targetRow).findViewById<TextView>(ViewIds.valueText).text = model.target
        } else {
            view.findViewById<View>(ViewIds.targetRow).findViewById<TextView>(ViewIds.valueText).text = " - "
        }
        view.findViewById<View>(ViewIds.totalRow).findViewById<TextView>(ViewIds.valueText).text = model.total
        view.findViewById<View>(ViewIds.pendingRow).findViewById<TextView>(ViewIds.valueText).text = model.pending
        view.findViewById<View>(ViewIds.approvedRow).findViewById<TextView>(ViewIds.valueText).text = model.approved
        view.findViewById<View>(ViewIds.rejectedRow).findViewById<TextView>(ViewIds.valueText).text = model.rejected

        // Gray is written explicitly so that a row which last showed a low performer loses its
        // highlight color.
        applyGrayColor(view.findViewById<View>(ViewIds.asmNameRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.empCodeRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.nameRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.prodCategoryRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.targetRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.totalRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.pendingRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.approvedRow).findViewById(ViewIds.valueText))
        applyGrayColor(view.findViewById<View>(ViewIds.rejectedRow).findViewById(ViewIds.valueText))
    }

    // ------------------------------------------
// Color Helpers
// ------------------------------------------
    private fun applyHighlightColor(view: TextView?) {
        // findViewById returns null when the id is absent, so a missing value view is skipped
        // instead of causing a crash.
        view ?: return
        view.setTextColor(ContextCompat.getColor(activity, R.color.highlight_value))
    }

    private fun applyGrayColor(view: TextView?) {
        view ?: return
        view.setTextColor(ContextCompat.getColor(activity, R.color.gray))
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an id follows the slot rather than the model and changes when the
        // list is replaced.
        return position.toLong()
    }

    fun setItems(list: List<ISPReviewModel>?) {
        // The !! throws NullPointerException on a null list, so an empty list has to be passed to
        // clear the rows.
        this.models = list!!
        // No per-item change is reported, so every visible row is rebound.
        this.notifyDataSetChanged()
    }
}
