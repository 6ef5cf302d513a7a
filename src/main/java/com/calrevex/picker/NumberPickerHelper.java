/*
 * Builds and shows a NumberPickerDialog from plain arguments, using a static flag that blocks a
 * second show for 1200 ms. The title goes into the arguments Bundle that onCreateView reads. The
 * other values use the dialog's setters, in the order the page-size cap needs.
 */
package com.calrevex.picker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.utils.AppUtils;

public class NumberPickerHelper {
    static boolean isShowing;

    public static void show(Activity activity,String title, String selectedNumber, int startValue, int maxNumber, int totalItems, int columns, PickerCallback callback) {
        // Repeated calls inside the window return at once. The flag is cleared right away when the
        // activity is not alive, and otherwise by the delayed task even if nothing was shown.
        if(isShowing)return;
        isShowing=true;
        NumberPickerDialog picker= new NumberPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        picker.setArguments(bundle);
        picker.setStartValue(startValue);
        picker.setSelectedValue(selectedNumber);
        picker.setMaxValue(maxNumber);
        picker.setPageSize(totalItems);
        picker.setColumns(columns);
        picker.setCallback(callback);
        if (!AppUtils.isContextAlive(activity)){
            isShowing=false;
            return;
        }
        // Only an AppCompatActivity gives the support fragment manager used to show the dialog.
        if(activity instanceof AppCompatActivity) {
            picker.show(((AppCompatActivity)activity).getSupportFragmentManager(), "");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowing=false;
            }
        },1200);
    }
}
