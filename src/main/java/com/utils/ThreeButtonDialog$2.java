package com.utils;

import android.content.DialogInterface;

/**
 * Dismisses the dialog first and then reports the choice through onNegative on the same listener.
 */
class ThreeButtonDialog$2 implements DialogInterface.OnClickListener {
   DialogActionListener twoButtonLisner;

   ThreeButtonDialog$2(DialogActionListener listener) {
      this.twoButtonLisner = listener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.twoButtonLisner.onNegative();
   }
}
