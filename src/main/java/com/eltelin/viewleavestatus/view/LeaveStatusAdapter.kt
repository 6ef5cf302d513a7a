/*
 * RecyclerView adapter that holds no rows itself: the presenter supplies the item count and binds
 * each holder, so list contents change only through the presenter.
 */
package com.eltelin.viewleavestatus.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltelin.viewleavestatus.presenter.LeaveStatusPresenter
import com.solvelix.rise.R

class LeaveStatusAdapter(private val presenter: LeaveStatusPresenter) : RecyclerView.Adapter<LeaveStatusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveStatusViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; each holder keeps
        // the presenter for its click handlers.
        return LeaveStatusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leave_status, parent, false), presenter)
    }

    override fun onBindViewHolder(viewHolder: LeaveStatusViewHolder, position: Int) {
        presenter.bindViewHolder(viewHolder, position)
    }

    override fun getItemCount(): Int {
        return presenter.getCount()
    }
}
