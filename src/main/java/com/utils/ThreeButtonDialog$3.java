package com.utils;

import android.content.DialogInterface;

/**
 * Dismisses the dialog first and then reports the choice through onNeutral on the same listener.
 */
class ThreeButtonDialog$3 implements DialogInterface.OnClickListener {
   DialogActionListener twoButtonLisner;

   ThreeButtonDialog$3(DialogActionListener listener) {
      this.twoButtonLisner = listener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.twoButtonLisner.onNeutral();
   }
}
