/*
 * Shows ASMModel items in a RecyclerView. Binding is left to AsmCaseViewHolder, which also
 * receives the activity and the click listener. The list is null until setItems supplies it and
 * triggers a full redraw.
 */
package com.weltadex.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.weltadex.model.ASMModel
import com.weltadex.ui.AsmCaseViewHolder
import com.solvelix.rise.R

class AsmCaseAdapter(private val activity: Activity) :
    RecyclerView.Adapter<AsmCaseViewHolder>() {

    private var items: List<ASMModel>? = null
    private var onClickListener: ItemClickListener? = null

    override fun onBindViewHolder(holder: AsmCaseViewHolder, position: Int) {
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AsmCaseViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_asm_case, parent, false)
        val holder = AsmCaseViewHolder(view, activity)
        // The listener is handed over only once, at creation, so setOnClickListener must be called
        // before setItems. Holders created earlier keep whatever value the listener had at that
        // moment.
        holder.setListener(onClickListener)
        return holder
    }

    fun setItems(list: List<ASMModel>) {
        if (items != null) {
            items = null
        }
        items = list
        // Every row is redrawn, because the whole list is swapped rather than single items
        // changed.
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: ItemClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        // Returns 0 before the first setItems, so onBindViewHolder is never called while the list
        // is null.
        return if (items != null) items!!.size else 0
    }
}
