/*
 * Shows one tab's leave list. onCreate builds the presenter, and onCreateView finds the list and
 * empty-state views and then runs initViews. initViews reads the tab type, asks the presenter to
 * fetch, and wires the adapter. The presenter calls back through LeaveStatusView to refresh rows,
 * toggle the empty text, open details or pass on messages. Detail screens return through
 * onActivityResult, which hands the returned model back to the presenter.
 */
package com.eltelin.viewleavestatus.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.FragmentBaseActivity
import com.eltelin.viewleavestatus.presenter.LeaveStatusPresenter
import com.eltelin.viewleavestatus.model.LeaveStatusModel
import com.solvelix.rise.R
import com.utils.AppLogger
import com.utils.Constant

@SuppressLint("ValidFragment")
class LeaveStatusFragment : Fragment(), LeaveStatusView {

    private var presenter: LeaveStatusPresenter? = null
    private var adapter: LeaveStatusAdapter? = null
    var summaryListener: ViewLeaveStatusView? = null
    private var activity: ViewLeaveStatusActivity? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Taken from the type argument that the pager adapter sets; it stays empty when no argument is
     * given.
     */
    private var leaveType: String = ""
    var selectedTab: Int? = 0
        private set
    var noDataView: TextView? = null
        private set

    /**
     * Needs presenter, recyclerView and noDataView already set, which onCreate and onCreateView
     * provide before this runs.
     */
    private fun initViews() {
        activity = getActivity() as ViewLeaveStatusActivity?

        if (arguments != null && arguments!!.getString("type") != null) {
            leaveType = arguments!!.getString("type").toString()
        }
        noDataView!!.setVisibility(View.GONE)
        // For type Pending this reads No Pending Leave available; with no type it reads No  Leave
        // available.
        noDataView!!.setText("No $leaveType Leave available.")
        presenter!!.fetchLeaveStatus(leaveType)
        adapter = LeaveStatusAdapter(presenter!!)

        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adapter
        recyclerView!!.isNestedScrollingEnabled = false
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Valid only after initViews has stored the activity; any earlier access throws.
     */
    override val hostActivity: Activity
        get() = activity!!

    override fun openLeaveDetail(leaveStatusModel: LeaveStatusModel) {
        val intent = Intent(activity, FragmentBaseActivity::class.java)
        intent.action = FragmentBaseActivity.APPLY_LEAVE_FRAG
        intent.putExtra(Constant.EXTRA_DATA, leaveStatusModel)
        // On return, onActivityResult tests the result code rather than this request code.
        startActivityForResult(intent, 910)
    }

    override fun showMessage(message: String) {
        // Without a listener the message is dropped.
        if (summaryListener != null) {
            summaryListener!!.showError(message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.error("data on fragment", "" + data)
        // data must be non-null and must hold a LeaveStatusModel under EXTRA_DATA, or the non-null
        // assertions and the cast throw.
        if (resultCode == 501 || resultCode == 910) {
            val leaveStatusModel = data!!.getParcelableExtra<Parcelable>(Constant.EXTRA_DATA)!! as LeaveStatusModel
            presenter!!.updateLeaveStatus(leaveStatusModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LeaveStatusPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_leave_status, container, false)
        recyclerView = view.findViewById<View>(R.id.leave_status_recycler_view) as RecyclerView
        noDataView = view.findViewById<View>(R.id.tv_no_data_found) as TextView
        initViews()
        return view
    }

    override fun onDataChanged(count: Int) {
        adapter!!.notifyDataSetChanged()
        // A count of 0 shows the empty-state text built in initViews.
        if (count > 0) {
            noDataView!!.setVisibility(View.GONE)
        } else {
            noDataView!!.setVisibility(View.VISIBLE)
        }
    }

    override fun onTabSelected(position: Int) {
        adapter!!.notifyDataSetChanged()
        // Recorded so callers can read the current tab; the listener is then told that loading
        // finished.
        selectedTab = position

        if (summaryListener != null) {
            summaryListener!!.onLoadComplete()
        }
    }
}
