/*
 * Fetches a retailer scheme as HTML and shows it in a WebView. initViews creates the PlainRequest
 * and the progress dialog, then calls fetchScheme. fetchScheme checks connectivity, has
 * buildRequestJson serialize the request with fresh authentication, and sends it through
 * NetworkRequest's default sendRequest with this activity as the callback. onResult treats the
 * reply as an HtmlTextResponse and, after checkUnauthorized, passes htmlText to loadHtml.
 * fetchScheme and onResult use activity, request and progressDialog, which initViews assigns, so
 * they depend on initViews having run first.
 */
package com.quametec

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.checkin.ApiEndpoints
import app.listener.ItemClickListener
import app.network.ResponseCallback
import com.base.ToolbarBaseActivity
import com.google.gson.reflect.TypeToken
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.cyrenex.NetworkRequest
import com.quametec.request.PlainRequest
import com.quametec.response.HtmlTextResponse
import com.utils.AppUtils
import com.utils.UtilityFunctions
import java.lang.reflect.Type

class RetailerViewSchemeActivity :
    ToolbarBaseActivity(),
    ItemClickListener,
    ResponseCallback,
    NetworkRequest {
    /**
     * Tags this screen's only call: buildRequestJson builds a body only for 1036, and onResult
     * ignores results carrying any other code.
     */
    private val requestCode: Int? = 1036
    private var request: PlainRequest? = null
    private var activity: Activity? = null
    private var progressDialog: androidx.appcompat.app.AlertDialog? = null
    override fun getToolbarTitle(): String {
        return getString(R.string.view_scheme)
    }

    override fun initViews() {
        activity = this
        request = PlainRequest()
        // The same dialog goes to sendRequest, and AppUtils.showDialog is called with it again in
        // onResult, onRequestFailed and onDestroy.
        progressDialog = AppUtils.createProgressDialog(this@RetailerViewSchemeActivity)
        progressDialog!!.setCancelable(false)
        AppUtils.showDialog(activity, progressDialog, false)
        fetchScheme()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun loadHtml(htmlText: String) {
        // Every setting line looks up the same WebView, and after the first findCachedView call
        // the lookups come from the views map.
        findCachedView<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
        findCachedView<WebView>(ViewIds.webView).settings.defaultFontSize = 25
        findCachedView<WebView>(ViewIds.webView).settings.builtInZoomControls = true
        findCachedView<WebView>(ViewIds.webView).settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        findCachedView<WebView>(ViewIds.webView).isVerticalScrollBarEnabled = true
        findCachedView<WebView>(ViewIds.webView).isHorizontalScrollBarEnabled = true
        findCachedView<WebView>(ViewIds.webView).settings.useWideViewPort = true
        findCachedView<WebView>(ViewIds.webView).settings.loadWithOverviewMode = true
        // Passing true to clearCache also removes disk files, and clearHistory drops earlier pages
        // before the new markup is loaded.
        findCachedView<WebView>(ViewIds.webView).clearCache(true)
        findCachedView<WebView>(ViewIds.webView).clearHistory()
        findCachedView<WebView>(ViewIds.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        // There is no base URL or history URL, so the page is built only from the string and
        // decoded as UTF-8.
        findCachedView<WebView>(ViewIds.webView).loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)
        // Combined with isLongClickable false and no haptic feedback, a long press on the page
        // does nothing visible.
        findCachedView<WebView>(ViewIds.webView).setOnLongClickListener(LongClickBlocker())
        findCachedView<WebView>(ViewIds.webView).isLongClickable = false
        findCachedView<WebView>(ViewIds.webView).isHapticFeedbackEnabled = false
        findCachedView<WebView>(ViewIds.webView).setOnTouchListener { view, motionEvent ->
            isTouchUp(
                view,
                motionEvent
            )
        }
    }

    // Consumes long presses so the page content cannot be selected
    private class LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            return true
        }
    }

    // Consumes the release of a touch, other touch events reach the page
    private fun isTouchUp(view: View, event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_UP
    }

    private fun fetchScheme() {
        // When offline, only a toast is shown and no request body is built.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        val req = buildRequestJson(requestCode!!, 0)
        // A blank body means serialization threw or the code did not match, and then no request is
        // sent.
        if (AppUtils.isNotBlank(req)) {
            // The TypeToken tells the network layer to parse the reply as HtmlTextResponse, and
            // the cast in onResult depends on that.
            sendRequest(activity!!, progressDialog!!, requestCode!!, req, object : TypeToken<HtmlTextResponse?>() {}.type, this@RetailerViewSchemeActivity)
        }
    }

    fun buildRequestJson(requestCode: Int, obj: Any): String {
        var inputData: String? = ""
        // Any other code skips serialization and returns the initial empty string.
        if (requestCode == this.requestCode) {
            try {
                // Authentication is rebuilt for VIEW_RETAILER_SCHEME on each call and overwrites
                // the value held on the shared PlainRequest.
                request!!.authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.VIEW_RETAILER_SCHEME)
                val gson = AppUtils.getGson()
                val type = object : TypeToken<PlainRequest?>() {}.type
                inputData = gson.toJson(request, type)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return inputData!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_view_scheme
    }

    fun onRequestFailed() {
        AppUtils.showDialog(activity, progressDialog, false)
        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong))
    }

    override fun onResult(result: Any?, requestCode: Int) {
        AppUtils.showDialog(activity, progressDialog, false)
        // Code 404 stops right after the dialog call, with no toast and no page.
        if (requestCode == 404) {
            return
        }
        if (requestCode == this.requestCode) {
            val response = result as HtmlTextResponse
            if (response.res == null) {
                return
            }
            // Status values are examined only when checkUnauthorized returns true; otherwise the
            // reply is dropped.
            if (AppUtils.checkUnauthorized(
                    response.res.status,
                    activity
                )
            ) {
                // The token refresh happens before the status is read and does not resend the
                // scheme request.
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity as Activity)
                }
                // Status "1" loads htmlText. Status "0" first shows the server's msg and then
                // still loads any htmlText, so a "0" reply carrying both gives a toast and a page.
                // Any other status gives the generic toast.
                if (AppUtils.isNotBlank(response.res.status) && response.res.status.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    if (response.htmlText != null) {
                        loadHtml(response.htmlText.toString())
                    }
                } else if (AppUtils.isNotBlank(response.res.status) && response.res.status.equals(
                        "0",
                        ignoreCase = true
                    )
                ) {
                    UtilityFunctions.showShortThrottledToast(activity, response?.res?.msg)
                    if (response.htmlText != null) {
                        loadHtml(response.htmlText.toString())
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(
                        activity,
                        "Something went wrong Please try again after few minutes"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        AppUtils.showDialog(activity, progressDialog, false)
        super.onDestroy()
    }

    /**
     * Caches views by id. Only non-null lookups are stored, so an id missing from the layout is
     * looked up again on every call.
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
        // The cast is not checked here, so the type the caller names must match the view in the
        // layout.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    override fun sendRequest(
        context: Context,
        progressDialog: AlertDialog,
        requestCode: Int,
        request: String,
        clazz: Type,
        listener: ResponseCallback
    ) {
        // The super call is qualified so that it runs the default sendRequest of the
        // NetworkRequest interface.
        super<NetworkRequest>.sendRequest(
            context,
            progressDialog,
            requestCode,
            request,
            clazz,
            listener
        )
    }
}
