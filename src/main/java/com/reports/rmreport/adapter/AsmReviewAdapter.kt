/*
 * Supplies one row per ASM entry to an AdapterView, inflating the layout id passed to the
 * constructor and showing either "All" or the code joined to the name. getView reuses a recycled
 * row when one is given and keeps the TextView lookup in that row's tag, so the layout must
 * contain txt_spinner_item.
 */
package com.reports.rmreport.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.solvelix.rise.R
import com.reports.rmreport.model.ASMReviewListModel
import com.utils.AppUtils

class AsmReviewAdapter(
    private val activity: Activity,
    private val layoutId: Int,
    asmReviewList: List<ASMReviewListModel>
):  BaseAdapter()

{
    private var items: List<ASMReviewListModel> = asmReviewList
    private var sourceList: List<ASMReviewListModel> = asmReviewList


    /**
     * Stored on the row through its tag, so rebinding a recycled row skips the findViewById
     * lookup.
     */
    private class AsmViewHolder(view: View) {
        val text: TextView? = view.findViewById<View>(R.id.txt_spinner_item) as TextView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        Log.e("RMAsmAdapter","getView() - position : $position")
        var holder: AsmViewHolder
        var viewCurrent: View? = convertView
        if (viewCurrent == null) {
            val inflater = LayoutInflater.from(activity)
            viewCurrent = inflater.inflate(layoutId, parent, false)
            holder = AsmViewHolder(viewCurrent)
            viewCurrent.tag = holder
        } else {
            // A non-null convertView was inflated by this adapter earlier, so its tag already
            // holds an AsmViewHolder.
            holder = viewCurrent.tag as AsmViewHolder
        }


        if (AppUtils.isNotBlank(items[position].asmEmpcode)){
            // The check ignores case, so "all" or "ALL" both show "All"; otherwise a code "E12"
            // with name "North" shows "E12-North".
            if (items[position].asmEmpcode.equals("ALL",true)){
                holder.text?.text="All"
            }
            else holder.text?.text ="${items[position].asmEmpcode}-${items[position].asmName}"
        }

        return viewCurrent
    }
}
