/*
 * Shows ISP review rows in a RecyclerView, one inflated item_asm_isp_report view per model. Each
 * row holds labelled sub-layouts that each contain their own tvValue TextView, and bind writes one
 * model field into each of them. The adapter keeps a single list reference that updateList swaps
 * wholesale before redrawing every row. bind resets the row's colouring before it fills any text,
 * so a recycled view carries no leftover red.
 */
package com.reports.asmreport.adapter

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

class AsmIspReportAdapter(
    private val activity: Activity,
    list: List<ISPReviewModel>
) : RecyclerView.Adapter<AsmIspReportAdapter.IspViewHolder>() {

    /**
     * Starts as the constructor's list and is only ever replaced as a whole by updateList, never
     * changed item by item.
     */
    private var ispList: List<ISPReviewModel> = list

    /**
     * The id is just the row position, so the same model gets a different id whenever its position
     * in the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The list must not be null, because the !! throws on null. Every visible row is then rebound,
     * since notifyDataSetChanged gives no finer change information.
     */
    fun updateList(list: List<ISPReviewModel>?) {
        ispList = list!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = ispList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IspViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_asm_isp_report, parent, false)
        return IspViewHolder(view)
    }

    override fun onBindViewHolder(holder: IspViewHolder, position: Int) {
        // The position is passed along to bind, but bind does not use it to fill any field.
        holder.bind(ispList[position], position)
    }

    inner class IspViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(ispData: ISPReviewModel, position: Int) {

            // Set on every bind, so a recycled view that once showed a low-performing row goes
            // back to plain text for a normal row.
            highlightFields(itemView, ispData.isLowPerforming == "1")
            // Every labelled layout contains a view with the same tvValue id, so the lookup starts
            // from the labelled container to reach that field's own TextView.
            itemView.findViewById<View>(ViewIds.layoutEmpCode)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.empCode
            itemView.findViewById<View>(ViewIds.layoutName)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.name
            itemView.findViewById<View>(ViewIds.layoutProdCategory)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.prodCategory

            // A target that is null, or that AppUtils.isNotBlank rejects, shows "-" instead. For
            // example, a target of "" ends up as "-", while "120" is shown as is.
            if (ispData.target != null && AppUtils.isNotBlank(ispData.target)){
                itemView.findViewById<View>(ViewIds.layoutTarget)
                    .findViewById<TextView>(ViewIds.tvValue).text = ispData.target
            }else{
                itemView.findViewById<View>(ViewIds.layoutTarget)
                    .findViewById<TextView>(ViewIds.tvValue).text = "-"
            }

            // Total, pending, approved and rejected are written exactly as given, with no "-"
            // fallback like the one target has.
            itemView.findViewById<View>(ViewIds.layoutTotal)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.total
            itemView.findViewById<View>(ViewIds.layoutPending)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.pending
            itemView.findViewById<View>(ViewIds.layoutApproved)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.approved
            itemView.findViewById<View>(ViewIds.layoutRejected)
                .findViewById<TextView>(ViewIds.tvValue).text = ispData.rejected
        }
    }

    /**
     * Colours every value field of the row, red when on and plain otherwise; it must list the same
     * layouts that bind fills.
     */
    private fun highlightFields(itemView: View, on: Boolean) {
        highlightText(   itemView.findViewById<View>(ViewIds.layoutEmpCode).findViewById(ViewIds.tvValue), on)
        highlightText(     itemView.findViewById<View>(ViewIds.layoutName).findViewById(ViewIds.tvValue), on)
        highlightText(   itemView.findViewById<View>(ViewIds.layoutProdCategory).findViewById(ViewIds.tvValue), on)
        highlightText(         itemView.findViewById<View>(ViewIds.layoutTarget).findViewById(ViewIds.tvValue), on)
        highlightText(  itemView.findViewById<View>(ViewIds.layoutTotal).findViewById(ViewIds.tvValue), on)
        highlightText(   itemView.findViewById<View>(ViewIds.layoutPending).findViewById(ViewIds.tvValue), on)
        highlightText( itemView.findViewById<View>(ViewIds.layoutApproved).findViewById(ViewIds.tvValue), on)
        highlightText(   itemView.findViewById<View>(ViewIds.layoutRejected).findViewById(ViewIds.tvValue), on)
    }
    // Helper function to highlight text, or to put back the layout's plain colour
    private fun highlightText(view: TextView?, on: Boolean) {
        // The plain branch sets the colour back to text_black, so a row that is no longer
        // low-performing loses its red.
        view?.setTextColor(ContextCompat.getColor(activity, if (on) R.color.red_500 else R.color.text_black)) // Highlight color
        // The size is set on both branches, so every row has the same text size, whether it is
        // highlighted or not.
        view?.textSize = 14f // Optional: Adjust text size
    }
}
