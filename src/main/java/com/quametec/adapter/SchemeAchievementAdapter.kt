/*
 * Shows scheme achievement rows, one per ViewFocListModel, filling distributor, dealer, dealer
 * address, purchase quantity and first-item quantity text views. setItems replaces the whole list
 * and redraws every row through notifyDataSetChanged. bind then reads the item at each position it
 * is given. The list may be null, which getItemCount turns into zero rows, so bind is reached only
 * for positions below that count.
 */
package com.quametec.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.ViewFocListModel
import com.utils.AppUtils

class SchemeAchievementAdapter(
    activity: Activity, items: List<ViewFocListModel>?,
) : RecyclerView.Adapter<SchemeAchievementAdapter.AchievementViewHolder>() {

    /**
     * Changed only by setItems; kept nullable so that a null list given to the constructor shows
     * no rows.
     */
    private var items = items

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        holder.bind(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_scheme_achievement_list, parent, false)
        return AchievementViewHolder(v)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ViewFocListModel>?) {
        // A null argument throws here, before any redraw, so an empty list must be passed to clear
        // the rows.
        this.items = items!!
        // Redraws every row because no per-item change is worked out; the lint warning for this is
        // suppressed above.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes whenever its position does.
        return position.toLong()
    }

    inner class AchievementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind (focPerformanceList: ViewFocListModel, position: Int) {

            // A null id or name counts as empty; when the first is non-empty the
            // second is not checked.
            if (focPerformanceList.distId?.isNotEmpty() == true || focPerformanceList.distName?.isNotEmpty() == true){
                // Either part can print as "null": with distId "D1" and distName null, the text
                // reads "D1 null".
                itemView.findViewById<TextView>(ViewIds.distributorText).setText("${focPerformanceList.distId} ${focPerformanceList.distName}")
            } else {
                itemView.findViewById<TextView>(ViewIds.distributorText).setText("")
            }

            if (focPerformanceList.dlrId?.isNotEmpty() == true || focPerformanceList.dlrName?.isNotEmpty() == true){
                itemView.findViewById<TextView>(ViewIds.dealerText).setText("${focPerformanceList.dlrId} ${focPerformanceList.dlrName}")
            } else {
                itemView.findViewById<TextView>(ViewIds.dealerText).setText("")
            }

            // A view whose check fails is cleared, so a recycled row keeps no text from
            // an earlier item.
            if (focPerformanceList.dlrAddress?.isNotEmpty() == true || focPerformanceList.dlrCity?.isNotEmpty() == true || focPerformanceList.dlrState?.isNotEmpty() == true){
                // The parts are joined with ", ", so with only dlrCity set to "X" and the others
                // null, the text is "null, X, null".
                itemView.findViewById<TextView>(ViewIds.dealerAddressText).setText("${focPerformanceList.dlrAddress}, ${focPerformanceList.dlrCity}, ${focPerformanceList.dlrState}")
            } else {
                itemView.findViewById<TextView>(ViewIds.dealerAddressText).setText("")
            }

            // These two quantity views have no else branch, so unlike the views above they are not
            // cleared when the check fails.
            if ("${focPerformanceList.purchaseRoQty}".isNotEmpty()){
                itemView.findViewById<TextView>(ViewIds.purchaseRoQtyText).setText("${focPerformanceList.purchaseRoQty}")
            }

            if ("${focPerformanceList.purchaseUvQty}".isNotEmpty()){
                itemView.findViewById<TextView>(ViewIds.purchaseUvQtyText).setText("${focPerformanceList.purchaseUvQty}")
            }

            // The template gives "null" for a null list, so the check still passes and a
            // null list shows 0 like an empty one.
            if (AppUtils.isNotBlank("${focPerformanceList.itemListRo}")){

                // Only the first element's quantity is shown, and an empty list shows 0.
                if ((focPerformanceList.itemListRo?.size ?: 0) > 0) {
                    // A null quantity becomes the string "null" in this template, so what shows in
                    // that case depends on AppUtils.isNotBlank.
                    if (AppUtils.isNotBlank("${focPerformanceList.itemListRo?.get(0)?.quantity}")){
                        itemView.findViewById<TextView>(ViewIds.itemRoQtyText).setText("${focPerformanceList.itemListRo!![0].quantity}")
                    }else{
                        itemView.findViewById<TextView>(ViewIds.itemRoQtyText).setText("0")
                    }
                }else{
                    itemView.findViewById<TextView>(ViewIds.itemRoQtyText).setText("0")
                }
            }


            // Same steps as the RO block above, applied to itemListUv and itemUvQtyText.
            if (AppUtils.isNotBlank("${focPerformanceList.itemListUv}")){

                // For a list whose items have quantities 5 and 7, only the first item is read, so
                // the view shows 5.
                if ((focPerformanceList.itemListUv?.size ?: 0) > 0) {
                    if (AppUtils.isNotBlank("${focPerformanceList.itemListUv?.get(0)?.quantity}")){
                        itemView.findViewById<TextView>(ViewIds.itemUvQtyText).setText("${focPerformanceList.itemListUv!![0].quantity}")
                    }else{
                        itemView.findViewById<TextView>(ViewIds.itemUvQtyText).setText("0")
                    }
                }else{
                    itemView.findViewById<TextView>(ViewIds.itemUvQtyText).setText("0")
                }
            }
        }
    }
}
