package com.utils;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

class ThreeButtonDialog$4 implements DialogInterface.OnShowListener {
   final AlertDialog alert;
   final int textSize;

   ThreeButtonDialog$4(AlertDialog alert, int textSize) {
      this.alert = alert;
      this.textSize = textSize;
   }

   /**
    * Runs at show time because getButton returns the buttons only once the dialog is shown. A
    * button that was not set up comes back null here.
    */
   @Override
   public void onShow(DialogInterface dialog) {
      // -1, -2 and -3 are the positive, negative and neutral buttons
      this.alert.getButton(-1).setTextSize(textSize);
      this.alert.getButton(-2).setTextSize(textSize);
      this.alert.getButton(-3).setTextSize(textSize);
   }
}
