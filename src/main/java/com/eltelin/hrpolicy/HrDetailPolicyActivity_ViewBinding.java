/*
 * ButterKnife binding for HrDetailPolicyActivity. The constructor finds the required WebView with
 * id webview in source and stores it in the activity's field. unbind nulls that field and can be
 * called only once.
 */
package com.eltelin.hrpolicy;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class HrDetailPolicyActivity_ViewBinding implements Unbinder {
    private HrDetailPolicyActivity target;

    public HrDetailPolicyActivity_ViewBinding(HrDetailPolicyActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        HrDetailPolicyActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
