/*
 * Connects a CategoryAdapter.MyViewHolder to its row layout: the constructor looks up three views
 * in source by id and stores them in the holder's fields, and unbind later clears those fields and
 * drops the held reference.
 */
package com.zaltenor.addprimarytarget.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class CategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.MyViewHolder holder;

  public CategoryAdapter$MyViewHolder_ViewBinding(CategoryAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup is required and typed, so a row layout missing one of these ids fails here.
    holder.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    holder.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    holder.ti_quantity = Utils.findRequiredViewAsType(source, R.id.ti_quantity, "field 'ti_quantity'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.MyViewHolder holder = this.holder;
    // unbind may run only once per binding; a second call finds holder null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_category_name = null;
    holder.et_quantity = null;
    holder.ti_quantity = null;
  }
}
