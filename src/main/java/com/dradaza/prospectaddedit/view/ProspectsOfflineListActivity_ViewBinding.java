/*
 * Connects the offline prospects screen to its layout: it finds the bottom button, retry layout
 * and no-data text in the source view, stores them in the activity's fields and sets a debounced
 * click listener on the button that calls syncData. unbind clears those fields and the listener,
 * then lets the base binding release its own views.
 */
package com.dradaza.prospectaddedit.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.solvelix.rise.R;

public class ProspectsOfflineListActivity_ViewBinding extends BaseListActivity_ViewBinding {

  private ProspectsOfflineListActivity target;
  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View syncView;

  public ProspectsOfflineListActivity_ViewBinding(final ProspectsOfflineListActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_bottom, "field 'syncButton' and method 'syncData'");
    target.syncButton = Utils.castView(view, R.id.button_bottom, "field 'syncButton'", Button.class);
    syncView = view;
    // Debouncing drops repeated taps that arrive before the next frame, so one tap starts one
    // syncData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncData();
      }
    });
    target.llRetry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'llRetry'", LinearLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  public void unbind() {
    ProspectsOfflineListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncButton = null;
    target.llRetry = null;
    target.tvNoDataFound = null;

    syncView.setOnClickListener(null);
    syncView = null;

    super.unbind();
  }
}
