/*
 * Binds the three views of a LockingCategoryRecyclerAdapter.MyViewHolder by id from the source
 * view when constructed, and clears them again in unbind. findRequiredViewAsType fails when a view
 * is missing or has another type, naming the field in its message.
 */
package com.zaltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class LockingCategoryRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LockingCategoryRecyclerAdapter.MyViewHolder target;

  public LockingCategoryRecyclerAdapter$MyViewHolder_ViewBinding(LockingCategoryRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_category_data, "field 'textView'", TextView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.rl_lock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rl_lock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LockingCategoryRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.textView = null;
    target.imgLock = null;
    target.rl_lock = null;
  }
}
