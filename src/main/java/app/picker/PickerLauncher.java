package app.picker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the value picker dialog and blocks repeat opens for a short time.
 */
public class PickerLauncher {

    /**
     * Set while a dialog was just opened, so double taps don't open two dialogs.
     */
    static boolean busy = false;

    /**
     * @param activity:       activity context
     * @param pickerTitle:    title string
     * @param columnsPerRow:  number of grid columns per row
     * @param itemsPerPage:   number of items on each page
     * @param valueArray:     value array of the string type
     * @param selectedValue : selected value should be present in valueArray
     * @param dialogListener: event responder for dialog
     */
    public static void show(Activity activity, String pickerTitle, int columnsPerRow, int itemsPerPage, String[] valueArray, String selectedValue, ValuePickerDialog.Listener dialogListener) {
        if (busy) {
            return;
        }
        busy = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", pickerTitle);
        bundle.putStringArray("valueArray", valueArray);
        ValuePickerDialog newFragment = new ValuePickerDialog();

        // A null, empty or blank selection is treated as "0k".
        if (TextUtils.isEmpty(selectedValue) || TextUtils.isEmpty(selectedValue.trim())) {
            selectedValue = "0k";
        }
        // A plain "0" is also changed to "0k".
        newFragment.setSelectedValue(selectedValue.equalsIgnoreCase("0") ? "0k" : selectedValue);

        newFragment.setArguments(bundle);
        newFragment.setColumns(columnsPerRow);
        newFragment.setItemsPerPage(itemsPerPage);
        newFragment.setListener(dialogListener);

        // The activity must be an AppCompatActivity or this cast throws.
        newFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
        // The guard clears after 1200 ms, not when the dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        }, 1200);
    }

}
