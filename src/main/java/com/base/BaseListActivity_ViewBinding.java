/*
 * Connects a BaseListActivity to its layout. The constructor looks up, by id, each view the
 * activity declares with BindView, casts it and stores it straight into the activity's field, then
 * wires the retry button to retryBtn. unbind reverses this, clearing those fields and the click
 * listener.
 */
package com.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class BaseListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private BaseListActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's btn_retry field has been
   * cleared.
   */
  private View retryButtonView;

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    // The fields are assigned directly from this class in the same package, so they must stay
    // non-private. A required view missing from the layout makes the lookup throw, and the quoted
    // text names the field.
    target.rv_view_retailers = Utils.findRequiredViewAsType(source, R.id.rv_view_retailers, "field 'rv_view_retailers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'retryBtn'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    retryButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // retryBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    target.ll_retry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'll_retry'", LinearLayout.class);
    target.ll_FabLayout = Utils.findRequiredViewAsType(source, R.id.ll_FabLayout, "field 'll_FabLayout'", LinearLayout.class);
    target.tv_no_data_found = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
    target.img_seprator = Utils.findRequiredViewAsType(source, R.id.img_seprator, "field 'img_seprator'", ImageView.class);
    target.rl_no_data_found = Utils.findRequiredViewAsType(source, R.id.rl_no_data_found, "field 'rl_no_data_found'", RelativeLayout.class);
    target.btn_add_dealer = Utils.findRequiredViewAsType(source, R.id.btn_add_dealer, "field 'btn_add_dealer'", Button.class);
    target.no_found_text = Utils.findRequiredViewAsType(source, R.id.no_found_text, "field 'no_found_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_view_retailers = null;
    target.btn_retry = null;
    target.ll_retry = null;
    target.ll_FabLayout = null;
    target.tv_no_data_found = null;
    target.img_seprator = null;
    target.rl_no_data_found = null;
    target.btn_add_dealer = null;
    target.no_found_text = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
