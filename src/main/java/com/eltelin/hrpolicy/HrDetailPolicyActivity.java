/*
 * Shows one HR policy document inside a WebView. initViews binds the view, shows a progress
 * dialog, reads the HrPolicy parcelable from the launching intent into title and url, and then
 * calls loadDocument, which picks the final address and passes it to loadUrl. loadUrl configures
 * the WebView and installs a client that shows the shared progressDialog field when a page starts
 * and hides it when the page finishes. readIntent must run before loadDocument, because
 * loadDocument only loads something when url is non-empty.
 */
package com.eltelin.hrpolicy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.eltelin.hrpolicy.model.HrPolicy;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

public class HrDetailPolicyActivity extends ToolbarBaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    Activity activity;

    /**
     * Both start as empty strings, so a policy with a missing or empty name or link leaves them
     * empty, and loadDocument then skips loading.
     */
    String title = "";
    String url = "";
    HrPolicy policy;

    /**
     * The same dialog instance is shown and hidden by initViews and by the WebViewClient callbacks
     * in loadUrl.
     */
    AlertDialog progressDialog=null;

    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {

        ButterKnife.bind(this);
        activity = HrDetailPolicyActivity.this;
        progressDialog = AppUtils.createProgressDialog(activity);
        AppUtils.toggleProgressDialog(activity, progressDialog,true);
        readIntent();
        loadDocument();
        // WebView.loadUrl returns before the page arrives, so the dialog hidden here is shown
        // again by onPageStarted and hidden for good by onPageFinished.
        AppUtils.toggleProgressDialog(activity, progressDialog,false);
    }

    private void readIntent() {
        if(getIntent()!=null){
            if(getIntent().hasExtra("position")){
                int position = getIntent().getIntExtra("position",-1);
            }
            if(getIntent().hasExtra(Constant.EXTRA_DATA)){
                policy = getIntent().getParcelableExtra(Constant.EXTRA_DATA);

                if(policy!=null) {
                    // The name is used as the title only when it is present and non-empty;
                    // otherwise the default empty title stays.
                    if (policy.getName() != null && AppUtils.isNotEmpty(policy.getName())) {
                        title = policy.getName();
                        activity.setTitle(title);
                    }
                    if (policy.getLink() != null && AppUtils.isNotEmpty(policy.getLink())) {
                        url = policy.getLink();
                    }
                    if (policy.getOrder() != null && AppUtils.isNotEmpty(String.valueOf(policy.getOrder()))) {
                        int size = policy.getOrder();
                    }
                }
            }
        }
    }


    private void loadDocument(){

        if(!UtilityFunctions.isNetworkAvailable(activity)){
            UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
            activity.finish();
        }
        if(url!=null && AppUtils.isNotEmpty(url)) {
            String path = url.substring(url.lastIndexOf(".")+1);
            // PDFs are shown through the Google Docs viewer
            if(path.equalsIgnoreCase("pdf")){
                loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
            }else{
                loadUrl(url);
            }
        }
    }


    /**
     * The parameter shadows the url field, so the address loaded here is the one loadDocument
     * passed in, which may be the viewer-wrapped form.
     */
    private void loadUrl(String url){

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hiding the dialog can throw, for example after the activity has gone away, so
                // the exception is caught and only logged.
                try {
                    AppUtils.toggleProgressDialog(activity, progressDialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // One dialog is reused across page starts, so onPageFinished hides the one shown.
                if (progressDialog == null) {
                    // The dialog is recreated only if the field has been cleared to null.
                    progressDialog = AppUtils.createProgressDialog(activity);
                }
                AppUtils.toggleProgressDialog(activity, progressDialog, true);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }


            // Every link is loaded in this same WebView, and returning true tells the WebView that
            // the navigation has already been handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even when it is stale; the
        // clearCache call below empties the cache first, so the first load comes from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Wide viewport plus overview mode makes a page start zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        webView.setHapticFeedbackEnabled(false);
        webView.loadUrl(url);
    }
}
