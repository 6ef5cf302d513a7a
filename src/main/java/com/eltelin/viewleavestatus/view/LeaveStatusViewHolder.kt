/*
 * Binds one leave row and routes its taps to the presenter. The constructor caches the row's views
 * once. bind fills the texts, sets the visibility of the reason, remarks and attachment views from
 * the model, and picks which option layouts to show from the leave status. It then installs click
 * handlers that check connectivity before asking the presenter to edit, cancel or open an
 * attachment for this row's position.
 */
package com.eltelin.viewleavestatus.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltelin.viewleavestatus.presenter.LeaveStatusPresenter
import com.eltelin.viewleavestatus.model.LeaveApprovalStatus
import com.eltelin.viewleavestatus.model.LeaveStatusModel
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UtilityFunctions

class LeaveStatusViewHolder(itemView: View, leaveStatusPresenter: LeaveStatusPresenter) : RecyclerView.ViewHolder(itemView) {
    var context: Context? = null
        private set

    var presenter: LeaveStatusPresenter? = null
        private set

    private var leaveTypeText: TextView? = null
    private var applicationNoText: TextView? = null
    private var leaveReasonText: TextView? = null
    private var statusExplanationText: TextView? = null
    private var remarksText: TextView? = null
    private var dateText: TextView? = null
    private var fromDateText: TextView? = null
    private var sessionText: TextView? = null
    private var attachmentLayout: RelativeLayout? = null
    private var statusWithOptionsLayout: RelativeLayout? = null
    private var cancelOptionLayout: RelativeLayout? = null
    private var editOptionLayout: RelativeLayout? = null
    private var statusRow5Layout: RelativeLayout? = null
    private var leaveSyncStatusText: TextView? = null

    /**
     * Holds the last non-blank document bound; when a later item has none, the attachment layout
     * is hidden, so the old value cannot be tapped.
     */
    var attachmentUrl: String? = null
        private set

    /**
     * The lookups run once per holder because RecyclerView reuses holders across rows.
     */
    init {
        this.context = itemView.context
        this.presenter = leaveStatusPresenter
        leaveTypeText = itemView.findViewById(R.id.tv_leave_type)
        applicationNoText = itemView.findViewById(R.id.tv_application_no)
        leaveReasonText = itemView.findViewById(R.id.tv_leave_reason)
        statusExplanationText = itemView.findViewById(R.id.tv_status_explanation)
        dateText = itemView.findViewById(R.id.tv_date)
        fromDateText = itemView.findViewById(R.id.tv_from_date)
        sessionText = itemView.findViewById(R.id.tv_session)
        statusWithOptionsLayout = itemView.findViewById(R.id.rl_status_with_options)
        cancelOptionLayout = itemView.findViewById(R.id.rl_cancel_option)
        editOptionLayout = itemView.findViewById(R.id.rl_edit_option)
        statusRow5Layout = itemView.findViewById(R.id.rl_status_row5)
        leaveSyncStatusText = itemView.findViewById(R.id.tv_leave_sync_status)
        attachmentLayout = itemView.findViewById(R.id.rl_leave_attachment)
        remarksText = itemView.findViewById(R.id.tv_remarks)
        val attachmentImage = itemView.findViewById<ImageView>(R.id.img_shop_1)
    }

    /**
     * Returns blank input as an empty string and otherwise returns the value unchanged, unless a
     * session phrase appears twice, which collapses to a single label.
     */
    private fun formatSession(value: String): String {
        var value = value
        if (AppUtils.isBlank(value)) return ""
        if (value.lowercase().contains("whole")) {
            // For example, Whole Day - Whole Day has whole at indices 0 and 12, so it becomes
            // Whole day; a single occurrence passes through unchanged.
            if (value.lowercase().indexOf("whole") != value.lowercase().lastIndexOf("whole")) {
                return "Whole day"
            }
        }
        if (value.lowercase().contains("ii session")) {
            if (value.lowercase().indexOf("ii session") != value.lowercase().lastIndexOf("ii session")) {
                return "II session"
            }
        }
        if (value.lowercase().contains("i session")) {
            if (Regex("\\bi session").findAll(value.lowercase()).count() > 1) {
                value = "I session"
            }
        }
        return value
    }

