/*
 * Shows a non-cancelable dialog that fills up to four text fields from string arguments and tells
 * a registered callback when the user closes it. The host sets the callback and the arguments
 * bundle, then shows the fragment. onCreateView inflates the layout, copies each non-blank
 * argument into its field, and wires both the OK container and the OK button to dismissDialog.
 * dismissDialog reports the close as onFailure("DISMISS") before dismissing, so the host can act
 * on it.
 */
package com.cyrenex

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppUtils
import com.utils.ResultCallback

class DealerDialogFragment : DialogFragment() {

    /**
     * Captured from the attached activity in onCreateView and checked for liveness before any view
     * setup.
     */
    private var hostActivity: Activity? = null
    private var listener: ResultCallback? = null

    /**
     * The listener is told first, so the host still hears "DISMISS" even when the fragment is
     * detached or hidden and dismiss() is skipped.
     */
    private fun dismissDialog() {
        if (listener != null) {
            listener!!.onFailure("DISMISS")
        }
        if (!isDetached && isVisible) {
            dismiss()
        }
    }


    /**
     * Must be set before the user taps OK; without a listener the dialog closes and no one is
     * notified.
     */
    fun setResultCallback(commonInterface: ResultCallback) {
        this.listener = commonInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dealer_dialog_frag, container, false)
        // The title feature is requested here, before the inflated view is attached to the dialog
        // window.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        hostActivity = activity
        // A null view is returned when the host activity is missing or no longer alive, so nothing
        // below runs.
        if (activity == null || !AppUtils.isContextAlive(hostActivity)) return null

        // Back presses and outside taps cannot close the dialog, so the OK paths are the only way
        // out and the listener always gets the close.
        isCancelable = false
        if (arguments != null) {
            val ispName = arguments!!.getString("isp_name").toString()
            val dealerSales = arguments!!.getString("dealer_sales").toString()
            val dealerPurchase = arguments!!.getString("dealer_purchase").toString()
            val dealerDistributor =
                arguments!!.getString("dealer_distributor").toString()

            // Blank values leave the field as the layout defines it.
            if (AppUtils.isNotBlank(ispName))
                view.findViewById<EditText>(ViewIds.ispNameInput).setText(ispName)

            if (AppUtils.isNotBlank(dealerSales)) {
                view.findViewById<EditText>(ViewIds.dealerSalesInput).setText(
                    dealerSales
                )
            }
            if (AppUtils.isNotBlank(dealerPurchase)) {
                view.findViewById<EditText>(ViewIds.dealerPurchaseInput).setText(
                    dealerPurchase
                )
            }
            if (AppUtils.isNotBlank(dealerDistributor))
                view.findViewById<EditText>(ViewIds.dealerDistributorInput)
                    .setText(dealerDistributor)

        } else {
            dismiss()
        }

        // Both the container and the button lead to the same close path.
        view.findViewById<RelativeLayout>(ViewIds.okContainer).setOnClickListener {
            dismissDialog()
        }
        view.findViewById<Button>(ViewIds.okButton).setOnClickListener {
            dismissDialog()
        }

        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
