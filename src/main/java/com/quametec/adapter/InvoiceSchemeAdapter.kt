/*
 * Shows one row per scheme invoice, with its month, quantity, Yes/No free-of-charge flags, a
 * distributor label and the free items. The list comes from the constructor or from setInvoices,
 * which rebinds every row. onBindViewHolder passes each entry to the holder's bind. For the free
 * items, bind builds one string together with two parallel lists, the item names and a span for
 * each name. applyClickableSpans then marks each name in that string as a blue, underlined link.
 */
package com.quametec.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.response.SchemeInvoiceList
import com.utils.AppUtils

import java.util.ArrayList

class InvoiceSchemeAdapter(
    activity: Activity,
    invoices: MutableList<SchemeInvoiceList>?
) : RecyclerView.Adapter<InvoiceSchemeAdapter.InvoiceSchemeViewHolder>() {

    /**
     * May be null: getItemCount then reports 0, so no bind runs for the null list.
     */
    private var invoices: MutableList<SchemeInvoiceList>? = invoices
    private var listener: SchemeClickListener? = null

    interface SchemeClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceSchemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_scheme_list, parent, false)
        return InvoiceSchemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvoiceSchemeViewHolder, position: Int) {
        // The `!!` holds only while the list is non-null; positions come from RecyclerView and
        // stay below getItemCount.
        holder.bind(invoices!![position], position)
    }

    fun setListener(listener: SchemeClickListener?) {
        this.listener = listener
    }

    /**
     * Pairs clickableValue[i] with clickableSpans[i] by index, so clickableSpans needs at least as
     * many entries as clickableValue, and each value must occur somewhere in wholeValue.
     */
    fun applyClickableSpans(
        wholeValue: String,
        textView: TextView,
        clickableValue: MutableList<String>,
        clickableSpans: MutableList<ClickableSpan>
    ) {
        val spannableString = SpannableString(wholeValue)
        for (i in clickableValue.indices) {
            val clickableSpan = clickableSpans[i]
            val value = clickableValue[i]
            // indexOf finds only the first occurrence. For "3 Pen, 5 Pen, " both spans cover
            // characters 2 to 5, and the second "Pen" stays plain.
            val startIndexOfLink = wholeValue.indexOf(value)
            spannableString.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, taps on the text are not routed to the spans' onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    fun setInvoices(invoices: MutableList<SchemeInvoiceList>?) {
        // Passing null throws here instead of emptying the list; a non-null list replaces the old
        // one and every row is rebound.
        this.invoices = invoices!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = invoices?.size ?: 0

    /**
     * Each item's id is its current position, so an id follows the slot rather than the invoice.
     */
    override fun getItemId(position: Int): Long  = position.toLong()

    inner class InvoiceSchemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Fills every field on each bind, so a recycled row keeps nothing from its previous
        // invoice.
        fun bind(schemeList: SchemeInvoiceList, position: Int) {
            (itemView.findViewById<View>(ViewIds.tvMonth) as TextView).text = schemeList.month
            val i = schemeList.qty.toString()
            (itemView.findViewById<View>(ViewIds.tvFocEligible) as TextView).text =
                if (schemeList.focEligible!!) "Yes" else "No"
            (itemView.findViewById<View>(ViewIds.tvFocAvailed) as TextView).text =
                if (schemeList.focAvailed!!) "Yes" else "No"
            (itemView.findViewById<View>(ViewIds.tvQty) as TextView).text = i
            // Picks the distributor label. Code "D01" with name "Acme" gives "D01-Acme"; a blank
            // code gives "Acme"; a blank name gives "D01"; both blank give "NA".
            if (AppUtils.isNotBlank(schemeList.distCode) && AppUtils.isNotBlank(schemeList.distName)) {
                (itemView.findViewById<View>(ViewIds.tvDistributor) as TextView).text =
                    StringBuilder().append(schemeList.distCode).append("-").append(schemeList.distName)
            } else if (AppUtils.isBlank(schemeList.distCode) && AppUtils.isNotBlank(schemeList.distName)
            ) {
                (itemView.findViewById<View>(ViewIds.tvDistributor) as TextView).text =
                    schemeList.distName
            } else if (AppUtils.isNotBlank(schemeList.distCode) && AppUtils.isBlank(schemeList.distName)
            ) {
                (itemView.findViewById<View>(ViewIds.tvDistributor) as TextView).text =
                    schemeList.distCode
            } else {
                (itemView.findViewById<View>(ViewIds.tvDistributor) as TextView).text = "NA"
            }
            // focItem must be non-null. An empty list shows "NA" and skips span building.
            if (schemeList.focItem!!.size > 0) {
                val clickableSpans: MutableList<ClickableSpan> = ArrayList()
                val clickableStrings: MutableList<String> = ArrayList()
                val stringBuilder = StringBuilder()
                // Items (2, Soap) and (1, Brush) build "2 Soap, 1 Brush, ", trailing separator
                // included, and "Soap" and "Brush" become links.
                for (focItem in schemeList.focItem!!) {
                    val stringQty = focItem.qty.toString()
                    val stringItemName =
                        focItem.itemName.toString()
                    stringBuilder.append(stringQty)
                    stringBuilder.append(" ")
                    stringBuilder.append(stringItemName)
                    stringBuilder.append(", ")
                    clickableStrings.add(stringItemName)
                    clickableSpans.add(FocItemClickableSpan())
                }
                applyClickableSpans(
                    stringBuilder.toString(),
                    itemView.findViewById<View>(ViewIds.tvFocItem) as TextView,
                    clickableStrings,
                    clickableSpans
                )
            } else {
                (itemView.findViewById<View>(ViewIds.tvFocItem) as TextView).text = "NA"
            }
        }
    }


    /**
     * Tapping does nothing; the span only changes how the name is drawn.
     */
    class FocItemClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            // Calls super first, then overrides its colour with blue and forces the underline on.
            super.updateDrawState(ds)
            ds.color = Color.BLUE
            ds.isUnderlineText = true
        }
    }


}
