/*
 * Shows a remote PDF manual inside a WebView under a toolbar. initViews binds the view field
 * through ButterKnife, then passes setupWebView the manual address built from Constant.MANUAL_PDF.
 * The installed WebViewClient opens a loading dialog when a page starts, hides it when the page
 * finishes, and keeps link navigation in the same WebView.
 */
package com.solvelix.rise;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.utils.AppUtils;
import com.utils.Constant;

public class WebViewActivity extends ToolbarBaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.manual_1);
    }

    @Override
    public void initViews() {
        // Binding has to come first because setupWebView dereferences webView right away.
        ButterKnife.bind(this);
        // The manual PDF is shown through the Google Docs viewer
        setupWebView("https://docs.google.com/gview?embedded=true&url=" + Constant.MANUAL_PDF);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    private void setupWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            // A null value means no dialog is showing, so a second onPageStarted before
            // onPageFinished, such as a redirect, does not open another one.
            androidx.appcompat.app.AlertDialog progressDialog;

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    AppUtils.setLoadingDialogVisible(WebViewActivity.this, progressDialog, false);
                    // Resetting the field to null lets the next onPageStarted create a fresh
                    // dialog instead of reusing this one.
                    progressDialog = null;

                } catch (Exception e) {
                    // An exception while hiding the dialog is only printed, so page handling
                    // carries on.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressDialog == null) {
                    progressDialog = AppUtils.createLoadingDialog(WebViewActivity.this);
                    AppUtils.setLoadingDialogVisible(WebViewActivity.this, progressDialog, true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps tapped links inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        });
        // JavaScript is switched on before loadUrl so the scripts of the first page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
