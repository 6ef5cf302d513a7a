/*
 * Shows one purchase invoice that arrives through the launching Intent under the key
 * "purchase_item". initViews reads the invoice into a field, fills the header text views, sums the
 * serial quantities, styles the status badge and passes a copy of the serial list to
 * KentPurchaseDetailAdapter. The invoice image is loaded with Glide twice: once as a thumbnail,
 * whose section appears only after a successful load, and again inside a full-screen zoomable
 * dialog that opens when the thumbnail is tapped. The activity field is assigned at the start of
 * initViews and must be set before showInvoiceDialog runs.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.ToolbarBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvelix.rise.R
import com.quametec.adapter.KentPurchaseDetailAdapter
import com.quametec.response.NewKentPurchaseInvoice
import com.quametec.response.NewKentPurchaseProduct
import com.utils.AppUtils
import com.utils.TouchImageView
import com.utils.UtilityFunctions

class PurchaseDetailsActivity() : ToolbarBaseActivity() {
    /**
     * Set to this in initViews. Every later use dereferences it with !!, so it must be assigned
     * before any method that reads it.
     */
    private var activity: Activity? = null
    /**
     * The launching Intent must carry a NewKentPurchaseInvoice under "purchase_item", since every
     * read of this field after initViews loads it uses !!.
     */
    private var invoice: NewKentPurchaseInvoice? = null
    /**
     * A copy of the invoice's serialList that is handed to the adapter; it stays an empty list
     * when the invoice has no serials.
     */
    private var products: MutableList<NewKentPurchaseProduct>? = null

    private var adapter: KentPurchaseDetailAdapter? = null
    override fun getLayoutId(): Int {

        return R.layout.purchase_details
    }
    /**
     * Read-only access to invoice, used by the thumbnail click handler to pick the image URL for
     * the dialog.
     */
    val purchaseInvoice: NewKentPurchaseInvoice?
        get() = invoice

    /**
     * Builds a title-less dialog from dialog_view_image, shows it, and then sets the loaded bitmap
     * on its TouchImageView when Glide delivers it. A failed load sets nothing on that view, and
     * the cancel layout dismisses the dialog.
     */
    fun showInvoiceDialog(invoiceUrl: String?) {
        val dialog = Dialog(activity!!, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_view_image)

        val window = dialog.window
        val wlp = window!!.attributes
        window.attributes = wlp
        // statusBarColor is only available from API 21, which is why it sits behind the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor =
                ContextCompat.getColor(activity!!, R.color.colorPrimaryDark)
        }
        // Stretches the dialog window to fill the screen in both directions.
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val mInvoiceDialog = dialog.findViewById<TouchImageView>(R.id.dialog_imageview)
        val mCancel = dialog.findViewById<RelativeLayout>(R.id.dialog_cancel)
        val tv_invoice = dialog.findViewById<TextView>(R.id.tv_invoice)
        tv_invoice!!.text = getString(R.string.view_invoice)
        // The dialog is shown before the image request starts, so it is already visible while the
        // bitmap is still loading.
        dialog.show()
        Glide.with(activity!!)
            .asBitmap()
            .load(invoiceUrl)
            .dontAnimate()
            .placeholder(R.drawable.place_holder)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // Glide is bound to the activity rather than the dialog, so this callback can
                    // still run after the dialog has been dismissed.
                    mInvoiceDialog!!.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        mCancel!!.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.invoice_details)
    }

    override fun initViews() {
        activity = this
        if (intent != null) {
            invoice =
                intent.getParcelableExtra<Parcelable>("purchase_item") as NewKentPurchaseInvoice?
        }
        // Chooses the distributor label: the name when only the name is non-blank, the id when
        // only the id is non-blank, the name when both are non-blank, and "NA" when neither is.
        // For example, name "" with id "D12" shows D12.
        if (invoice!!.distributorName != null && AppUtils.isNotBlank(invoice!!.distributorName) && AppUtils.isBlank(
                invoice!!.distributorId
            )
        ) {
            val t5 = findViewById<TextView>(R.id.text_5)
            t5.text = invoice!!.distributorName
        } else if (AppUtils.isBlank(invoice!!.distributorName) && invoice!!.distributorId != null && AppUtils.isNotBlank(
                invoice!!.distributorId
            )
        ) {
            val t5 = findViewById<TextView>(R.id.text_5)
            t5.text = invoice!!.distributorId
        } else if (invoice!!.distributorName != null && AppUtils.isNotBlank(invoice!!.distributorName) && AppUtils.isNotBlank(
                invoice!!.distributorId
            )
        ) {
            val t5 = findViewById<TextView>(R.id.text_5)
            t5.text = invoice!!.distributorName
        } else {
            val t5 = findViewById<TextView>(R.id.text_5)
            t5.text = "NA"
        }
        val text6 = findViewById<TextView>(R.id.text_6)
        text6.text = invoice!!.invoiceNumber
        // The amount text is the inr_symbol string, a space and the raw amount, so "1500" appears
        // as the symbol followed by " 1500". A null or blank amount shows "NA".
        if (invoice!!.invoiceBasicAmt != null && AppUtils.isNotBlank(invoice!!.invoiceBasicAmt)) {
            val finalAmount = "" + activity?.getString(R.string.inr_symbol) + " " + invoice!!.invoiceBasicAmt
            val text16 =
                findViewById<TextView>(R.id.text_16)
            text16.text = finalAmount
        } else {
            val text16 = findViewById<TextView>(R.id.text_16)
            text16.text = "NA"
        }
        val text17 = findViewById<TextView>(R.id.text_17)
        // Both dates are rewritten from month-first to day-first order by
        // UtilityFunctions.reformatDate.
        text17.text = UtilityFunctions.reformatDate(
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            invoice!!.invoiceDate
        )
        val textCreatedOn = findViewById<TextView>(R.id.text_created_on)
        textCreatedOn.text = UtilityFunctions.reformatDate(
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            invoice!!.createOn
        )
        //sum the quantities of the serial list
        //hide the total layout if the list is null or a quantity can't be parsed
        try {
            // The running total is written to the view on every pass, so quantities "2" and "3"
            // end up showing 5, and an empty list leaves the view's existing text untouched. A
            // null list or a non-integer quantity such as "2.5" throws into the catch, which hides
            // the whole total row.
            var total = 0
            for (i in invoice!!.serialList!!.indices) {
                val qty = invoice!!.serialList!![i].quantity!!.toInt()
                total += qty
                val textTotalQty =
                    findViewById<TextView>(R.id.text_total_quantity)
                textTotalQty.text = total.toString()
            }
        } catch (exception: Exception) {
            val qty_layout =
                findViewById<RelativeLayout>(R.id.layout_quantity_total)
            qty_layout.visibility = View.GONE
        }
        // The status is tested for the digits 1, 2 and 3 in that order using contains, so a status
        // holding several of them, such as "21", takes the first match and shows as approved.
        if (invoice!!.status != null && AppUtils.isNotBlank(invoice!!.status)) {
            if (invoice!!.status!!.contains("1")) {
                val text_status =
                    findViewById<TextView>(R.id.text_status)
                text_status.text =
                    activity!!.getString(R.string.approved)
                findViewById<View>(R.id.text_status)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.colorPrimary
                        )
                    )
                findViewById<TextView>(R.id.text_status).setTextColor(ContextCompat.getColor(
                    activity!!,
                    R.color.white
                ))
            } else if (invoice!!.status!!.contains("2")) {
                val text_status =
                    findViewById<TextView>(R.id.text_status)
                text_status.text =
                    activity!!.getString(R.string.approval_pending)
                findViewById<TextView>(R.id.text_status).setBackgroundColor(
                    ContextCompat.getColor(activity!!, R.color.yellow))
                findViewById<TextView>(R.id.text_status).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.black)
                )
            } else if (invoice!!.status!!.contains("3")) {
                val text_status =
                    findViewById<TextView>(R.id.text_status)
                text_status.text =
                    activity!!.getString(R.string.rejected)
                findViewById<TextView>(R.id.text_status).setBackgroundColor(
                    ContextCompat.getColor(activity!!, R.color.red)
                )
                findViewById<TextView>(R.id.text_status).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.white)
                )
            } else {
                // A status containing none of the three digits, like the blank or null case below,
                // gets empty badge text and keeps the layout's default colors.
                findViewById<TextView>(R.id.text_status).text = ""
            }
        } else {
            findViewById<TextView>(R.id.text_status).text = ""
        }
        // These sections are hidden unconditionally here. layout_imageview becomes visible again
        // only through a successful thumbnail load further down.
        findViewById<RelativeLayout>(R.id.layout_14).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_15).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_110).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_imageview).visibility = View.GONE
        val recyclerView =
            findViewById<RecyclerView>(R.id.purchase_detail_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Uses a fresh list filled with a copy of the serials, so the adapter's list is separate
        // from the invoice's own list.
        products = ArrayList()
        products!!.clear()
        if (invoice!!.serialList != null && invoice!!.serialList!!.size > 0) {
            products!!.addAll(invoice!!.serialList!!)
        } else {
            // When there are no serials, the adapter still receives the empty list and
            // text_products shows the no_data string.
            val textProducts =
                findViewById<TextView>(R.id.text_products)
            textProducts.text = activity!!.resources.getString(R.string.no_data)
        }
        adapter =
            KentPurchaseDetailAdapter(activity!!, products!!)
        recyclerView.adapter = adapter
        val InvoiceImg = findViewById<ImageView>(R.id.img_invoiceImage)
        // Tapping the thumbnail first checks connectivity and shows a throttled toast instead of
        // the dialog when offline. If the check itself throws, the stack trace is printed and the
        // dialog still opens.
        InvoiceImg.setOnClickListener(View.OnClickListener {
            try {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity!!.getString(R.string.network_error_1))
                    return@OnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showInvoiceDialog(purchaseInvoice!!.invoiceImage)
        })
        // Loads the thumbnail: on success the image section becomes visible and shows the bitmap,
        // and on failure it stays hidden. showInvoiceDialog fetches the same URL again for the
        // full-screen view.
        Glide.with(activity!!)
            .asBitmap()
            .load(invoice!!.invoiceImage)
            .dontAnimate()
            .placeholder(R.drawable.place_holder)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    findViewById<LinearLayout>(R.id.layout_imageview).visibility = View.GONE
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    findViewById<LinearLayout>(R.id.layout_imageview).visibility = View.VISIBLE
                    val InvoiceImg =
                        findViewById<ImageView>(R.id.img_invoiceImage)
                    InvoiceImg.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

}
