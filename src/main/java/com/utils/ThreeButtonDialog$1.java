package com.utils;

import android.content.DialogInterface;

/**
 * Dismisses the dialog before calling onPositive, so the callback runs after the dialog is already
 * closing.
 */
class ThreeButtonDialog$1 implements DialogInterface.OnClickListener {
   DialogActionListener twoButtonLisner;

   ThreeButtonDialog$1(DialogActionListener listener) {
      this.twoButtonLisner = listener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.twoButtonLisner.onPositive();
   }
}