    /**
     * Uses position as it was at bind time; the click handlers keep that value until the row is
     * bound again.
     */
    fun bind(leaveStatusModel: LeaveStatusModel, position: Int) {

        UtilityFunctions.setTextOrHide(leaveTypeText, leaveStatusModel.leaveType)
        UtilityFunctions.setTextOrHide(applicationNoText, leaveStatusModel.applicationNo)
        // The prefix keeps the text from ever being blank, even when remark is null, so visibility
        // is set from the raw field further down.
        UtilityFunctions.setTextOrHide(leaveReasonText, "Reason : " + leaveStatusModel.remark)
        UtilityFunctions.setTextOrHide(statusExplanationText, leaveStatusModel.statusExplanation)
        UtilityFunctions.setTextOrHide(remarksText, "Remarks : " + leaveStatusModel.addRemark)
        // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy.
        UtilityFunctions.setTextOrHide(dateText, "Applied date: " + UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", leaveStatusModel.applyDate))
        val text = StringBuilder()
        // The duration is built only when fromDate exists, and toDate is appended after a dash
        // only when it is also present; otherwise an empty string is passed.
        if (AppUtils.isNotBlank(leaveStatusModel.fromDate)) {
            text.append("Duration: ").append(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", leaveStatusModel.fromDate))
            if (AppUtils.isNotBlank(leaveStatusModel.toDate)) {
                text.append(" - ").append(UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", leaveStatusModel.toDate))
            }
        }
        UtilityFunctions.setTextOrHide(fromDateText, text.toString())

        // session must be non-null here or the assertion throws.
        UtilityFunctions.setTextOrHide(sessionText, formatSession(leaveStatusModel.session!!))

        // These checks run after setTextOrHide so that the raw remark decides visibility, not the
        // prefixed text.
        if (AppUtils.isNotBlank(leaveStatusModel.remark)) {
            leaveReasonText!!.visibility = View.VISIBLE
        } else {
            leaveReasonText!!.visibility = View.GONE
        }
        if (AppUtils.isNotBlank(leaveStatusModel.addRemark)) {
            remarksText!!.visibility = View.VISIBLE
        } else {
            remarksText!!.visibility = View.GONE
        }
        // The URL is stored on the holder so the click handler below can pass it to the presenter.
        if (AppUtils.isNotBlank(leaveStatusModel.document)) {
            attachmentLayout!!.visibility = View.VISIBLE
            attachmentUrl = leaveStatusModel.document
        } else {
            attachmentLayout!!.visibility = View.GONE
        }

        // If status of Leave is Authorised OR Rejected, then no menu is visible.
        // If status of Leave is Pending and hrmsShrink is 0, then menu shows edit/cancel option.
        // If status of Leave is Pending and hrmsShrink is not 0, then menu hidden and it shows leave is not synced.
        if (leaveStatusModel.status.equals(LeaveApprovalStatus.Authorized.toString())) {
            // Each branch sets both option layouts explicitly because a reused holder may still
            // show the layouts from its previous row.
            statusExplanationText!!.visibility = View.VISIBLE
            UtilityFunctions.setTextOrHide(sessionText, formatSession(leaveStatusModel.session!!))
            statusWithOptionsLayout!!.visibility = View.GONE
            statusRow5Layout!!.visibility = View.GONE
        } else if (leaveStatusModel.status.equals(LeaveApprovalStatus.Reject.toString())) {
            statusWithOptionsLayout!!.visibility = View.GONE
            statusRow5Layout!!.visibility = View.GONE
        } else if (leaveStatusModel.status.equals(LeaveApprovalStatus.Pending.toString())) {
            // hrmsShrink is compared as the string 0; any other value, including null, shows the
            // not-synced row.
            if (leaveStatusModel.hrmsShrink.equals("0")) {
                statusWithOptionsLayout!!.visibility = View.VISIBLE
                statusRow5Layout!!.visibility = View.GONE
            } else {
                statusWithOptionsLayout!!.visibility = View.GONE
                statusRow5Layout!!.visibility = View.VISIBLE
                leaveSyncStatusText!!.text = itemView.context.resources.getString(R.string.leave_sync_status)
            }
        }

        // Each bind replaces the previous listener, so a reused holder acts only on its current
        // position.
        editOptionLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // If the connectivity check itself throws, the trace is printed and the
                    // presenter call still runs.
                    if (!UtilityFunctions.isInternetConnected(context)) {
                        UtilityFunctions.showShortThrottledToast(context, context!!.getString(R.string.network_error_1))
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                presenter!!.showDetails(position)
            }
        })

        cancelOptionLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (!UtilityFunctions.isInternetConnected(context)) {
                        UtilityFunctions.showShortThrottledToast(context, context!!.getString(R.string.network_error_1))
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The presenter decides what cancelling this position does; the holder only
                // forwards the index.
                presenter!!.selectForDelete(position)

            }
        })

        attachmentLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (!UtilityFunctions.isInternetConnected(context)) {
                        UtilityFunctions.showShortThrottledToast(context, context!!.getString(R.string.network_error_1))
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Passes the stored attachment URL along with the position.
                presenter!!.openAttachment(attachmentUrl, position)
            }
        })

    }
}
