/*
 * onCreateView inflates the form, copies the code and quantity from any CustomerProduct in the
 * arguments, and wires the submit button. submit reads all five fields and stops on any blank one;
 * otherwise it builds the request and sends it through RequestHelper. When the reply parses, its
 * message is shown as a toast, and only status "1" finishes the host activity.
 */
package com.velvilin.entersecondary

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.checkin.ApiEndpoints
import app.checkin.RequestHelper
import com.model.CustomerProduct
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.Constant
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.velvilin.core.BaseResponse
import com.model.Authentication
import com.velvilin.entersecondary.model.SecondarySalesInvoice

/**
 * Enters one secondary sale, a dealer's invoice with one product line, and sends it as a
 * SecondarySalesInvoice under ApiEndpoints.ENTER_SALES; a CustomerProduct handed in fills the
 * product line. Hosted by FragmentBaseActivity (action ADD_SECONDARY_SALES); status "1" closes it.
 */
class EnterSecondarySalesFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(product: Parcelable?, position: Int): EnterSecondarySalesFragment {
            val fragment = EnterSecondarySalesFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(Constant.EXTRA_DATA, product)
                putInt("position", position)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_enter_secondary_sales, container, false)
        // When no product was passed, the code and quantity fields stay empty for the user to
        // fill.
        val product = arguments?.getParcelable<CustomerProduct>(Constant.EXTRA_DATA)
        if (product != null) {
            view.findViewById<EditText>(R.id.etProductCode).setText(product.productCode)
            view.findViewById<EditText>(R.id.etQuantity).setText(product.productQty)
        }
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener { submit(view) }
        return view
    }

    private fun submit(view: View) {
        // The order of the ids fixes the indexes used below: 0 invoice number, 1 dealer id, 2
        // invoice date, 3 product code, 4 quantity. Each value is trimmed, so a field of only
        // spaces counts as blank.
        val fields = intArrayOf(R.id.etInvoiceNumber, R.id.etDealerId, R.id.etInvoiceDate, R.id.etProductCode, R.id.etQuantity)
            .map { view.findViewById<EditText>(it).text.toString().trim() }
        // One blank field is enough to stop; the toast text is the same whichever field is
        // missing, and nothing is sent.
        if (fields.any { AppUtils.isBlank(it) }) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_prod_name_quantity))
            return
        }
        val preference = UserPreference.getInstance(activity)
        val sale = SecondarySalesInvoice()
        sale.authentication = Authentication().apply {
            setUsername(preference.userName)
            setPassword(preference.password)
            setServicename(ApiEndpoints.ENTER_SALES)
            setToken(preference.token)
        }
        sale.userId = AppUtils.getEmpCode(activity)
        sale.invoiceNo = fields[0]
        sale.dealerId = fields[1]
        sale.invoiceDate = fields[2]
        // Exactly one product line is sent, built from the code and quantity fields, with an empty
        // string as the middle constructor argument.
        sale.products = arrayListOf(CustomerProduct(fields[3], "", fields[4]))
        RequestHelper.requestWithDialog(requireActivity(), AppUtils.getGson().toJson(sale), false, object : RequestHelper.ResponseCallback {
            override fun onSuccess(response: String, alertDialog: AlertDialog?) {
                // This runs before parsing, so it happens even when the reply then turns out to
                // have no res.
                AppUtils.showDialog(activity, alertDialog, false)
                // A null parse or a reply without res ends the callback silently: no toast, and
                // the activity stays open.
                val reply = AppUtils.getGson().fromJson(response, BaseResponse::class.java)?.res ?: return
                UtilityFunctions.showShortThrottledToast(activity, reply.msg)
                // Any status other than "1" keeps the form open with its entered values, after the
                // toast has shown the server message.
                if (reply.status == "1") requireActivity().finish()
            }

            override fun onError(error: String) {
                // On error only the error text is shown, and the form keeps its values.
                UtilityFunctions.showShortThrottledToast(activity, error)
            }
        })
    }
}
