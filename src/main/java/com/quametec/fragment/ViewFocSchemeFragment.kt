/*
 * Fills a read-only declaration form from a ViewFocListModel passed in the fragment arguments, and
 * lets the user save that form as an image from the options menu. onCreateView inflates the layout
 * and sets up a ScreenShot with a timestamped file name. onViewCreated then binds the text views
 * and form layout and calls loadArguments, which reads the model and hands off to populateViews to
 * fill the scheme list and build the retailer, address, title, description and signature text. A
 * map of looked-up views is kept across findCachedView calls and emptied in onDestroyView, so
 * cached views never outlive the view they belong to.
 */
package com.quametec.fragment

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.quametec.adapter.SchemeListAdapter
import com.quametec.response.ItemListScheme
import com.quametec.response.ViewFocListModel
import com.utils.AppUtils
import com.utils.Constant
import com.utils.ScreenShot
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ViewFocSchemeFragment :Fragment() {

    /**
     * Created in onCreateView and used only when the save menu item is chosen.
     */
    private lateinit var screenShot: ScreenShot
    private lateinit var retailerNameText: AppCompatTextView
    private lateinit var addressText: AppCompatTextView
    private lateinit var cityStateText: AppCompatTextView
    private lateinit var schemeTitleText: AppCompatTextView
    private lateinit var schemeDescriptionText: AppCompatTextView
    /**
     * Nullable because the menu is created by its own callback, separately from the view.
     */
    private var saveMenuItem: MenuItem? = null
    private lateinit var dlrNameCodeText: AppCompatTextView
    private lateinit var stampSignatureText: AppCompatTextView
    /**
     * Set inside populateViews before getMonthString reads it; as a lateinit, reading it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var monthString: String
    private lateinit var formLayout: LinearLayout
    private var adapter: SchemeListAdapter? = null
    /**
     * Starts as an empty model and is replaced only when the arguments carry EXTRA_DATA.
     */
    private var focListModel = ViewFocListModel()
    /**
     * The same list object is handed to the adapter, and collectSchemeItems refills it in place.
     */
    private var schemeItems = mutableListOf<ItemListScheme>()

    private fun loadArguments() {
        // The activity title is set each time, even when no arguments were passed.
        requireActivity().title = getString(R.string.verify_foc_scheme)
        if (arguments != null) {
            // Without EXTRA_DATA the default empty model stays and populateViews still runs on it.
            if (requireArguments().get(Constant.EXTRA_DATA) != null) {
                focListModel = requireArguments().get(Constant.EXTRA_DATA) as ViewFocListModel
            }
            if (requireArguments().get("position") != null) {
                requireArguments().get("position") as Int
            }
        }
        // Runs after the model is resolved, so every view reads the final model.
        populateViews()
    }

    /**
     * Clears the field before appending, so a second call on the same instance
     * (populateViews runs again whenever onViewCreated runs) does not add the items again.
     */
    private fun collectSchemeItems(focListModel: ViewFocListModel) {
        schemeItems.clear()
        // Add RO schemes
        if ((focListModel.itemListRo?.size ?: 0) > 0) {
            for (scheme in focListModel.itemListRo!!) {
                schemeItems.add(scheme)
            }
        }

        // Add UV schemes
        if ((focListModel.itemListUv?.size ?: 0) > 0) {
            for (scheme in focListModel.itemListUv!!) {
                schemeItems.add(scheme)
            }
        }

        // Add SCA schemes
        if ((focListModel.itemListSca?.size ?: 0) > 0) {
            for (scheme in focListModel.itemListSca!!) {
                schemeItems.add(scheme)
            }
        }
    }

    private fun populateViews() {
        // Items are collected before the adapter is built, so the adapter gets the filled list.
        collectSchemeItems(focListModel)
        setupRecyclerView(schemeItems)

        // The four checks on dlrId and dlrName cover each blank and non-blank pair. With a name
        // "A" and id "7", the text is the suffix string, "A", the comma string, a line break and
        // "(7)". If only one is present, only that one follows the suffix.
        val retailerNamePrefix = StringBuilder()
        if (AppUtils.isNotBlank(focListModel.dlrId) && AppUtils.isNotBlank(focListModel.dlrName)) {
            retailerNamePrefix.append(requireActivity().getString(R.string.title_scheme_suffix))
            retailerNamePrefix.append(focListModel.dlrName)
            retailerNamePrefix.append(requireActivity().getString(R.string.show_comma))
            retailerNamePrefix.append("\n")
            retailerNamePrefix.append("(")
            retailerNamePrefix.append(focListModel.dlrId)
            retailerNamePrefix.append(")")
            retailerNameText.text = retailerNamePrefix
        }
        if (AppUtils.isBlank(focListModel.dlrId) && AppUtils.isNotBlank(focListModel.dlrName)) {
            retailerNamePrefix.append(requireActivity().getString(R.string.title_scheme_suffix))
            retailerNamePrefix.append(focListModel.dlrName)
            retailerNameText.text = retailerNamePrefix
        }
        if (AppUtils.isNotBlank(focListModel.dlrId) && AppUtils.isBlank(focListModel.dlrName)) {
            retailerNamePrefix.append(requireActivity().getString(R.string.title_scheme_suffix))
            retailerNamePrefix.append(focListModel.dlrId)
            retailerNameText.text = retailerNamePrefix
        }
        if (AppUtils.isBlank(focListModel.dlrId) && AppUtils.isBlank(focListModel.dlrName)) {
            // With neither id nor name the view is hidden rather than left showing empty text.
            retailerNameText.visibility = View.GONE
        }

        if (AppUtils.isNotBlank(focListModel.dlrAddress)) {
            addressText.text = focListModel.dlrAddress
        } else {
            addressText.visibility = View.GONE
        }

        // Same four-way pattern: city "X" and state "Y" give "X, Y", a single one is shown alone,
        // and neither hides the view.
        val cityState = StringBuilder()
        if (AppUtils.isNotBlank(focListModel.dlrCity) && AppUtils.isNotBlank(focListModel.dlrState)) {
            cityState.append(focListModel.dlrCity)
            cityState.append(", ")
            cityState.append(focListModel.dlrState)
            cityStateText.text = cityState
        }

        if (AppUtils.isBlank(focListModel.dlrCity) && AppUtils.isNotBlank(focListModel.dlrState)) {
            cityState.append(focListModel.dlrState)
            cityStateText.text = cityState
        }

        if (AppUtils.isNotBlank(focListModel.dlrCity) && AppUtils.isBlank(focListModel.dlrState)) {
            cityState.append(focListModel.dlrCity)
            cityStateText.text = cityState
        }

        if (AppUtils.isBlank(focListModel.dlrCity) && AppUtils.isBlank(focListModel.dlrState)) {
            cityStateText.visibility = View.GONE
        }

        val schemeTitle = StringBuilder()

        // OR keeps the existing paint flags and adds underlining.
        schemeTitleText.setPaintFlags(schemeTitleText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        val dfs = DateFormatSymbols()
        val months = dfs.months
        // Month is one-based text while the months array is zero-based, so month "3" gives index
        // 2, the third month name in the default locale.
        val monthIndex = focListModel.month!!.toInt() - 1
        val getMonth = months[monthIndex]
        setMonthString(getMonth)

        // The title reads scheme_title, the month name, a comma, the year, then
        // scheme_retailer_title.
        schemeTitle.append(requireActivity().getString(R.string.scheme_title))
        schemeTitle.append(getMonthString())
        schemeTitle.append(",")
        schemeTitle.append(focListModel.year)
        schemeTitle.append(requireActivity().getString(R.string.scheme_retailer_title))

        schemeTitleText.text = schemeTitle

        val schemeDescription = StringBuilder()
        if (AppUtils.isNotBlank(focListModel.purchaseRoQty.toString()) && AppUtils.isNotBlank(
                focListModel.purchaseUvQty.toString()
            )
        ) {

            // The branches pick the wording. RO 2 with UV 0 gives "2" plus the RO and quantity
            // strings. UV 4 with RO 0 gives the UV form. Any other pair, such as RO 1 and UV 3,
            // lists both joined by text_and.
            if (focListModel.purchaseRoQty!! > 0 && focListModel.purchaseUvQty == 0) {
                schemeDescription.append(focListModel.purchaseRoQty)
                schemeDescription.append(requireActivity().getString(R.string.declaration_ro))
                schemeDescription.append(requireActivity().getString(R.string.declaration_caps_qty))
            } else if (focListModel.purchaseUvQty!! > 0 && focListModel.purchaseRoQty == 0) {
                schemeDescription.append(focListModel.purchaseUvQty)
                schemeDescription.append(requireActivity().getString(R.string.declaration_uv))
                schemeDescription.append(requireActivity().getString(R.string.declaration_caps_qty))
            } else {
                schemeDescription.append(focListModel.purchaseRoQty)
                schemeDescription.append(requireActivity().getString(R.string.declaration_ro))
                schemeDescription.append(requireActivity().getString(R.string.declaration_caps_qty))

                schemeDescription.append(requireActivity().getString(R.string.text_and))
                schemeDescription.append(" ")

                schemeDescription.append(focListModel.purchaseUvQty)
                schemeDescription.append(requireActivity().getString(R.string.declaration_uv))
                schemeDescription.append(requireActivity().getString(R.string.declaration_caps_qty))
            }
        }

        // The credit note line goes to its own view so it can carry bold styling, which a plain
        // StringBuilder cannot hold.
        val creditAmount = requireActivity().getString(R.string.text_credit_note)
        val getSymbolRs = requireActivity().getString(R.string.text_rs)
        val getAmount = focListModel.amount.toString()

        // An amount of 500 gives the credit note text, a space, the currency string and "500".
        val getTextAndAmount = creditAmount + " " + getSymbolRs + getAmount
        val spannable = SpannableString(getTextAndAmount)
        // The bold span covers the whole string, from 0 to its length.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)

        // Sentence order is: declaration_one, the quantity wording, declaration_from, distName
        // with distId in brackets, a comma, then declaration_final.
        val schemeDesc = StringBuilder()
        schemeDesc.append(requireActivity().getString(R.string.declaration_one))
        schemeDesc.append(schemeDescription)
        schemeDesc.append(requireActivity().getString(R.string.declaration_from))

        schemeDesc.append(focListModel.distName)
        schemeDesc.append(" ")
        schemeDesc.append("(")
        schemeDesc.append(focListModel.distId)
        schemeDesc.append(")")
        schemeDesc.append(", ")
        schemeDesc.append(requireActivity().getString(R.string.declaration_final))
        schemeDescriptionText.text = schemeDesc
        // Looked up through the cache, so a repeated populateViews reuses the same view until the
        // cache is cleared.
        val getFinalDesc = findCachedView(ViewIds.creditNoteText) as AppCompatTextView
        getFinalDesc.setText(spannable)
        stampSignatureText.text = requireActivity().getString(R.string.declaration_signature)



        // Same four cases as the retailer line, but with no prefix and with a tab before the
        // bracketed id on the second line.
        val dlrNameCode = StringBuilder()
        if (AppUtils.isNotBlank(focListModel.dlrId) && AppUtils.isNotBlank(focListModel.dlrName)) {
            dlrNameCode.append(focListModel.dlrName)
            dlrNameCode.append("\n")
            dlrNameCode.append("\t(")
            dlrNameCode.append(focListModel.dlrId)
            dlrNameCode.append(")")
            dlrNameCodeText.text = dlrNameCode
        }
        if (AppUtils.isBlank(focListModel.dlrId) && AppUtils.isNotBlank(focListModel.dlrName)) {
            dlrNameCode.append(focListModel.dlrName)
            dlrNameCodeText.text = dlrNameCode
        }
        if (AppUtils.isNotBlank(focListModel.dlrId) && AppUtils.isBlank(focListModel.dlrName)) {
            dlrNameCode.append(focListModel.dlrId)
            dlrNameCodeText.text = dlrNameCode
        }
        if (AppUtils.isBlank(focListModel.dlrId) && AppUtils.isBlank(focListModel.dlrName)) {
            dlrNameCodeText.visibility = View.GONE
        }
    }

    /**
     * Builds the adapter and a vertical layout manager and attaches both to the scheme item list.
     */
    private fun setupRecyclerView(schemeItems: MutableList<ItemListScheme>) {
        adapter = SchemeListAdapter(requireActivity(), schemeItems)
        adapter!!.setSchemes(schemeItems)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        // The list is found through the cache, so findCachedView relies on the fragment's view
        // already existing when this runs.
        val schemeList = findCachedView(R.id.rvSchemeItems) as RecyclerView
        schemeList.layoutManager = linearLayoutManager
        schemeList.adapter = adapter
    }

    /**
     * Returns the month name set by populateViews; it is only valid after that call.
     */
    fun getMonthString(): String {
        return monthString
    }

    fun setMonthString(monthString: String) {
        this.monthString = monthString
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This callback only runs because setHasOptionsMenu(true) is called in onCreateView.
        inflater.inflate(R.menu.menu_profile_save, menu)
        saveMenuItem = menu.findItem(R.id.itemSave)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewDetailsView: View =
            inflater.inflate(R.layout.fragment_view_foc_scheme, container, false)
        // Must be called for onCreateOptionsMenu and onOptionsItemSelected to be delivered to this
        // fragment.
        setHasOptionsMenu(true)

        requireActivity()
        screenShot = ScreenShot(requireActivity())
        // The pattern is year, month and day, an underscore, then hours, minutes and seconds, so
        // each new view gets its own file name.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val date = Date()
        val fileNameNew = dateFormat.format(date)
        screenShot.setFileName("FieldApp_FOC_Scheme_$fileNameNew")
        screenShot.setShareEnabled(false)
        screenShot.setScale(1.0f)

        return viewDetailsView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.itemSave) {
            // Captures formLayout, which is assigned in onViewCreated, so this only works once the
            // view exists.
            screenShot.takeScreenshot(formLayout)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound before loadArguments because populateViews writes to every one of them.
        retailerNameText = view.findViewById(R.id.tvRetailerName)
        addressText = view.findViewById(R.id.tvAddress)
        cityStateText = view.findViewById(R.id.tvCityState)
        schemeTitleText = view.findViewById(R.id.tvSchemeTitle)
        schemeDescriptionText = view.findViewById(R.id.tvSchemeDescription)
        dlrNameCodeText = view.findViewById(R.id.tvDlrNameCode)
        stampSignatureText = view.findViewById(R.id.tvStampSignature)
        formLayout = view.findViewById(R.id.llFormLayout)

        loadArguments()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Keyed by view id; the entries belong to the current view only.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks the view up in the fragment's root once and keeps it for later calls
    fun findCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        // Returns null without caching when there is no view or the id is not found, so a later
        // call tries again.
        val found = view?.findViewById<View>(viewId) ?: return null
        viewCache[viewId] = found
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed means a recreated view's children are looked up
        // fresh instead of reusing detached ones.
        clearViewCache()
    }
}
