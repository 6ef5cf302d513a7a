/*
 * Presenter for the leave status list. It is the callback for both LeaveStatusFetcher and
 * LeaveDeleter, and it keeps the fetched list as the single source for count, row binding, details
 * and deletes. A delete runs selectForDelete, then the confirmation dialog, then deleteLeave, and
 * finally onActionSelected. That last step removes the row at the position carried through the
 * request. Attachments open either through a view intent for PDFs or in a full-screen image dialog
 * loaded by Glide.
 */
package com.eltelin.viewleavestatus.presenter

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.eltelin.viewleavestatus.model.LeaveStatusActionCallback
import com.eltelin.viewleavestatus.model.LeaveStatusFetcher
import com.eltelin.viewleavestatus.model.LeaveStatusModel
import com.eltelin.viewleavestatus.model.LeaveStatusResponseCallBack
import com.eltelin.viewleavestatus.model.dto.LeaveStatusListResponse
import com.eltelin.viewleavestatus.model.envelope.ResponseWrapper
import com.eltelin.viewleavestatus.view.LeaveStatusView
import com.eltelin.viewleavestatus.view.LeaveStatusViewHolder
import com.solvelix.rise.R
import com.utils.HorizontalTwoButtonDialog
import com.utils.TouchImageView
import com.utils.UtilityFunctions

class LeaveStatusPresenter(private val view: LeaveStatusView) : LeaveStatusResponseCallBack, LeaveStatusActionCallback {

    private var statusCode: String? = null
    private val statusFetcher = LeaveStatusFetcher(this)
    private var statusMessage: String? = null
    /**
     * Starts empty, so getCount returns 0 before the first fetch. onSuccess replaces the list, and
     * the list becomes null if the response carries none.
     */
    private var leaveStatuses: MutableList<LeaveStatusModel>? = mutableListOf()
    private val leaveDeleter = LeaveDeleter(this)
    /**
     * Written by selectForDelete and showDetails; only showDetails reads it back.
     */
    private var selectedPosition: Int = 0

    override fun onSuccess(leaveStatusResponse: LeaveStatusListResponse) {
        // The list is copied into a mutable one so that deletes and in-place updates can change
        // it.
        leaveStatuses = leaveStatusResponse.leaveStatusModelList?.toMutableList()
        view.onTabSelected(leaveStatuses!!.size)
    }

    override fun showError(message: String) {
        view.showMessage(message)
    }

    override fun onActionSelected(leaveDeleteResponse: ResponseWrapper, position: Int) {

        statusMessage = leaveDeleteResponse.res!!.msg
        statusCode = leaveDeleteResponse.res!!.status

        if (statusCode == "1") {
            // The position is the index the row had when the delete was confirmed. The list must
            // not be refetched or reordered in between, or another row is removed. For example,
            // confirming row 2 of 5 leaves 4 rows and notifies the view with 4.
            leaveStatuses!!.removeAt(position)
            view.onDataChanged(leaveStatuses!!.size)
            Toast.makeText(view.hostActivity, statusMessage, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(view.hostActivity, statusMessage, Toast.LENGTH_LONG).show()
        }

    }

    fun deleteLeave(leaveId: String, position: Int) {
        leaveDeleter.deleteLeave(view.hostActivity, leaveId, position)
    }

    fun getCount(): Int {
        return leaveStatuses!!.size
    }

    fun fetchLeaveStatus(leaveStatus: String) {
        statusFetcher.fetchLeaveStatus(view.hostActivity, leaveStatus)
    }

    fun openAttachment(url: String?, position: Int) {

        // The extension is the text after the last dot; for example, "files/note.PDF" gives "PDF",
        // and the match ignores case. A URL with no dot yields the whole URL, which goes to the
        // image dialog.
        val extension = url!!.substring(url.lastIndexOf(".") + 1)

        if (extension.equals("pdf", true)) {
            // Only the PDF branch checks connectivity here; the image branch leaves fetching and
            // failure to Glide.
            if (UtilityFunctions.isInternetConnected(view.hostActivity)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                view.hostActivity.startActivity(intent)
            } else {
                Toast.makeText(view.hostActivity, view.hostActivity.getString(R.string.network_error_1),
                        Toast.LENGTH_SHORT).show()
            }
        } else {
            showImageDialog(url)
        }

    }

    fun showImageDialog(filePath: String?) {

        val dialog = Dialog(view.hostActivity, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_view_image)
        dialog.window!!.attributes = dialog.window!!.attributes

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            dialog.window!!.statusBarColor = ContextCompat.getColor(view.hostActivity,
                    R.color.colorPrimaryDark)
        }

        // The window is stretched to match the parent in both directions, making the dialog full
        // screen.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val imageView = dialog.findViewById<TouchImageView>(R.id.dialog_imageview)
        val cancelLayout = dialog.findViewById<RelativeLayout>(R.id.dialog_cancel)

        dialog.show()

        // The image is loaded as a Bitmap into a CustomTarget so it can be set directly on the
        // TouchImageView.
        Glide.with(view.hostActivity)
                .asBitmap()
                .load(filePath)
                .dontAnimate()
                .placeholder(R.drawable.place_holder)
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap,
                                                 transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        imageView!!.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }

                    // The cleared bitmap leaves the view for the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView!!.setImageDrawable(placeholder)
                    }
                })

        cancelLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }

    fun bindViewHolder(leaveStatusViewHolder: LeaveStatusViewHolder, position: Int) {
        // The position indexes the currently held list, so binding must follow the count last
        // reported to the view.
        leaveStatusViewHolder.bind(leaveStatuses!!.get(position), position)
    }

    fun selectForDelete(position: Int) {
        selectedPosition = position
        // The position is passed straight through, so the confirmation never reads
        // selectedPosition.
        showDeleteConfirmation(selectedPosition)
    }

    fun showDeleteConfirmation(position: Int) {
        HorizontalTwoButtonDialog.showTwoButtonDialog(view.hostActivity, "Alert",
                view.hostActivity.getString(R.string.alert_message), "Yes", "No", true, true,
                object : HorizontalTwoButtonDialog.TwoButtonListener {

                    override fun onPositiveClick() {
                        // The leave id is looked up when Yes is tapped, not when the dialog opens.
                        deleteLeave(leaveStatuses!!.get(position).leaveId.toString(), position)
                    }

                    override fun onNegativeClick() {}
                })
    }

    fun showDetails(position: Int) {
        selectedPosition = position
        view.openLeaveDetail(leaveStatuses!![selectedPosition])
    }

    /**
     * The method matches by leaveId and copies every field onto the existing item, so the item
     * keeps its instance and its place in the list. Only the first match is updated. If nothing
     * matches, the list is unchanged, yet the view is still refreshed with the current size.
     */
    fun updateLeaveStatus(leaveStatusModel: LeaveStatusModel) {
        for (item in leaveStatuses!!) {
            if (item.leaveId == leaveStatusModel.leaveId) {
                item.applicationNo = leaveStatusModel.applicationNo
                item.leaveId = leaveStatusModel.leaveId
                item.leaveType = leaveStatusModel.leaveType
                item.status = leaveStatusModel.status
                item.hrmsShrink = leaveStatusModel.hrmsShrink
                item.statusExplanation = leaveStatusModel.statusExplanation
                item.session = leaveStatusModel.session
                item.fromDate = leaveStatusModel.fromDate
                item.toDate = leaveStatusModel.toDate
                item.remark = leaveStatusModel.remark
                item.addRemark = leaveStatusModel.addRemark
                item.document = leaveStatusModel.document
                break
            }
        }

        view.onTabSelected(leaveStatuses!!.size)
    }
}
