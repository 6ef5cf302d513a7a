/*
 * Wires the fragment's three button fields to views in the inflated layout and clears them again
 * on unbind.
 */
package com.dradaza;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class SynBtnFragment_ViewBinding implements Unbinder {
	private SynBtnFragment target;

	public SynBtnFragment_ViewBinding(SynBtnFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the layout.
		target.btn_retailer = Utils.findRequiredView(source, R.id.btn_retailer, "field 'btn_retailer'");
		target.btn_prospect = Utils.findRequiredView(source, R.id.btn_prospect, "field 'btn_prospect'");
		target.btn_check_out = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btn_check_out'");
	}

	@Override
	public void unbind() {
		SynBtnFragment target = this.target;
		// A second unbind throws, because the first one nulled the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn_retailer = null;
		target.btn_prospect = null;
		target.btn_check_out = null;
	}
}
