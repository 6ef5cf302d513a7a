/*
 * Shows one sales invoice received as the "sales_item" Parcelable extra. initViews hides the
 * purchase-only sections, fills in the number, two dates reformatted from month/day/year to
 * day/month/year, and the customer fields, sums the quantities in serialList, and binds serialList
 * to a PurchaseDetailAdapter in a RecyclerView. Glide loads the invoice image into a custom
 * target, so the image section becomes visible only after a bitmap arrives and stays hidden if the
 * load fails. Tapping the thumbnail checks connectivity and then opens showInvoiceImage, a
 * full-screen dialog that loads the same URL again into a TouchImageView. Views are reached
 * through findCachedView, which caches them by id.
 */
package com.quametec

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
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
import com.solvelix.rise.ViewIds
import com.quametec.adapter.PurchaseDetailAdapter
import com.quametec.response.NewKentSalesInvoice
import com.quametec.response.NewPurchaseProduct
import com.utils.TouchImageView
import com.utils.UtilityFunctions

class SalesDetailsActivity : ToolbarBaseActivity() {

    /**
     * initViews dereferences this value with !! throughout, so the screen needs the extra to be
     * present.
     */
    var invoice: NewKentSalesInvoice? = null
    private var activity: Activity? = null
    private var products: MutableList<NewPurchaseProduct>? = null
    private var adapter: PurchaseDetailAdapter? = null

    override fun getToolbarTitle(): String {
        return getString(R.string.invoice_details)
    }

    override fun initViews() {
        activity = this
        if (intent != null) {
            // getParcelableExtra returns null when the key is missing.
            invoice = intent.getParcelableExtra("sales_item")
        }
        findCachedView<RelativeLayout>(ViewIds.purchaseOnlyLayout).visibility = View.GONE
        findCachedView<RelativeLayout>(ViewIds.purchaseOnlyExtraLayout).visibility = View.GONE
        val invoiceNumber = findCachedView<TextView>(ViewIds.invoiceNumberText)
        invoiceNumber.text = this!!.invoice!!.invoiceNumber
        val invoiceDate = findCachedView<TextView>(ViewIds.invoiceDateText)
        invoiceDate.text = UtilityFunctions.reformatDate(
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            this!!.invoice!!.invoiceDate
        )
        val invoiceCreatedOn = findCachedView<TextView>(ViewIds.createdOnText)
        invoiceCreatedOn.text = UtilityFunctions.reformatDate(
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            this!!.invoice!!.createOn
        )
        (findCachedView<View>(ViewIds.createdOnLayout) as RelativeLayout).visibility = View.VISIBLE
        // Any failure here, such as a null serialList, a null quantity or a quantity toInt cannot
        // convert, hides the whole total row instead of showing a partial sum. For example,
        // quantities 2 and 3 show "5".
        try {
            var total = 0
            val size = this!!.invoice!!.serialList!!.size
            for (i in 0 until size) {
                val qty = this!!.invoice!!.serialList!![i].quantity
                total += qty!!.toInt()
            }
            (findCachedView<View>(ViewIds.totalQuantityText) as TextView).text = total.toString()
        } catch (ex: Exception) {
            (findCachedView<View>(ViewIds.totalQuantityLayout) as RelativeLayout).visibility = View.GONE
        }
        (findCachedView<View>(ViewIds.purchaseOnlyPanel) as LinearLayout).visibility = View.GONE
        (findCachedView<View>(ViewIds.invoiceImageLayout) as LinearLayout).visibility = View.GONE
        (findCachedView<View>(ViewIds.customerLayout) as RelativeLayout).visibility = View.VISIBLE
        val customerMobile = findCachedView<TextView>(ViewIds.customerMobileText)
        customerMobile.text = this!!.invoice!!.customerMobile
        val customerName = findCachedView<TextView>(ViewIds.customerNameText)
        customerName.text = this!!.invoice!!.customerName


        val purchaseListItems = findCachedView<RecyclerView>(ViewIds.productList)
        purchaseListItems.setLayoutManager(LinearLayoutManager(activity))
        // A null or empty serialList leaves the list empty and sets only the no-data text, and the
        // adapter is still attached.
        products = ArrayList()
        products!!.clear()
        if (invoice!!.serialList != null && invoice!!.serialList!!.size > 0) {
            products!!.addAll(invoice!!.serialList!!)
        } else {
            val noData = findCachedView<TextView>(ViewIds.noDataText)
            noData.text = activity!!.resources.getString(R.string.no_data)
        }
        adapter = PurchaseDetailAdapter(activity!!, products!!)
        findCachedView<RecyclerView>(ViewIds.productList).adapter = adapter
        (findCachedView<View>(ViewIds.invoiceImageView) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (!UtilityFunctions.isInternetConnected(activity)) {
                        UtilityFunctions.showShortThrottledToast(
                            activity,
                            activity!!.getString(R.string.network_error_1)
                        )
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showInvoiceImage(invoice!!.invoiceImage)
            }
        })

        // The image loads as a bitmap into a custom target rather than straight into the view, so
        // the section's visibility can follow whether the load succeeds.
        Glide.with(activity!!)
            .asBitmap()
            .load(invoice!!.invoiceImage)
            .dontAnimate()
            .placeholder(R.drawable.place_holder)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    (findCachedView<View>(ViewIds.invoiceImageLayout) as LinearLayout).visibility = View.GONE
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    (findCachedView<View>(ViewIds.invoiceImageLayout) as LinearLayout).visibility = View.VISIBLE
                    val imageView = findCachedView<ImageView>(ViewIds.invoiceImageView)
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

    }

    /**
     * Builds a new dialog on every call and downloads the image again instead of reusing the
     * thumbnail's bitmap.
     */
    fun showInvoiceImage(imageUrl: String?) {
        val dialog = Dialog(
            activity!!,
            R.style.DialogTheme
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_view_image)
        dialog.window!!.attributes = dialog.window!!.attributes
        // The status bar colour is set only on API 21 and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window!!.statusBarColor =
                ContextCompat.getColor(activity!!, R.color.colorPrimaryDark)
        }
        // Makes the dialog fill the screen in both directions.
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val dialogImage = dialog.findViewById<TouchImageView>(R.id.dialog_imageview)
        val cancelDialog = dialog.findViewById<RelativeLayout>(R.id.dialog_cancel)
        val tvInvoice = dialog.findViewById<TextView>(R.id.tv_invoice)
        tvInvoice.setText(getString(R.string.view_invoice))
        // The dialog appears before the download finishes. onLoadFailed only calls super, so after
        // a failed load the image view stays as the layout left it.
        dialog.show()

        Glide
            .with(activity!!)
            .asBitmap()
            .load(imageUrl)
            .dontAnimate()
            .placeholder(R.drawable.place_holder)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    dialogImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // The cancel view only dismisses the dialog, and a load still in progress is not cancelled
        // here.
        cancelDialog.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    override fun getLayoutId(): Int {
        return R.layout.purchase_details
    }

    /**
     * Caches views by id, and only non-null lookups are stored.
     */
    private var views: MutableMap<Int, View?> = mutableMapOf()

    // Looks a view up once and keeps it for later calls
    fun <T : View> findCachedView(id: Int): T {
        var view = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                views[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

}
