/*
 * Connects the text views of a daily report row to the fields of its view holder. The constructor
 * looks up each view by id in the inflated row and stores it on the holder. unbind later sets
 * those fields and the target back to null, so the row's views are no longer referenced from here.
 */
package com.mitadex;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class DailyReportCheckInAdapter$CustomViewHolder_ViewBinding implements Unbinder {
   /**
    * Non-null while bindings are active; setting it to null in unbind marks them as cleared.
    */
   private DailyReportCheckInAdapter.CustomViewHolder target;

   /**
    * findRequiredViewAsType throws if the id is absent from the row or the view is not a TextView;
    * the quoted field name appears in that error message.
    */
   public DailyReportCheckInAdapter$CustomViewHolder_ViewBinding(DailyReportCheckInAdapter.CustomViewHolder target, View source) {
      this.target = target;
      target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
      target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
      target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
      target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
      target.txt_check_in_time = Utils.findRequiredViewAsType(source, R.id.txt_check_in_time, "field 'txt_check_in_time'", TextView.class);
      target.txt_check_out_time = Utils.findRequiredViewAsType(source, R.id.txt_check_out_time, "field 'txt_check_out_time'", TextView.class);
      target.tv_focused = Utils.findRequiredViewAsType(source, R.id.tv_focused, "field 'tv_focused'", TextView.class);
   }

   @Override
   public void unbind() {
      DailyReportCheckInAdapter.CustomViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.txt_retailer_code = null;
         target.txt_store_name = null;
         target.txt_city = null;
         target.txt_state = null;
         target.txt_check_in_time = null;
         target.txt_check_out_time = null;
         target.tv_focused = null;
      } else {
         // A second unbind call reaches here, because the first call already set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
